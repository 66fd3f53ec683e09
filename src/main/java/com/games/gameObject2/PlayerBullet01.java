/*
 * A rectangular hit box used as a bullet. It carries the remaining life, the damage and the
 * knock-down length that Player.damage applies, plus a separate speed for each direction, which
 * move uses.
 */
package com.games.gameObject2;

/* 攻撃の当たり判定となる弾 */
public class PlayerBullet01 extends RectangleGameObject {
	public int direction;
	public int action;
	public int arms;
	public int animation;
	
	private int life;	//残りの更新回数
	private int power;	//当たった相手の体力を減らす量
	private int down;	//当たった相手が倒れている更新回数
	
	/**
	 * Each direction has its own speed, so moving up and down in one call changes y by their
	 * difference.
	 */
	private float up_speed, down_speed, right_speed, left_speed;
	
	public PlayerBullet01(float x, float y, float w, float h) {
		super(x, y, w, h);
	}
	
	public int getLife() {
		return life;
	}
	
	public void setLife(int life) {
		this.life = life;
	}
	
	public int getPower() {
		return power;
	}
	
	public void setPower(int power) {
		this.power = power;
	}
	
	public int getDown() {
		return down;
	}
	
	public void setDown(int down) {
		this.down = down;
	}
	
	public void setSpeed(float up, float down, float right, float left) {
		up_speed = up;
		down_speed = down;
		right_speed = right;
		left_speed = left;
	}
	
	//フラグが立っている向きにだけ速さ分動かす
	public void move(boolean up, boolean down, boolean right, boolean left) {
		if (up)
			sety(gety() - up_speed);
		if (down)
			sety(gety() + down_speed);
		if (right)
			setx(getx() + right_speed);
		if (left)
			setx(getx() - left_speed);
	}
	
	//武器の種類で画像を選ぶ
	public void setImageId() {
		// For example, arms 1 gives id 124, the id the gun-bullet test expects to be drawn.
		setImageId(123 + arms);
	}
}
