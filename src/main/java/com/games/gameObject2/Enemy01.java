/*
 * Drives one enemy each frame. update rolls a random choice to walk toward the player, attack or
 * idle, then advances a small action state machine timed by the act_weight and act_lag counters,
 * and either steps or spawns a hit object. The hit objects live in the bullets list and age out in
 * moveBullet. The enemy and its hit objects are shifted left by the background scroll. draw
 * recomputes the sprite from the arms value, the facing direction and the action and lag that
 * update leaves.
 */
package com.games.gameObject2;

import com.crossfield.stage.Graphics;

import java.util.ArrayList;
import java.util.Iterator;

public class Enemy01 extends RectangleGameObject {
	//武器の種類
	static final int ARMS = 4;
	/**
	 * Weapon codes index the first level of image_ids, so arms must stay within 0 to 3; DEAD sits
	 * in this block but is used as an action value.
	 */
	public static final int NONE = 0;
	public static final int GUN = 1;
	public static final int STICK = 2;
	public static final int GLOVE = 3;
	public static final int DEAD = 6;
	
	//行動(actions)の種類
	public int action;
	
	//向いている方向
	private static final int ACTIONS = 7;
	/**
	 * LEFT or RIGHT; move changes it only when x_speed is nonzero, so a purely vertical step keeps
	 * the last facing.
	 */
	public int direction;
	
	//アニメーションの種類
	private static final int ANIMATIONS = 7;
	private static final int IMAGE_WALK01 = 0;
	private static final int IMAGE_WALK02 = 1;
	private static final int IMAGE_PRE_ATTACK = 2;
	private static final int IMAGE_LOW_ATTACK = 3;
	private static final int IMAGE_HIGH_ATTACK = 4;
	private static final int IMAGE_DAMAGE = 5;
	private static final int IMAGE_DEAD = 6;
	
	//キャラクターの行動の種類
	private static final int WALK1 = 0;
	private static final int WALK2 = 1;
	private static final int ATTACK1 = 2;
	private static final int ATTACK2 = 3;
	private static final int ATTACK3 = 4;
	static final int DOWN = 5;
	
	//キャラクターの向きの種類
	private static final int LEFT = 0;
	private static final int RIGHT = 1;
	private static final int DIRECTIONS = 2;
	
	/**
	 * Indexed as [arms][animation][direction]: arms NONE to GLOVE (0 to 3), animation 0 to 6, then
	 * LEFT (0) or RIGHT (1).
	 */
	private static final int[][][] image_ids = {
		//--------------------1-----2-----3-----4-----5-----6(down)----7(dead)
		//						left,right
		/* なし */{{88,83},{89,84},{90,    85},{91,86},{92,87},{89,84},{150,150}},
		/* 銃 */ {{118,113},{119,114},{120,115},{121,116},{122,117},{119,114},{150,150}},
		/* 棒 */ {{108,103},{109,104},{110,105},{111,106},{112,107},{109,104},{150,150}},
		/* グローブ */{{98,93},{99,94},{100,95},{101,96},{102,97},{99,94},{150,150}}
	};
	
	public int animation;
	
	public int arms;
	/**
	 * act_weight counts frames until the next state change in update, and act_lag counts frames
	 * until the current action takes effect; both tick down by one per frame and stop at -100,
	 * which is also their starting value.
	 */
	public int act_weight;
	private int act_lag;
	
	private float mh;//体力の高さ
	public MeterObject life;
	
	private ArrayList<PlayerBullet01> bullets;
	
	/**
	 * Each move call steps base_speed times speed_deff along move_angle; starting at PI makes a
	 * fresh enemy head left with x_speed -5 until it first aims at the player.
	 */
	private float base_speed;
	private float speed_deff;
	private double move_angle;
	public float y_speed;
	public float x_speed;
	private boolean attack;
	private boolean move;
	
	private Iterator it;
	
	public Enemy01(GameObject frame) {
		// The sprite is square, both sides taken from frame.getWidthMul(2, 7), and its y starts at
		// 13/20 of frame.getImageh().
		super(frame.getx(), frame.getImageh() * 13 / 20, frame.getWidthMul(2, 7), frame.getWidthMul(2, 7));
		
		// The hit box is shrunk to a fifth of the sprite's width and half its height.
		this.setHitw(getHitw() / 5);
		this.setHith(getHith() / 2);
		
		this.arms = NONE;
		this.direction = RIGHT;
		this.action = WALK1;
		// Starting both counters at the -100 floor means the first update goes straight into a
		// state change.
		this.act_weight = -100;
		this.act_lag = -100;
		this.mh = this.geth() * 1 / 10;
		life = new MeterObject(this.getx(), this.getImageh() - mh, this.getw(), mh, 5, 0, 5);
		bullets = new ArrayList<PlayerBullet01>();
		base_speed = 5;
		speed_deff = 1;
		move_angle = Math.PI;
		y_speed = 0;
		x_speed = 0;
		attack = false;
		move = true;
	}
	
	// 行動と向きから画像選択
	private void setImageId() {
		// Attack states show a wind-up image while act_lag is still positive and the strike image
		// once it has run out, which is the frame setBullet fires; ATTACK2 winds up with the walk
		// image.
		switch (this.action) {
		case WALK1:
			super.setImageId(getImageId(IMAGE_WALK01));
			break;
		case WALK2:
			super.setImageId(getImageId(IMAGE_WALK02));
			break;
		case ATTACK1:
			if (act_lag > 0)
				super.setImageId(getImageId(IMAGE_PRE_ATTACK));
			else
				super.setImageId(getImageId(IMAGE_LOW_ATTACK));
			break;
		case ATTACK2:
			if (act_lag > 0)
				super.setImageId(getImageId(IMAGE_WALK01));
			else
				super.setImageId(getImageId(IMAGE_LOW_ATTACK));
			break;
		case ATTACK3:
			if (act_lag > 0)
				super.setImageId(getImageId(IMAGE_PRE_ATTACK));
			else
				super.setImageId(getImageId(IMAGE_HIGH_ATTACK));
			break;
		case DOWN:
			super.setImageId(getImageId(IMAGE_WALK02));
			break;
		case DEAD:
			super.setImageId(getImageId(IMAGE_DEAD));
			break;
		default:
			super.setImageId(getImageId(IMAGE_WALK01));
			break;
		}
	}
	
	private int getImageId(int animation) {
		// Looked up by the current arms and direction, so both must already be valid indexes.
		return image_ids[arms][animation][direction];
	}
	
	
	public void update(GameObject frame, Background bg, Player player) {
		//攻撃するか
		if (isHit(player)) {
			// The two rolls are independent. In contact this gives 30% move, 70% x 60% = 42%
			// attack and 28% idle; out of contact it gives 40% move, 60% x 20% = 12% attack and
			// 48% idle.
			if (Math.random() * 100 < 30) {
				move = true;
				attack = false;
				move_angle = (float) Math.atan2(player.gety() - this.gety(), player.getx() - this.getx());
			}
			else if (Math.random() * 100 < 60) {
				move = false;
				attack = true;
			}
			else {
				move = false;
				attack = false;
			}
		}
		else {
			if (Math.random() * 100 < 40) {
				move = true;
				attack = false;
				move_angle = (float) Math.atan2(player.gety() - this.gety(), player.getx() - this.getx());
			}
			else if (Math.random() * 100 < 20) {
				move = false;
				attack = true;
			}
			else {
				move = false;
				attack = false;
			}
		}
		speed_deff = 1;
		// A state change happens only once act_weight has run down; while it is positive both
		// counters just tick, so the chosen action plays out.
		if (act_weight <= 0) {
			switch (this.action) {
			
			// Attacks chain ATTACK1, ATTACK2, ATTACK3 while attack keeps being rolled, and walking
			// alternates WALK1 and WALK2 for the step animation.
			case WALK1:
				if (attack) {
					action = ATTACK1;
					// Trace: weight 3 and lag 1 are set here. The next frame gives weight 2 and
					// lag 0, so setBullet fires once. Then lag goes to -1 and -2, and the state
					// changes again on the fourth frame.
					act_weight = 3;
					act_lag = 1;
					break;
				}
				else if (move) {
					action = WALK2;
					act_weight = 0;
					act_lag = 0;
					break;
				}
				else {
					this.action = WALK1;
					this.act_weight = 0;
					this.act_lag = 0;
				}
				break;
				
			case WALK2:
				if (attack) {
					action = ATTACK1;
					act_weight = 3;
					act_lag = 1;
					break;
				}
				else if (move) {
					action = WALK1;
					act_weight = 0;
					act_lag = 0;
					break;
				}
				else {
					this.action = WALK1;
					this.act_weight = 0;
					this.act_lag = 0;
				}
				break;
			
			case ATTACK1:
				if (attack) {
					action = ATTACK2;
					act_weight = 4;
					act_lag = 2;
					break;
				}
				else if (move) {
					action = WALK2;
					act_weight = 0;
					act_lag = 0;
				}
				else {
					this.action = WALK1;
					this.act_weight = 0;
					this.act_lag = 0;
				}
				break;
				
			case ATTACK2:
				if (attack) {
					action = ATTACK3;
					act_weight = 4;
					act_lag = 2;
					break;
				}
				else if (move) {
					action = WALK2;
					act_weight = 0;
					act_lag = 0;
					break;
				}
				else {
					this.action = WALK1;
					this.act_weight = 0;
					this.act_lag = 0;
				}
				break;
				
			case ATTACK3:
				if (move) {
					action = WALK2;
					act_weight = 0;
					act_lag = 0;
					break;
				}
				else {
					this.action = WALK1;
					this.act_weight = 0;
					this.act_lag = 0;
				}
				break;
				
			// After DOWN the enemy takes one step on this frame. act_lag then goes negative while
			// act_weight counts 10 frames down, so it stands still for those 10 frames.
			case DOWN:
				this.action = WALK1;
				this.act_weight = 10;
				this.act_lag = 0;
				break;
				
			// Once act_weight has run out, each pass halves the width and uses it for both sides,
			// e.g. 80, 40, 20, 10, 5, 2.5, 1.25, 0.625; Enemys removes the enemy once the width is
			// at most 1.
			case DEAD:
				//死んだ敵を少しずつ縮める
				if (this.getw() > 0)
					this.setwh(this.getw() - this.getw() / 2, this.getw() - this.getw() / 2);
				break;
			}
		}
		else {
			if (act_weight > -100)
				act_weight--;
			if (act_lag > -100)
				act_lag--;
		}
		// act_lag equals 0 on just one frame per action, so each attack fires one hit object and
		// each walk state takes one step; a transition that sets lag 0 acts on that same frame.
		if (act_lag == 0) {
			switch (this.action) {
			case WALK1:
				move(bg);
				break;
			case WALK2:
				move(bg);
				break;
			case ATTACK1:
				setBullet();
				break;
			case ATTACK2:
				setBullet();
				break;
			case ATTACK3:
				setBullet();
				break;
			}
		}
		// Death is checked after the action has run; DEAD has no case in the act_lag switch, so a
		// dead enemy neither steps nor fires.
		if (getLife() <= 0) {
			action = DEAD;
		}
		this.moveBullet(frame, bg);
		
		//背景が動いた分だけ敵も動かす
		this.setx(this.getx() - bg.bgSpeed);
	}
	
	public void move(Background bg) {
		// For example, an angle of 0 gives x_speed 5 and y_speed 0, and PI gives -5 and 0.
		this.x_speed = (float) (Math.cos(move_angle) * base_speed * speed_deff);
		this.y_speed = (float) (Math.sin(move_angle) * base_speed * speed_deff);
		
		// After the step, y is clamped to the background's top and bottom band, while x is left
		// free.
		this.setx(this.getx() + x_speed);
		this.sety(this.gety() + y_speed);
		
		if (this.gety() < bg.top)
			this.sety(bg.top);
		
		if (this.gety() > bg.bottom)
			this.sety(bg.bottom);
		
		if (x_speed < 0) {
			direction = LEFT;
		}
		else if (x_speed > 0) {
			direction = RIGHT;
		}
	}
	
	public void setBullet() {
		// At most four hit objects exist at once, since a new one is added only while the list
		// holds three or fewer.
		if (bullets.size() <= 3) {
			PlayerBullet01 b = new PlayerBullet01(this.getx(), this.gety(), this.getw() * 0.5f, this.geth() * 0.5f);
			switch (this.direction) {
			case LEFT:
				b.direction = LEFT;
				// The hit object is offset by getWidthMul(3, 9) in the facing direction.
				b.setx(b.getx() - this.getWidthMul(3, 9));
				break;
			case RIGHT:
				b.direction = RIGHT;
				b.setx(b.getx() + this.getWidthMul(3, 9));
				break;
			default:
				break;
			}
			// Each attack stage sets its own life, power and down values; any other action leaves
			// the object's defaults.
			switch (this.action) {
			case ATTACK1:	//普通の攻撃
				b.action = 0;
				b.setLife(2);
				b.setPower(2);
				b.setDown(6);
				break;
			case ATTACK2:	//蹴打
				b.action = 0;
				b.setLife(3);
				b.setPower(1);
				b.setDown(4);
				break;
			case ATTACK3:	//振り上げ打ち
				b.action = 0;
				b.setLife(4);
				b.setPower(3);
				b.setDown(8);
				break;
			default:
				break;
			}
			switch(this.arms) {
			case NONE:
				b.arms = NONE;
				break;
			case GUN:
				b.arms = GUN;
				// The gun overrides the stage life with 50 and then doubles it to 100, and doubles
				// power and down, so an ATTACK3 shot carries power 6 and down 16, in a strip of
				// half the width and a tenth of the height.
				b.setLife(50);
				b.setxy(b.getx(), b.gety() - 3);
				b.setwh(b.getw() / 2, b.geth() / 10);
				b.setLife(b.getLife() * 2);
				b.setPower(b.getPower() * 2);
				b.setDown(b.getDown() * 2);
				
				switch (this.direction) {
				case LEFT:
					b.setSpeed(0, 0, 0, 30);
					break;
				case RIGHT:
					b.setSpeed(0, 0, 30, 0);
					break;
				default:
					break;
				}
				break;
			case STICK:
				b.arms = STICK;
				break;
			case GLOVE:
				b.arms = GLOVE;
				break;
			default:
				break;
			}
			
			bullets.add(b);
		}
	}
	
	public void moveBullet(GameObject frame, Background bg) {
		for (it = bullets.iterator(); it.hasNext();) {
			PlayerBullet01 b = (PlayerBullet01) it.next();
			// Each frame costs one life point, and the scroll shift keeps the object in place
			// relative to the scenery; it is removed once past either side of the frame or out of
			// life.
			b.setLife(b.getLife() - 1);
			b.move(true, true, true, true);
			b.setx(b.getx() - bg.bgSpeed);
			//生存時間か画面からはみ出たら
			if (b.getImagew() < frame.getImagex() || frame.getImagew() < b.getImagex() || b.getLife() <= 0) {
				it.remove();
			}
		}
	}
	
	public void drawBullet(Graphics g) {
		for (it = bullets.iterator(); it.hasNext();) {
			PlayerBullet01 b = (PlayerBullet01) it.next();
			// The image is refreshed for every object, but only those meeting one of these
			// conditions are drawn; the rest still exist and age.
			b.setImageId();
			//条件に合う弾だけ描画する
			if (	b.arms == GUN
				||	b.arms == GLOVE
				||	b.animation == 2
				||	b.action == 2) {
				b.draw(g);
				
			}
		}
	}
	
	public void draw(Graphics g, GameObject frame) {
		// The life bar is moved to the enemy's getImageh edge each frame and hidden once the enemy
		// is DEAD.
		setImageId();
		super.draw(g);
		if (action != DEAD) {
			life.setxywh(this.getx(), this.getImageh(), this.getw(), mh);
			life.draw(g);
		}
		drawBullet(g);
	}
	
	public float getLife() {
		return life.getPoint();
	}
	
	public void setLife(float l) {
		life.setPoint(l);
	}
	
	/**
	 * Sets max and min, then starts both the default and the current point at the max.
	 */
	public void setLife(float max_l, float min_l) {
		life.setMaxPoint(max_l);
		life.setMinPoint(min_l);
		life.setDefaultPoint(max_l);
		life.setPoint(max_l);
	}
	
	public ArrayList<PlayerBullet01> getBullet() {
		return this.bullets;
	}
	
}
