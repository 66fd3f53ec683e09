/*
 * When the activity is created, a new StageView fills its whole content area.
 */
package com.crossfield.stage;

import android.app.Activity;
import android.os.Bundle;

/* ゲームの起動画面。StageViewを表示する */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new StageView(this));
	}
}
