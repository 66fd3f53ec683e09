/*
 * Checks each component's rules on an 800x480 frame under Robolectric without a running view. The
 * Graphics subclass has no assets and only records the rectangle drawn for each image id. Tests
 * build their own controller, background, enemies, bullets and items and call update, set and draw
 * directly.
 */
package com.games.gameObject2;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.crossfield.stage.Graphics;
import com.crossfield.stage.LevelManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* 800x480の画面で、部品ごとの決まりを確かめる */
@RunWith(RobolectricTestRunner.class)
public class GameObject2Test {
	private final PolygonGameObject frame = new PolygonGameObject(400, 240, 800, 480, 0);
	//描いた画像idと矩形(左, 上, 右, 下)
	private final HashMap<Integer, float[]> drawn = new HashMap<Integer, float[]>();
	private final Graphics g = new Graphics(null) {
		@Override
		public void drawImage(int id, float left, float top, float right, float bottom) {
			drawn.put(id, new float[] {left, top, right, bottom});
		}
	};
	
	//指id, id+1, ...の(x, y)
	private static MotionEvent touch(int action, int id, float... xy) {
		// Each x, y pair becomes one pointer, with ids counting up from id. Both precisions are 1
		// and every other field is 0.
		int n = xy.length / 2;
		PointerProperties[] p = new PointerProperties[n];
		PointerCoords[] c = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			p[i] = new PointerProperties();
			p[i].id = id + i;
			c[i] = new PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}
	
	@Test
	public void controllerFlagsFollowPointers() {
		//下の96: 方向キーは中心(pad, 432)で半径64, 必殺はy 384..432, 攻撃はy 432..480 (x 267..800)
		ImageButton01 b = new ImageButton01(frame, 96);
		// For width 800: 133.33 + 24.24, about 157.58.
		float pad = 800f / 6 + 800f * 2 / 3 / 22;
		b.eventAction(touch(ACTION_DOWN, 0, pad + 40, 432));
		b.eventAction(touch(ACTION_MOVE, 0, pad + 40, 432));
		b.draw(g);
		assertTrue(b.direction);
		assertEquals(1, b.inner_ratio, 0);
		//つまみは指を追い、外枠の中で止まる
		assertEquals(pad + 64 * 3 / 4 - 24, (drawn.get(148)[0] + drawn.get(148)[2]) / 2, 0.01);
		b.eventAction(touch(ACTION_DOWN, 0, 600, 460));
		assertTrue(b.attack && !b.direction);
		b.eventAction(touch(ACTION_DOWN, 0, 600, 100));
		// y 100 is above the controller, so attack is released.
		assertFalse(b.attack);
		b.eventAction(touch(ACTION_DOWN, 3, 600, 460));
		assertFalse(b.attack);
		b.eventAction(touch(ACTION_DOWN, 0, 600, 400));
		drawn.clear();
		b.draw(g);
		assertTrue(b.special && !b.attack);
		assertTrue(drawn.containsKey(145) && drawn.containsKey(146));
		b.eventAction(touch(ACTION_UP, 0, 600, 400));
		drawn.clear();
		b.draw(g);
		assertFalse(b.special);
		assertTrue(drawn.containsKey(144));
		//方向キーを押したまま2本目の指で攻撃を押し、離す
		b.eventAction(touch(ACTION_DOWN, 0, pad + 40, 432));
		// The pointer index 1 is packed into the action bits, so the second finger's down and up
		// change only attack while the first finger keeps direction held.
		b.eventAction(touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 0, pad + 40, 432, 600, 460));
		assertTrue(b.direction && b.attack);
		b.eventAction(touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 0, pad + 40, 432, 600, 460));
		assertTrue(b.direction && !b.attack);
	}
	
	@Test
	public void backgroundScrollsPastQuarterLineAndDropsTileOffLeft() {
		Background bg = new Background(frame);
		Player p = new Player(frame);
		// The player at 700 is 500 past the quarter line at 200, so one update scrolls 500 and
		// puts the player back on 200.
		p.x_speed = 10;
		p.setx(200 + 500);
		bg.update(frame, p);
		assertEquals(3, bg.getBackgroundNumber());
		assertEquals(500, bg.getSpeed(), 0);
		assertEquals(200, p.getx(), 0);
		p.setx(200 + 500);
		bg.update(frame, p);
		assertEquals(2, bg.getBackgroundNumber());
		// Once the first tile has left on the left, index 0 is the tile that began at 1200; it is
		// now 1000 further left, at 200.
		assertEquals(400 + 800 - 1000, bg.getBackground().get(0).getx(), 0);
		p.x_speed = 0;
		bg.update(frame, p);
		assertEquals(0, bg.getSpeed(), 0);
		assertEquals(3, bg.getBackgroundNumber());
	}
	
	@Test
	public void enemysSpawnUpToCountAndLeave() {
		Enemys enemys = new Enemys(frame);
		Background bg = new Background(frame);
		for (int i = 0; i < 1000; i++)
			enemys.set(frame, bg);
		// However many set calls are made, the default cap is 3, and each enemy spawns just past
		// the right edge at 800 plus half its width.
		assertEquals(3, enemys.getEnemyNumber());
		for (Enemy01 e : enemys.getEnemys()) {
			assertEquals(800 + e.getw() / 2, e.getx(), 0.01);
			assertTrue(e.gety() >= bg.top && e.arms >= Enemy01.NONE && e.arms < Enemy01.ARMS);
		}
		enemys.setInFrameEnemys(100);
		for (int i = 0; i < 1000; i++)
			enemys.set(frame, bg);
		// Raising the cap to 100 still stops at 30.
		assertEquals(30, enemys.getEnemyNumber());
		//画面から出た敵と、縮み切った死んだ敵は消え、死んだ敵は経験値1
		Enemy01 gone = enemys.getEnemys().get(0), dead = enemys.getEnemys().get(1);
		gone.setx(-1000);
		dead.action = Enemy01.DEAD;
		dead.setwh(1, 1);
		LevelManager level = new LevelManager();
		level.addExp(9);
		enemys.update(frame, bg, new Player(frame), level);
		assertFalse(enemys.getEnemys().contains(gone) || enemys.getEnemys().contains(dead));
		// The dead enemy's 1 exp brings 9 up to 10, which is level 2.
		assertEquals(2, level.getLevel());
	}
	
	@Test
	public void enemyWalksAtItsSpeedAndStandsWhileAttacking() {
		Enemy01 e = new Enemy01(frame);
		Player p = new Player(frame);
		e.setx(100);
		p.setxy(700, e.gety());
		Background bg = new Background(frame);
		int stood = 0;
		for (int i = 0; i < 100; i++) {
			float x = e.getx();
			e.update(frame, bg, p);
			float dx = e.getx() - x;
			// Each update either stands or steps exactly 5. Over 100 updates the enemy must stand
			// at least once and end right of 100, toward the player at 700.
			assertTrue(dx + "", dx == 0 || Math.abs(dx) == 5);
			if (dx == 0)
				stood++;
		}
		assertTrue(stood > 0 && e.getx() > 100);
	}
	
	@Test
	public void enemyBulletsByAttackAndArms() {
		Enemy01 e = new Enemy01(frame);
		e.action = 2;	//ATTACK1
		e.setBullet();
		e.action = 4;	//ATTACK3
		e.setBullet();
		e.arms = Enemy01.GUN;
		e.setBullet();
		e.setBullet();
		e.setBullet();
		ArrayList<PlayerBullet01> b = e.getBullet();
		assertEquals(4, b.size());
		// The three rows are life, power and down for ATTACK1, ATTACK3 and the gun's first shot.
		// The five setBullet calls leave four bullets.
		int[][] life_power_down = {{2, 2, 6}, {4, 3, 8}, {100, 6, 16}};
		for (int i = 0; i < 3; i++)
			assertEquals(life_power_down[i][0] + " " + life_power_down[i][1] + " " + life_power_down[i][2],
					b.get(i).getLife() + " " + b.get(i).getPower() + " " + b.get(i).getDown());
		//銃の弾だけが右へ30ずつ飛び、描かれる
		float x = b.get(2).getx();
		e.moveBullet(frame, new Background(frame));
		assertEquals(x + 30, b.get(2).getx(), 0);
		assertEquals(b.get(0).getx(), b.get(1).getx(), 0);
		e.drawBullet(g);
		assertTrue(drawn.containsKey(124) && !drawn.containsKey(123));
	}
	
	@Test
	public void emptyItemIsNotDrawn() {
		Item01 item = new Item01(100, 100, 40, 40);
		item.arms = Item01.EMPTY;
		item.draw(g);
		// A box with EMPTY contents still draws as id 138. Once it is an ITEM it draws nothing,
		// while a gun item draws 140.
		assertTrue(drawn.containsKey(138));
		drawn.clear();
		item.action = Item01.ITEM;
		item.draw(g);
		assertTrue(drawn.isEmpty());
		item.arms = Item01.GUN;
		item.draw(g);
		assertTrue(drawn.containsKey(140));
	}
}
