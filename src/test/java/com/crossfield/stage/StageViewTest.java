/*
 * Starts MainActivity under Robolectric, takes its StageView and plays it like a user. Touches go
 * to controller positions, and the main looper advances in 33 ms frames. The tests then check the
 * player, background, enemies, boxes, level and drawn pixels. Every test starts with the enemy
 * list cleared.
 */
package com.crossfield.stage;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.games.gameObject2.Enemy01;
import com.games.gameObject2.Item01;
import com.games.gameObject2.Player;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/* MainActivityから、人が触るようにゲームを動かす */
@RunWith(RobolectricTestRunner.class)
public class StageViewTest {
	private StageView view;
	private Player player;
	private float w, h, pad_x, pad_y, pad_r, button_x;
	
	@Before
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = (StageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		player = view.player;
		w = view.getWidth();
		h = view.getHeight();
		//コントローラーは下の1/5: 左に方向キー、右に上から必殺、攻撃
		pad_x = w / 6 + w * 2 / 3 / 22;
		pad_y = h * 9 / 10;
		pad_r = Math.min(w / 3, h / 5) / 3;
		button_x = w * 2 / 3;
		view.enemys.getEnemys().clear();
	}
	
	private void frames(int n) {
		// Matches the view's 33 ms repost delay, so n frames run the loop about n times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}
	
	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
	
	//プレイヤーのすぐ前に置く
	private void inFront(Enemy01 e) {
		// Puts the given enemy a third of the player's width to its right, close enough for
		// bullets fired by either one to reach the other.
		e.setxy(player.getx() + player.getw() / 3, player.gety());
	}
	
	@Test
	public void startsAndLoops() {
		assertEquals(w, view.frame.getw(), 0);
		frames(300);
		assertEquals(3, view.bg.getBackgroundNumber());
		assertFalse(view.enemys.getEnemys().isEmpty());
	}
	
	@Test
	public void padMovesPlayerAndGroundScrolls() {
		float x = player.getx();
		touch(ACTION_DOWN, pad_x + pad_r, pad_y);
		touch(ACTION_MOVE, pad_x + pad_r, pad_y);
		frames(5);
		//4分の1の線で止まり、背景が10ずつ流れる
		assertEquals(x, player.getx(), 0.01);
		assertEquals(w / 2 - 50, view.bg.getBackground().get(0).getx(), 0.01);
		// Starting 5 above bg.top and moving up-left, y clamps at bg.top. Meanwhile x drops over 2
		// frames by 2 * 10 * cos 45°, about 14.14.
		player.sety(view.bg.top + 5);
		touch(ACTION_MOVE, pad_x - pad_r, pad_y - pad_r);
		frames(2);
		assertEquals(view.bg.top, player.gety(), 0.01);
		assertEquals(x - 20 * (float) Math.cos(Math.PI / 4), player.getx(), 0.01);
		assertEquals(0, player.direction);
	}
	
	@Test
	public void attackKnocksEnemyDownAndDeadEnemyRaisesLevel() {
		Enemy01 e = new Enemy01(view.frame);
		inFront(e);
		view.enemys.getEnemys().add(e);
		touch(ACTION_DOWN, button_x, h * 19 / 20);
		frames(1);
		// One ATTACK bullet takes 2 of 5 life and knocks the enemy down for 6 updates.
		assertEquals(5 - 2, e.getLife(), 0);
		assertEquals(6, e.act_weight);
		touch(ACTION_UP, button_x, h * 19 / 20);
		// Six frames let the knock-down and the lag run out. The special bullet then deals 3,
		// leaving 0, and knocks down for 8.
		frames(6);
		inFront(e);
		touch(ACTION_DOWN, button_x, h * 17 / 20);
		frames(1);
		assertEquals(0, e.getLife(), 0);
		assertEquals(8, e.act_weight);
		touch(ACTION_UP, button_x, h * 17 / 20);
		// 9 exp plus 1 for the dead enemy reaches 10, which is level 2, so at most 2 + 2 enemies
		// should appear together.
		view.level.addExp(9);
		frames(30);
		assertFalse(view.enemys.getEnemys().contains(e));
		assertEquals(2, view.level.getLevel());
		int most = 0;
		for (int i = 0; i < 300; i++) {
			frames(1);
			most = Math.max(most, view.enemys.getEnemyNumber());
		}
		assertEquals(2 + 2, most);
	}
	
	@Test
	public void boxBreaksToItem() {
		Item01 box = view.items.get(0);
		box.setxy(player.getx() + player.getw() / 3, player.gety());
		touch(ACTION_DOWN, button_x, h * 19 / 20);
		frames(1);
		assertEquals(Item01.BOX_BROKEN, box.action);
		frames(6);
		assertEquals(Item01.ITEM, box.action);
	}
	
	@Test
	public void enemyBulletTakesPlayerLifeAndKnocksDown() {
		Enemy01 e = new Enemy01(view.frame);
		inFront(e);
		e.direction = 0;
		e.action = 2;
		e.setBullet();
		view.enemys.getEnemys().add(e);
		frames(1);
		// A bullet set before the frame hits in that same frame: power 2 from a life of 5.
		assertEquals(5 - 2, player.getLife(), 0);
		float x = player.getx();
		touch(ACTION_DOWN, pad_x - pad_r, pad_y);
		touch(ACTION_MOVE, pad_x - pad_r, pad_y);
		frames(3);
		// While knocked down, the player does not move even though the pad is held.
		assertEquals(x, player.getx(), 0);
	}
	
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawsPressedButton() {
		Bitmap screen = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
		int x = (int) (w / 3 + w / 30), y = (int) (h * 17 / 20);
		view.draw(new Canvas(screen));
		// The pixel lies in the special button's area in the bottom fifth; its colour changes once
		// that button is pressed.
		assertEquals(0xffa02020, screen.getPixel(x, y));
		touch(ACTION_DOWN, button_x, h * 17 / 20);
		view.draw(new Canvas(screen));
		assertEquals(0xffff8080, screen.getPixel(x, y));
	}
}
