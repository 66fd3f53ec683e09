/*
 * Base for every on-screen object: it stores a centre and a size and turns them into edges. draw
 * stretches the object's image id over those edges through Graphics. The getImagew and getImageh
 * getters return the right and bottom edges, not sizes. For example, centre 400 with width 800
 * gives left 0 and right 800.
 */
package com.games.gameObject2;

import com.crossfield.stage.Graphics;

/* 中心座標(x, y)と大きさ(w, h)を持つ画面上の物体 */
public class GameObject {
	private float x, y, w, h;
	/**
	 * Stays 0 until setImageId is called.
	 */
	private int image_id;
	
	public GameObject(float x, float y, float w, float h) {
		setxywh(x, y, w, h);
	}
	
	public float getx() {
		return x;
	}
	
	public float gety() {
		return y;
	}
	
	public float getw() {
		return w;
	}
	
	public float geth() {
		return h;
	}
	
	public void setx(float x) {
		this.x = x;
	}
	
	public void sety(float y) {
		this.y = y;
	}
	
	public void setxy(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public void setwh(float w, float h) {
		this.w = w;
		this.h = h;
	}
	
	public void setxywh(float x, float y, float w, float h) {
		setxy(x, y);
		setwh(w, h);
	}
	
	//左端
	public float getImagex() {
		return x - w / 2;
	}
	
	//上端
	public float getImagey() {
		return y - h / 2;
	}
	
	//右端
	public float getImagew() {
		return x + w / 2;
	}
	
	//下端
	public float getImageh() {
		return y + h / 2;
	}
	
	//横幅のa/b
	public float getWidthMul(float a, float b) {
		return w * a / b;
	}
	
	public void setImageId(int id) {
		this.image_id = id;
	}
	
	//画像を矩形に合わせて描く
	public void draw(Graphics g) {
		g.drawImage(image_id, getImagex(), getImagey(), getImagew(), getImageh());
	}
}
