/*
 * Spawns, updates, removes and draws a stage's enemies. update may first spawn one enemy just past
 * the frame's right edge, then drops enemies that finished dying, for one experience point each,
 * or that drifted too far off screen, and updates the rest.
 */
package com.games.gameObject2;

import com.crossfield.stage.Graphics;
import com.crossfield.stage.LevelManager;

import java.util.ArrayList;
import java.util.Iterator;

public class Enemys {
	
	private static final int MAX_IN_FRAME_ENEMYS = 30;
	
	/**
	 * Static, so every Enemys shares this list and each new one replaces it.
	 */
	private static ArrayList<Enemy01> enemys;
	private static ArrayList<Enemy01> enemys2;
	
	private Iterator it;
	
	private int in_frame_enemys;
	
	public Enemys(GameObject frame) {
		enemys = new ArrayList<Enemy01>();
		
		in_frame_enemys = 3;
	}
	
	public void update(GameObject frame, Background bg, Player player, LevelManager level) {
		set(frame, bg);
		for (it = enemys.iterator(); it.hasNext();) {
			Enemy01 e = (Enemy01) it.next();
			//死んでいるかつ完全に消滅している敵を
			if (e.getw() <= 1 && e.action == Enemy01.DEAD) {
				level.addExp(1);
				it.remove();
			}
			//画面から消えた敵を
			else if (	e.getImagew() < frame.getImagex() - frame.getw() / 2
					||	frame.getImagew() + frame.getw() / 2 < e.getImagex()) {
				// The margin is half a frame width: with a frame from 0 to 800, an enemy goes once
				// its right edge is below -400 or its left edge is past 1200.
				it.remove();
			}
			else {
				//画面内にいる敵を更新
				e.update(frame, bg, player);
			}
		}
	}
	
	public void set(GameObject frame, Background bg) {
		if (in_frame_enemys > MAX_IN_FRAME_ENEMYS)
			in_frame_enemys = MAX_IN_FRAME_ENEMYS;
		if (enemys.size() < in_frame_enemys) {
			// Below the limit there is a 10% chance per update to spawn one enemy.
			if (Math.random() * 100 < 10) {
				Enemy01 e = new Enemy01(frame);
				e.setLife(10, 0);
				// Rounding a value in [-1, 3) gives -1 to 3, and -1 is clamped to NONE. So NONE
				// comes up 37.5%, GUN 25%, STICK 25% and GLOVE 12.5%.
				e.arms = (int) Math.round(Math.random() * 4 - 1);
				if (e.arms < Enemy01.NONE) {
					e.arms = Enemy01.NONE;
				}
				else if (e.arms >= Enemy01.ARMS)
					e.arms = Enemy01.ARMS - 1;
				e.setx(frame.getImagew() + e.getw() / 2);
				// y is drawn across the band and then pushed down by half the width; top 100,
				// bottom 300 and width 80 give 140 up to 340.
				e.sety((float)(bg.top + Math.random() * (bg.bottom - bg.top) + e.getw() / 2));
				
				enemys.add(e);
			}
		}
	}
	
	public void draw(Graphics g, GameObject frame) {
		for (it = enemys.iterator(); it.hasNext();) {
			((Enemy01) it.next()).draw(g, frame);
		}
	}
	
	public void draw(Graphics g, Player p, GameObject f) {
		enemys2 = new ArrayList<Enemy01>();
		for (it = enemys.iterator(); it.hasNext();) {
			Enemy01 e = (Enemy01) it.next();
			// Enemies with a smaller getImageh than the player's are drawn first, so the player
			// covers them; the rest are drawn after the player and overlap it.
			if (p.getImageh() > e.getImageh()) {
				e.draw(g, f);
			}
			else {
				enemys2.add(e);
			}
		}
		p.draw(g, f);
		for (it = enemys2.iterator(); it.hasNext();) {
			Enemy01 e = (Enemy01) it.next();
			if (p.getImageh() <= e.getImageh()) {
				e.draw(g, f);
			}
		}
	}
	
	public ArrayList<Enemy01> getEnemys() {
		return this.enemys;
	}
	
	public int getEnemyNumber() {
		return this.enemys.size();
	}
	
	public int setInFrameEnemys(int n) {
		in_frame_enemys = n;
		return in_frame_enemys;
	}
}
