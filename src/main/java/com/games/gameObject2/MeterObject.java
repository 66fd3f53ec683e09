/*
 * A bar meter that keeps its value clamped to min..max. It draws a full-size background rectangle,
 * then a fill that starts at the left edge and covers the value's share of the width. For example,
 * min 0, max 5 and value 3 fill 3/5 of the width.
 */
package com.games.gameObject2;

import com.crossfield.stage.Graphics;

/* minからmaxまでの値を棒で示すメーター */
public class MeterObject extends GameObject {
	private float max_point, min_point, default_point, point;
	
	public MeterObject(float x, float y, float w, float h, float max, float min, float point) {
		super(x, y, w, h);
		this.max_point = max;
		this.min_point = min;
		this.default_point = point;
		setPoint(point);
	}
	
	public float getPoint() {
		return point;
	}
	
	//値はminからmaxの間に収める
	public void setPoint(float p) {
		// Uses the bounds in force at call time; a later setMaxPoint or setMinPoint does not
		// re-clamp the stored value.
		point = Math.max(min_point, Math.min(max_point, p));
	}
	
	public void setMaxPoint(float max) {
		max_point = max;
	}
	
	public void setMinPoint(float min) {
		min_point = min;
	}
	
	public void setDefaultPoint(float p) {
		default_point = p;
	}
	
	//値の割合だけ塗った棒
	@Override
	public void draw(Graphics g) {
		g.fillRect(0xff400000, getImagex(), getImagey(), getImagew(), getImageh());
		g.fillRect(0xff00e000, getImagex(), getImagey(), getImagex() + getw() * (point - min_point) / (max_point - min_point), getImageh());
	}
}
