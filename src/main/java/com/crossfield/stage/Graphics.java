/*
 * Draws images and filled rectangles onto the Canvas most recently passed to setCanvas, so
 * setCanvas must come first in every draw pass. Each image id is read once from the assets folder,
 * decoded, and kept in a map. The image is then stretched over the given edges. Rectangles share
 * one reused Paint whose colour is reset on each call.
 */
package com.crossfield.stage;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;

/* onDrawのCanvasに画像(assetsのimage/N.png)と矩形を描く */
public class Graphics {
	private final AssetManager assets;
	/**
	 * Entries are never removed, so every id that has been drawn stays in memory.
	 */
	private final HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	private final Paint paint = new Paint();
	private final RectF rect = new RectF();
	private Canvas canvas;
	
	public Graphics(AssetManager assets) {
		this.assets = assets;
	}
	
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	
	//画像は一度だけ読み込んで保持する
	public void drawImage(int id, float left, float top, float right, float bottom) {
		Bitmap image = images.get(id);
		if (image == null) {
			try (InputStream in = assets.open("image/" + id + ".png")) {
				image = BitmapFactory.decodeStream(in);
			}
			catch (IOException e) {
				// A missing or unreadable asset becomes an unchecked exception, so draw code does
				// not have to declare IOException.
				throw new UncheckedIOException(e);
			}
			images.put(id, image);
		}
		rect.set(left, top, right, bottom);
		canvas.drawBitmap(image, null, rect, null);
	}
	
	public void fillRect(int color, float left, float top, float right, float bottom) {
		paint.setColor(color);
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
