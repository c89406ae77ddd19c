package com.zenlenix.syc.gamedata;

public class DifficultySettings {

	/**
	 * transitionAllowed only returns 0 or 1, so only the first two cases are taken. Both of those
	 * set ratio, cooldownFrames and windowSize, so the result does not depend on earlier calls.
	 */
	public static void applyDifficulty(int levelId, int stage) {

		switch (LevelRules.transitionAllowed(levelId, stage)) {
		case 0:
			ratio = 0.72f;
			cooldownFrames = 8;
			windowSize = 13;
			break;

		case 1:
			ratio = 0.49f;
			cooldownFrames = 13;
			windowSize = 20;
			break;

		case 2:
			cooldownFrames = 16;
			windowSize = 26;
			break;
		}
	}

	public static String label = "";
	/**
	 * Holds this start value only until applyDifficulty runs.
	 */
	public static float ratio = 0.54f;
	public static boolean active = false;
	public static int cooldownFrames = 8;
	public static int windowSize = 13;

	public static final Boolean alwaysOn = true;
	public static final Boolean neverOn = false;
}
