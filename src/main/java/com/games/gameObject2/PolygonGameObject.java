/*
 * A plain game object for the screen frame and background tiles, optionally given an image id when
 * built.
 */
package com.games.gameObject2;

/* 画面の枠や背景の一枚 */
public class PolygonGameObject extends GameObject {
	public PolygonGameObject(float x, float y, float w, float h) {
		super(x, y, w, h);
	}
	
	public PolygonGameObject(float x, float y, float w, float h, int image_id) {
		super(x, y, w, h);
		setImageId(image_id);
	}
}
