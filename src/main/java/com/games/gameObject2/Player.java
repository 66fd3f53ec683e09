/*
 * The player character, built on the enemy class and driven by the controller. Each update reads
 * the controller's direction, strength and button flags. It keeps the position within the screen's
 * width and between bg.top and bg.bottom, and fires at most one bullet per cooldown. The static
 * hit and damage methods let StageView settle bullet contact in both directions.
 */
package com.games.gameObject2;

import com.crossfield.stage.Graphics;

import java.util.Iterator;

/* コントローラーで動かす主人公。敵と同じ大きさ、体力と弾を持つ */
public class Player extends Enemy01 {
	private static final int ATTACK = 2;	//Enemy01のATTACK1の弾
	private static final int SPECIAL = 4;	//Enemy01のATTACK3の弾(とどめ)
	private static final int WAIT = 5;	//攻撃の間隔
	private static final float SPEED = 10;
	
	private int lag = 0;
	
	public Player(GameObject frame) {
		super(frame);
		setx(frame.getImagex() + frame.getw() / 4);
	}
	
	public void update(GameObject frame, Background bg, ImageButton01 button) {
		// Zeroed on every update so an old speed never carries over while the player stands still
		// or is down.
		x_speed = 0;
		if (act_weight > 0) {
			act_weight--;	//倒れている間は動けない
		}
		else {
			action = 0;
			if (button.direction) {
				x_speed = (float) Math.cos(button.direction_angle) * SPEED * button.inner_ratio;
				y_speed = (float) Math.sin(button.direction_angle) * SPEED * button.inner_ratio;
				//移動範囲と画面の中に収める
				setxy(Math.max(frame.getImagex(), Math.min(frame.getImagew(), getx() + x_speed)),
						Math.max(bg.top, Math.min(bg.bottom, gety() + y_speed)));
				if (x_speed != 0)
					direction = x_speed < 0 ? 0 : 1;
			}
			// After a shot, lag counts down from WAIT (5) over five updates, so holding a button
			// fires on every sixth update.
			if (lag > 0)
				lag--;
			else if (button.attack || button.special) {
				action = button.special ? SPECIAL : ATTACK;
				setBullet();
				lag = WAIT;
			}
		}
		moveBullet(frame, bg);
	}
	
	//歩き、攻撃、ダウンの画像(左右)
	@Override
	public void draw(Graphics g, GameObject frame) {
		// The id is 1 plus the direction, plus 4 when down or 2 while lag runs, which gives six
		// ids in all.
		setImageId(1 + direction + (action == DOWN ? 4 : lag > 0 ? 2 : 0));
		draw(g);
		life.setxywh(getx(), getImageh(), getw(), life.geth());
		life.draw(g);
		drawBullet(g);
	}
	
	/* shooterの弾がtargetに当たれば、その弾を消して返す */
	public static PlayerBullet01 hit(Enemy01 shooter, RectangleGameObject target) {
		// Only the first overlapping bullet is removed and returned; the others stay for later
		// frames.
		for (Iterator<PlayerBullet01> it = shooter.getBullet().iterator(); it.hasNext();) {
			PlayerBullet01 b = it.next();
			if (b.isHit(target)) {
				it.remove();
				return b;
			}
		}
		return null;
	}
	
	/* 当たった弾の威力だけ体力を減らし、倒す */
	public static void damage(Enemy01 target, PlayerBullet01 b) {
		if (b != null) {
			target.setLife(target.getLife() - b.getPower());
			target.action = Enemy01.DOWN;
			target.act_weight = b.getDown();
		}
	}
}
