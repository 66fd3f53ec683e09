/*
 * A breakable box holding one of six item kinds picked at random, which moves horizontally by
 * x_speed on each update. The action field selects the box, broken-box or item stage. draw looks
 * up the image for the current kind and stage before drawing, and skips drawing at the item stage
 * when the kind is EMPTY.
 */
package com.games.gameObject2;

import com.crossfield.stage.Graphics;

public class Item01 extends RectangleGameObject{
	public int animation;
	public int arms;
	
	public static final int ITEM      = 2;	//アイテム	
	public static final int PIPE      = 2;	//鉄パイプ
	public static final int BURGER    = 5;
	public static final int DRINK     = 4;	//酒
	public static final int GLOVE     = 3;
	public static final int GUN       = 1;
	public static final int ARMS      = 6;
	public static final int EMPTY     = 0;	//から
	
	public static final int BOX       = 0;	//箱
	public static final int BOX_BROKEN= 1;  //壊れた箱
	
	public static final int ITEMS     = 3;
	
	//image定数
	private static final int IMAGE_BOX         = 0;	//箱
	private static final int IMAGE_BOX_BROKEN  = 1;	//壊れた箱
	private static final int IMAGE_ITEM        = 2;	//アイテム
	/**
	 * Rows of image_ids are indexed by arms (0 to ARMS-1) and columns by these image stages.
	 */
	private static final int IMAGES     = 3;	//imgケースサイズ
	//イメージIDの配列
	private static final int[][] image_ids = {
			{138,138,138},
			{138,138,140},
			{138,138,141},
			{138,138,139},
			{138,138,142},
			{138,138,143},};
	
	public int action = BOX;
	private int act_weight = 0;
	private int act_lag = 0;
	
	public float x_speed = 0;
	
	
	public Item01(float x, float y, float w, float h) {
		super(x, y, w, h);
		//0からARMS-1までの種類をランダムに決める
		arms = (int)(Math.random()*ARMS);
		
		//当たり判定を設定
		float hitw = this.getw() * .7f;
		// The hit area is 70% of each side, e.g. a 100 by 50 item gets a 70 by 35 hit area.
		float hith = this.geth() * .7f;
		this.setHitwh(hitw, hith);
		
		//画像IDを設定
		setImageId();
	}
	
	
	private void setImageId() {
		// Values of action other than BOX, BOX_BROKEN and ITEM leave the current image unchanged.
		switch(action) {
		case BOX:
			this.setImageId(getImageId(IMAGE_BOX));
			break;
		case BOX_BROKEN:
			this.setImageId(getImageId(IMAGE_BOX_BROKEN));
			break;
		case ITEM:
			this.setImageId(getImageId(IMAGE_ITEM));
			break;
		}
	}

	private int getImageId(int animation) {
		return image_ids[arms][animation];
	}

	
	public void update() {
		setx(getx() + x_speed);
	}
	
	@Override
	public void draw(Graphics g) {
		// The image is refreshed on every draw, so a change to action shows on the next frame.
		setImageId();
		if(arms == EMPTY &&  action == ITEM) {
			//アイテムが存在しない場合は描画しない
		}else {
			//アイテムまたは箱が存在する場合は描画する
			super.draw(g);
		}
	}
}
