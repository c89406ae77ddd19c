package com.zenlenix.syc.gamedata;

/**
 * Per-stage mapping tables.
 */
public class LevelRules {

	/**
	 * The wave count of a stage's first level: stages 1 to 10 map to 6 to 14, and stages 2 and 3
	 * both map to 7. Any other stage comes back unchanged.
	 */
	public static int firstLevelWaves(int stage) {
		int mapped = stage;
		switch (stage) {
		case 1:
			mapped = 6;
			break;
		case 2:
			mapped = 7;
			break;
		case 3:
			mapped = 7;
			break;
		case 4:
			mapped = 8;
			break;
		case 5:
			mapped = 9;
			break;
		case 6:
			mapped = 10;
			break;
		case 7:
			mapped = 11;
			break;
		case 8:
			mapped = 12;
			break;
		case 9:
			mapped = 13;
			break;
		case 10:
			mapped = 14;
			break;
		}
		return mapped;
	}

	/**
	 * Returns the board size of the level, 1 (medium) or 0 (small). A level
	 * not decided by its stage's checks falls through to the next stage's.
	 */
	public static int boardSizeFor(int stage, int level) {
		// The cases have no break. A level that no check in its own case decides runs on into the
		// next stage's checks. For example, stage 1 with level 7 reaches case 2 and returns 0.
		// Stage 2 with level 8 reaches case 4 and returns 0.
		switch (stage) {
		case 1:
			if (level == 1 || level == 2 || level == 3 || level == 5
					|| level == 4)
				return 0;
			else if (level == 6)
				return 1;
		case 2:
			if (level == 1 || level == 2 || level == 4 || level == 7
					|| level == 6)
				return 0;
			else if (level == 3 || level == 5)
				return 1;
		case 3:
			if (level == 1 || level == 2 || level == 3 || level == 5
					|| level == 7)
				return 0;
			else if (level == 4 || level == 6)
				return 1;
		case 4:
			if (level == 1 || level == 2 || level == 3 || level == 4
					|| level == 7 || level == 6 || level == 8)
				return 0;
			else if (level == 5)
				return 1;
		case 5:
			if (level == 1 || level == 2 || level == 4 || level == 5
					|| level == 6)
				return 0;
			else if (level == 3)
				return 1;
		// Cases 6 and 8 only return 0, so an undecided level such as stage 6 with level 8 is
		// decided by case 7.
		case 6:
			if (level == 1 || level == 2 || level == 3 || level == 4
					|| level == 5 || level == 6 || level == 7)
				return 0;
		case 7:
			if (level == 1 || level == 3 || level == 4 || level == 5
					|| level == 6 || level == 8 || level == 9 || level == 10)
				return 0;
			else if (level == 7 || level == 2)
				return 1;
		case 8:
			if (level == 1 || level == 2 || level == 3 || level == 4
					|| level == 5 || level == 6 || level == 7 || level == 8)
				return 0;
		case 9:
			if (level == 1 || level == 2 || level == 3 || level == 5)
				return 0;
			else if (level == 4 || level == 6)
				return 1;
		case 10:
			if (level == 1 || level == 2 || level == 3 || level == 5
					|| level == 7)
				return 0;
			else if (level == 4 || level == 6 || level == 8)
				return 1;
		}
		// Reached for a stage outside 1 to 10, or when no later case decides the level, as with
		// stage 10 and level 9.
		return 0;
	}
}
