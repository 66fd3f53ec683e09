/*
 * Builds an on-screen controller strip with an attack button, a special button and a circular
 * direction pad, and turns multi-touch events into pressed states. eventAction records the pointer
 * count and checks each tracked pointer. A pointer inside the strip goes through hitAction to the
 * down, up, move or cancel handler; a pointer outside it has its flags cleared. eventAction then
 * calls update. Per-pointer flags live in arrays indexed by pointer id, but the pad angle and
 * distance are single shared fields written by whichever pointer last touched the pad. update ORs
 * the current pointers' flags into the public direction, attack and special fields, swaps button
 * images and moves the inner knob.
 */
package com.games.gameObject2;

import android.view.MotionEvent;

import com.crossfield.stage.Graphics;

public class ImageButton01 extends RectangleGameObject{
	/**
	 * Only pointer ids 0 to 2 are tracked; eventAction and update skip touches with higher ids,
	 * which also keeps the flag arrays in bounds.
	 */
	private final int MAX_POINTER_SIZE = 3;

	private RectangleGameObject attack_button, special_button;
	private CircleGameObject direction_outer, direction_inner;

	public int pointer_size;
	public float inner_ratio;
	
	public boolean direction;
	public boolean attack;
	public boolean special;
	public float inner_deff;
	public float direction_angle;
	
	private boolean[] special_flg;
	private boolean[] attack_flg;
	private boolean[] direction_outer_flg;

	
	/**
	 * Centres the strip horizontally on field, full field width and image_h tall, half image_h
	 * above field.getImageh(). The two buttons are stacked on the right and the pad sits on the
	 * left.
	 */
	public ImageButton01(GameObject field, float image_h) {
		super(
				field.getImagex() + field.getw()/2,
				field.getImageh() - image_h/2,
				field.getw(),
				image_h);
		//攻撃ボタンのオブジェクトを設定する
		attack_button = new RectangleGameObject(
				this.getImagex() + this.getw()*4/6,
				this.gety()      + this.geth()*1/4,
				this.getw()*2/3 ,
				this.geth()/2);
		//画像を設定する
		attack_button.setImageId(146);
		//必殺ボタンのオブジェクトを設定する
		special_button = new RectangleGameObject(
				this.getImagex() + this.getw()*4/6,
				this.gety()      - this.geth()*1/4,
				this.getw()*2/3 ,
				this.geth()/2);
		//画像を設定する
		special_button.setImageId(144);
				
		//方向キー外枠オブジェクトを設定する
		float direction_r = Math.min(this.getw()/3, this.geth());
		// The pad radius is the smaller of a third of the width and the full height; e.g. a 300 by
		// 90 strip gives min(100, 90) = 90.
		direction_outer = new CircleGameObject(
				this.getImagex() + this.getw()*1/6,
				this.gety(),
				direction_r,
				direction_r);
		//位置を調整する
		direction_outer.setx(direction_outer.getx() + attack_button.getw()/22);
		// Enlarges the outer ring's hit radius by a third, so touches slightly beyond its former
		// radius still register on the pad.
		direction_outer.setHitr(direction_outer.getHitr()*4/3);
		//画像を設定する
		direction_outer.setImageId(149);
		//方向キー内枠オブジェクトを設定する
		direction_inner = new CircleGameObject(
				this.getImagex() + this.getw()*1/6,
				this.gety(),
				direction_r/2,
				direction_r/2);
		//位置を調整する
		direction_inner.setx(direction_inner.getx() + attack_button.getw()/22);
		//画像を設定する
		direction_inner.setImageId(148);
		
		direction = false;
		attack = false;
		special = false;
		
		inner_deff = 0;
		direction_angle = 0;
		
		special_flg = new boolean[MAX_POINTER_SIZE];
		attack_flg = new boolean[MAX_POINTER_SIZE];
		direction_outer_flg = new boolean[MAX_POINTER_SIZE];
		
		for(int i=0;i<MAX_POINTER_SIZE;i++) {
			direction_outer_flg[i] = false;
			special_flg[i] = false;
			attack_flg[i] = false;
		}
	}
	
	public void eventAction(MotionEvent event) {
		pointer_size = event.getPointerCount();
		//ポインタ数だけループ
		for(int i=0;i<pointer_size;i++) {
			int id = event.getPointerId(i);
			// A pointer outside the strip loses all its flags, so a finger sliding off releases
			// whatever it held.
			if( id < MAX_POINTER_SIZE) {
				//ヒットしているか
				if(this.isHit(event.getX(i),event.getY(i))){
					//ヒットしている場合
					hitAction(event,i);
				}else {
					//ヒットしていない場合
					special_flg[id] = attack_flg[id] = direction_outer_flg[id] = false;
				}
			}
		}
		update(event);
	}
	
	public void hitAction(MotionEvent event,int i) {
		// Down and up apply to every pointer; an extra pointer going down or up changes only its
		// own flags. Other codes take the cancel path and clear that pointer's flags.
		switch(event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			hitDownAction(event,i);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if(i == event.getActionIndex())
				hitDownAction(event,i);
			break;
		case MotionEvent.ACTION_UP:
			hitUpAction(event,i);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if(i == event.getActionIndex())
				hitUpAction(event,i);
			break;
		case MotionEvent.ACTION_MOVE:
			hitMoveAction(event,i);
			break;
		case MotionEvent.ACTION_CANCEL:
			hitCancelAction(event,i);
			break;
		default:
			hitCancelAction(event,i);
			break;
		}
	}

	public void hitDownAction(MotionEvent event,int i) {
		int id = event.getPointerId(i);
		// The pad is tested before the special and attack buttons, so the pad wins where areas
		// overlap, and each branch leaves at most one flag set for this pointer.
		if(direction_outer.isHit(event.getX(i),event.getY(i))){
			//ヒットしている場合
			direction_outer_flg[id] = true;
			// update places the inner knob using this angle and this distance from the pad centre.
			// The distance is capped at three quarters of the outer hit radius minus the inner hit
			// radius, e.g. 120*3/4 - 45 = 45, which keeps the knob inside the ring.
			direction_angle = (float)Math.atan2(
					event.getY(i) - direction_outer.gety(),
					event.getX(i) - direction_outer.getx());
			//タッチ位置から中点までの距離を計測
			inner_deff = (float)Math.sqrt(
					Math.pow(direction_outer.getx() - event.getX(i) , 2) +
					Math.pow(direction_outer.gety() - event.getY(i) , 2));
			//タッチ位置の補正
			if(inner_deff > direction_outer.getHitr()*3/4 - direction_inner.getHitr() )
				inner_deff = direction_outer.getHitr()*3/4 - direction_inner.getHitr();
			
			special_flg[id] = attack_flg[id] = false;
		}else if(special_button.isHit(event.getX(i),event.getY(i))){
			//ヒットしている場合
			special_flg[id] = true;
			
			direction_outer_flg[id] = attack_flg[id] = false;
		}else if(attack_button.isHit(event.getX(i),event.getY(i))){
			//ヒットしている場合
			attack_flg[id] = true;
			special_flg[id] = direction_outer_flg[id] = false;
		}else{
			//ヒットしていない場合
			special_flg[id] = attack_flg[id] = direction_outer_flg[id] = false;
		}
	}
	
	/**
	 * Lifting a pointer clears all three of its flags, wherever it was.
	 */
	public void hitUpAction(MotionEvent event,int i) {
		int id = event.getPointerId(i);
		special_flg[id] = attack_flg[id] = direction_outer_flg[id] = false;
	}
	
	/**
	 * Uses the same hit order and distance cap as hitDownAction, and also sets inner_ratio.
	 */
	public void hitMoveAction(MotionEvent event,int i) {
		int id = event.getPointerId(i);
		if(direction_outer.isHit(event.getX(i),event.getY(i))){
			//ヒットしている場合
			direction_outer_flg[id] = true;
			//角度を計測
			direction_angle = (float)Math.atan2(
					event.getY(i) - direction_outer.gety(),
					event.getX(i) - direction_outer.getx());
			//タッチ位置から中点までの距離を計測
			inner_deff = (float)Math.sqrt(
					Math.pow(direction_outer.getx() - event.getX(i) , 2) +
					Math.pow(direction_outer.gety() - event.getY(i) , 2));
			//外枠の半径に対する距離の比率
			inner_ratio = inner_deff / direction_outer.getHitr();
			//タッチ位置の補正
			if(inner_deff > direction_outer.getHitr()*3/4 - direction_inner.getHitr() ) {
				// When the distance is capped, inner_ratio reports full deflection. Otherwise it
				// is distance over outer hit radius, e.g. 60 / 120 = 0.5.
				inner_deff = direction_outer.getHitr()*3/4 - direction_inner.getHitr();
				inner_ratio = 1;
			}

			special_flg[id] = attack_flg[id] = false;
		}else if(special_button.isHit(event.getX(i),event.getY(i))){
			//ヒットしている場合
			special_flg[id] = true;
			direction_outer_flg[id] = attack_flg[id] = false;
		}else if(attack_button.isHit(event.getX(i),event.getY(i))){
			//ヒットしている場合
			attack_flg[id] = true;
			special_flg[id] = direction_outer_flg[id] = false;
		}else{
			//ヒットしていない場合
			special_flg[id] = attack_flg[id] = direction_outer_flg[id]= false;
		}
	}
	
	public void hitCancelAction(MotionEvent event,int i) {
		int id = event.getPointerId(i);
		special_flg[id] = attack_flg[id] = direction_outer_flg[id] = false;
	}

	/**
	 * Relies on pointer_size having been set by eventAction for this same event. A control counts
	 * as held if any tracked pointer holds its flag, e.g. one finger on attack and another on the
	 * pad sets both attack and direction.
	 */
	public void update(MotionEvent event) {
		direction = false;
		attack = false;
		special = false;
		//ポインタ数だけループ
		for(int i=0;i<pointer_size;i++) {
			int id = event.getPointerId(i);
			//IDを確認する
			if( id < MAX_POINTER_SIZE) {
				special = special || special_flg[id];
				attack = attack || attack_flg[id];
				direction = direction || direction_outer_flg[id];
			}
		}
		
		// Each button toggles between two image ids, depending on whether any pointer holds it.
		if(special) {
			special_button.setImageId(145);
		}else {
			special_button.setImageId(144);
		}
		if(attack) {
			attack_button.setImageId(147);
		}else {
			attack_button.setImageId(146);
		}
		
		// With no pointer on the pad the knob snaps back to the ring's centre; otherwise it sits
		// inner_deff from the centre at direction_angle.
		if(direction) {
			direction_inner.setx(
					direction_outer.getx() +
					(float)(Math.cos(direction_angle) * inner_deff)
					);
			direction_inner.sety(
					direction_outer.gety() +
					(float)(Math.sin(direction_angle) * inner_deff)
					);
		}else {
			direction_inner.setx(direction_outer.getx());
			direction_inner.sety(direction_outer.gety());
		}
	}
	
	/**
	 * The outer ring is drawn before the inner knob, so the knob appears on top of it.
	 */
	@Override
	public void draw(Graphics g) {
		special_button.draw(g);
		attack_button.draw(g);
		direction_outer.draw(g);
		direction_inner.draw(g);
	}
}
