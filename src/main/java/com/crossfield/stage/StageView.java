/*
 * Builds every stage object once the view's size is known. It then runs the game loop on the main
 * thread by reposting itself every 33 ms. Each run moves the player, the background and the
 * enemies, settles bullet hits and steps the boxes, then invalidates so onDraw paints those same
 * objects. Touches go only to the controller button.
 */
package com.crossfield.stage;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.games.gameObject2.Background;
import com.games.gameObject2.Enemy01;
import com.games.gameObject2.Enemys;
import com.games.gameObject2.ImageButton01;
import com.games.gameObject2.Item01;
import com.games.gameObject2.Player;
import com.games.gameObject2.PolygonGameObject;

import java.util.ArrayList;
import java.util.Iterator;

/* ステージ。大きさが決まると組み立て、メインスレッドで1秒に約30回更新して描く */
public class StageView extends View implements Runnable {
	private static final int FRAME_MS = 33;
	private static final int ITEMS = 3;
	
	private final Graphics g;
	PolygonGameObject frame;
	Background bg;
	Player player;
	Enemys enemys;
	ImageButton01 button;
	LevelManager level;
	ArrayList<Item01> items;
	
	public StageView(Context context) {
		super(context);
		g = new Graphics(context.getAssets());
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only the first size change starts the loop. A later resize rebuilds every object but
		// keeps the single callback, because run reposts itself.
		if (frame == null)
			post(this);
		frame = new PolygonGameObject(w / 2f, h / 2f, w, h, 0);
		bg = new Background(frame);
		player = new Player(frame);
		enemys = new Enemys(frame);
		button = new ImageButton01(frame, frame.geth() / 5);
		level = new LevelManager();
		//箱は最初の数画面の移動範囲に置く
		items = new ArrayList<Item01>();
		// Box i is placed at i * 3/4 of the screen width, e.g. x 600, 1200 and 1800 on an 800-wide
		// screen, at a random height between bg.top and bg.bottom.
		for (int i = 1; i <= ITEMS; i++) {
			float y = (float) (bg.top + Math.random() * (bg.bottom - bg.top));
			items.add(new Item01(frame.getw() * i * 3 / 4, y, frame.getWidthMul(1, 8), frame.getWidthMul(1, 8)));
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (button != null)
			button.eventAction(event);
		return true;
	}
	
	//1回分の更新
	@Override
	public void run() {
		player.update(frame, bg, button);
		bg.update(frame, player);
		enemys.update(frame, bg, player, level);
		// Player.hit removes at most one bullet per pair, so each direction of fire applies one
		// hit per enemy per frame.
		for (Enemy01 e : enemys.getEnemys()) {
			Player.damage(e, Player.hit(player, e));
			Player.damage(player, Player.hit(e, player));
		}
		//箱は背景と一緒に動き、弾が当たるたびに壊れてアイテムになる
		for (Iterator<Item01> it = items.iterator(); it.hasNext();) {
			Item01 item = it.next();
			item.x_speed = -bg.getSpeed();
			item.update();
			// Short-circuiting skips the hit test once a box reaches ITEM, so later bullets are no
			// longer used up by it.
			if (item.action < Item01.ITEM && Player.hit(player, item) != null)
				item.action++;
			if (item.getImagew() < frame.getImagex())
				it.remove();
		}
		// The enemy cap follows the level: level 1 allows 3, level 2 allows 4.
		enemys.setInFrameEnemys(level.getLevel() + 2);
		invalidate();
		postDelayed(this, FRAME_MS);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (frame == null)
			return;
		g.setCanvas(canvas);
		bg.draw(g);
		for (Item01 item : items)
			item.draw(g);
		enemys.draw(g, player, frame);
		button.draw(g);
	}
}
