package com.zenlenix.syc.gamedata;

public class DifficultySettings {

	/**
	 * boardSizeFor only returns 0 or 1, so only the first two cases are taken. Both of those
	 * set minZoom, boardRows and boardColumns, so the result does not depend on earlier calls.
	 */
	public static void applyBoardSize(int stage, int level) {

		switch (LevelRules.boardSizeFor(stage, level)) {
		case 0:
			minZoom = 0.72f;
			boardRows = 8;
			boardColumns = 13;
			break;

		case 1:
			minZoom = 0.49f;
			boardRows = 13;
			boardColumns = 20;
			break;

		case 2:
			boardRows = 16;
			boardColumns = 26;
			break;
		}
	}

	public static String deviceId = "";
	/**
	 * Holds this start value only until applyBoardSize runs.
	 */
	public static float minZoom = 0.54f;
	public static boolean trainingActive = false;
	public static int boardRows = 8;
	public static int boardColumns = 13;

	public static final Boolean alwaysOn = true;
	public static final Boolean neverOn = false;
}
