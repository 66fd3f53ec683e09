/*
 * Derives the level from total experience by integer division, e.g. 25 exp gives 1 + 2 = level 3.
 */
package com.crossfield.stage;

/* 経験値からレベルを決める。1から始まり、経験値10ごとに1上がる */
public class LevelManager {
	private static final int EXP_PER_LEVEL = 10;
	
	private int exp = 0;
	
	public void addExp(int e) {
		exp += e;
	}
	
	public int getLevel() {
		return 1 + exp / EXP_PER_LEVEL;
	}
}
