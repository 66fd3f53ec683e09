/*
 * Holds a rectangular hit box centred on the object, sized like the object until it is changed.
 */
package com.games.gameObject2;

/* 矩形の当たり判定を持つ物体 */
public class RectangleGameObject extends GameObject {
	private float hitw, hith;
	
	public RectangleGameObject(float x, float y, float w, float h) {
		super(x, y, w, h);
		setHitwh(w, h);
	}
	
	public float getHitw() {
		return hitw;
	}
	
	public void setHitw(float hitw) {
		this.hitw = hitw;
	}
	
	public float getHith() {
		return hith;
	}
	
	public void setHith(float hith) {
		this.hith = hith;
	}
	
	public void setHitwh(float hitw, float hith) {
		this.hitw = hitw;
		this.hith = hith;
	}
	
	//当たり判定同士が重なっているか
	public boolean isHit(RectangleGameObject o) {
		// On each axis the centres must be closer than half the summed sizes, so edges that only
		// touch do not overlap, while the point test below does count its edge.
		return Math.abs(o.getx() - getx()) * 2 < o.hitw + hitw && Math.abs(o.gety() - gety()) * 2 < o.hith + hith;
	}
	
	//点が当たり判定の中にあるか
	public boolean isHit(float x, float y) {
		return Math.abs(x - getx()) * 2 <= hitw && Math.abs(y - gety()) * 2 <= hith;
	}
}
