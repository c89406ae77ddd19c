package com.zenlenix.syc.gamedata;

public class DifficultySettings {

	/**
	 * transitionAllowed only returns 0 or 1, so only the first two cases are taken. Both of those
	 * set ratio, boardRows and boardColumns, so the result does not depend on earlier calls.
	 */
	public static void applyDifficulty(int levelId, int stage) {

		switch (LevelRules.transitionAllowed(levelId, stage)) {
		case 0:
			ratio = 0.72f;
			boardRows = 8;
			boardColumns = 13;
			break;

		case 1:
			ratio = 0.49f;
			boardRows = 13;
			boardColumns = 20;
			break;

		case 2:
			boardRows = 16;
			boardColumns = 26;
			break;
		}
	}

	public static String label = "";
	/**
	 * Holds this start value only until applyDifficulty runs.
	 */
	public static float ratio = 0.54f;
	public static boolean active = false;
	public static int boardRows = 8;
	public static int boardColumns = 13;

	public static final Boolean alwaysOn = true;
	public static final Boolean neverOn = false;
}
