package com.zenlenix.syc.gamedata;

/**
 * Per-stage mapping tables.
 */
public class LevelRules {

	/**
	 * Stages 1 to 10 map to 6 to 14, and stages 2 and 3 both map to 7. Any other stage comes back
	 * unchanged.
	 */
	public static int mapLevel(int stage) {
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
	 * Returns 1 if the stage is allowed for the level, 0 otherwise. A stage
	 * not decided by its level's checks falls through to the next level's.
	 */
	public static int transitionAllowed(int levelId, int stage) {
		// The cases have no break. A stage that no check in its own case decides runs on into the
		// next level's checks. For example, level 1 with stage 7 reaches case 2 and returns 0.
		// Level 2 with stage 8 reaches case 4 and returns 0.
		switch (levelId) {
		case 1:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 5
					|| stage == 4)
				return 0;
			else if (stage == 6)
				return 1;
		case 2:
			if (stage == 1 || stage == 2 || stage == 4 || stage == 7
					|| stage == 6)
				return 0;
			else if (stage == 3 || stage == 5)
				return 1;
		case 3:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 5
					|| stage == 7)
				return 0;
			else if (stage == 4 || stage == 6)
				return 1;
		case 4:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 4
					|| stage == 7 || stage == 6 || stage == 8)
				return 0;
			else if (stage == 5)
				return 1;
		case 5:
			if (stage == 1 || stage == 2 || stage == 4 || stage == 5
					|| stage == 6)
				return 0;
			else if (stage == 3)
				return 1;
		// Cases 6 and 8 only return 0, so an undecided stage such as level 6 with stage 8 is
		// decided by case 7.
		case 6:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 4
					|| stage == 5 || stage == 6 || stage == 7)
				return 0;
		case 7:
			if (stage == 1 || stage == 3 || stage == 4 || stage == 5
					|| stage == 6 || stage == 8 || stage == 9 || stage == 10)
				return 0;
			else if (stage == 7 || stage == 2)
				return 1;
		case 8:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 4
					|| stage == 5 || stage == 6 || stage == 7 || stage == 8)
				return 0;
		case 9:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 5)
				return 0;
			else if (stage == 4 || stage == 6)
				return 1;
		case 10:
			if (stage == 1 || stage == 2 || stage == 3 || stage == 5
					|| stage == 7)
				return 0;
			else if (stage == 4 || stage == 6 || stage == 8)
				return 1;
		}
		// Reached for a levelId outside 1 to 10, or when no later case decides the stage, as with
		// level 10 and stage 9.
		return 0;
	}
}
