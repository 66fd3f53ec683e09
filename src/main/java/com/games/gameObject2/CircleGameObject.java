/*
 * Holds a circular hit area whose radius starts at half the width. isHit counts a point on the
 * circle's edge as inside.
 */
package com.games.gameObject2;

/* 円の当たり判定を持つ物体 */
public class CircleGameObject extends GameObject {
	private float hitr;
	
	public CircleGameObject(float x, float y, float w, float h) {
		super(x, y, w, h);
		hitr = w / 2;
	}
	
	public float getHitr() {
		return hitr;
	}
	
	public void setHitr(float hitr) {
		this.hitr = hitr;
	}
	
	//点が当たり判定の円の中にあるか
	public boolean isHit(float x, float y) {
		return Math.hypot(x - getx(), y - gety()) <= hitr;
	}
}
