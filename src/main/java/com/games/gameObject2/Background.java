package com.games.gameObject2;

import com.crossfield.stage.Graphics;

import java.util.ArrayList;
import java.util.Iterator;

public class Background extends PolygonGameObject {
	private static final int MAX_NUMBER = 3;
	
	private Iterator it;
	
	public float bgSpeed = 0;
	
	private ArrayList<PolygonGameObject> backgrounds;
	
	/*
	==================
	==================	移動範囲の計算
	================== 	getImagey + geth * 3 / 8 = 上
	==================	getImageh - geth / 5 = 下
	==================
	*/
	public float top;	//移動範囲の上
	public float bottom;//移動範囲の下
	
	//コンストラクタ
	public Background(PolygonGameObject bg) {
		super(bg.getx(), bg.gety(), 0, 0);
		
		backgrounds = new ArrayList<PolygonGameObject>();
		backgrounds.add(new PolygonGameObject(bg.getx(), bg.gety(), bg.getw(), bg.geth(), 0));
		
		// Movement band derived from the source background. For example, with getImagey() 0 and
		// geth() 800, top is 0 + 800 * 3 / 8 = 300 and bottom is getImageh() - 160.
		top = bg.getImagey() + bg.geth() * 3 / 8;
		
		bottom = bg.getImageh() - bg.geth() / 5;
		
	}
	
	/* 1回のループで背景を動かす距離を設定する関数 */
	public void setSpeed(float sp) {
		this.bgSpeed = sp;
	}
	
	//1回のループで背景を動かす距離を取得する関数
	public float getSpeed() {
		return this.bgSpeed;
	}
	
	/* 最後の背景の右隣に背景を足して枚数をそろえる */
	public void setNext() {
		float next_x = 0;
		float next_y = 0;
		float next_w = 0;
		float next_h = 0;
		// Each pass walks the whole list to find the last tile and appends a copy just to its
		// right (x + w, same y, w and h), until there are MAX_NUMBER tiles. On an empty list the
		// new tile gets 0 for x, y, w and h.
		while (backgrounds.size() < MAX_NUMBER) {
			for (it = backgrounds.iterator(); it.hasNext();) {
				PolygonGameObject bg = (PolygonGameObject) it.next();
				next_x = bg.getx() + bg.getw();
				next_y = bg.gety();
				next_w = bg.getw();
				next_h = bg.geth();
			}
			backgrounds.add(new PolygonGameObject(next_x, next_y, next_w, next_h, 0));
		}
	}
	
	/* プレイヤーの移動範囲に合わせて背景を動かす関数 */
	public void update(PolygonGameObject bg, Player player) {
		//ユーザが横幅の1/4の位置より右に移動するとバックグラウンドを動かすように
		if (player.x_speed > 0 && player.getx() > (bg.getImagex() + bg.getw() / 4)) {
			// Scroll by how far the player passed the quarter line, then pull the player back by
			// the same amount. For example, with bg's left edge 0 and w 800 the line is 200, so a player at
			// 210 gives bgSpeed 10 and is set back to 200.
			bgSpeed = player.getx() - (bg.getImagex() + bg.getw() / 4);
			//移動に合わせてプレイヤーの位置を戻す
			player.setx(player.getx() - this.bgSpeed);
		}
		else
			bgSpeed = 0;//右に移動していなければ背景を動かさない
		
		//背景が足りなければ追加
		setNext();
		
		//背景を動かす
		for (it = backgrounds.iterator(); it.hasNext();) {
			PolygonGameObject b = (PolygonGameObject) it.next();
			b.setx(b.getx() - this.bgSpeed);
			//背景が移動して消えるなら
			if (bg.getImagex() > b.getImagew()) {
				it.remove();
			}
		}
	}
	
	/* 背景を取得する関数 */
	public ArrayList<PolygonGameObject> getBackground() {
		return this.backgrounds;
	}
	
	// [test] 背景の数
	public int getBackgroundNumber() {
		return this.backgrounds.size();
	}
	
	//overwrite
	public void draw(Graphics g) {
		for (it = backgrounds.iterator(); it.hasNext();) {
			PolygonGameObject bg = (PolygonGameObject) it.next();
			bg.draw(g);
		}
	}
}
