/*
 * Maps stage and level numbers to game content: how many levels a stage has, the Android string
 * resource id of a level's story text, and the string resource id of a stage's state name. The
 * three methods are static lookups that read and write no fields, so they can be called in any
 * order. storyTextId stays in step with levelCount, because each stage's inner switch lists levels
 * 1 up to the count levelCount gives for that stage. Stages outside 1 to 10 match no case in any
 * of the methods, and each then returns the stage number it was given.
 */
package com.zenlenix.syc.gamedata;

public class StoryText {

	/**
	 * The number of levels of stages 1 to 10, from 6 to 10. Several stages share a value, for
	 * example 1, 5 and 9 all have 6. Any other stage is returned unchanged.
	 */
	public static int levelCount(int stage) {
		int remapped = stage;
		// Stage 7 has the largest count, 10, and no stage has fewer than 6, so a caller looping
		// over levels 1 to levelCount(stage) only reaches levels that storyTextId has a case for.
		switch (stage) {
		case 1:
			remapped = 6;
			break;
		case 2:
			remapped = 7;
			break;
		case 3:
			remapped = 7;
			break;
		case 4:
			remapped = 8;
			break;
		case 5:
			remapped = 6;
			break;
		case 6:
			remapped = 7;
			break;
		case 7:
			remapped = 10;
			break;
		case 8:
			remapped = 8;
			break;
		case 9:
			remapped = 6;
			break;
		case 10:
			remapped = 8;
			break;
		}
		return remapped;
	}

	/** R.string.story_*x*_l*n* by stage + level. */
	public static int storyTextId(int stage, int level) {
		// The outer switch picks the stage and the inner switch picks the level. Every inner
		// branch returns, so no stage case runs on into the next one, which boardSizeFor does
		// allow.
		switch (stage) {
		case 1:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s1_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s1_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s1_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s1_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s1_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s1_l6;
			// A level past the stage's count, or a level of 0 or below, gets the last level's
			// text. For example, stage 1 with level 9 returns story_s1_l6, the same as level 6.
			default:
				return com.zenlenix.syc.R.string.story_s1_l6;
			}

		case 2:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s2_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s2_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s2_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s2_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s2_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s2_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s2_l7;
			default:
				return com.zenlenix.syc.R.string.story_s2_l7;
			}

		case 3:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s3_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s3_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s3_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s3_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s3_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s3_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s3_l7;
			default:
				return com.zenlenix.syc.R.string.story_s3_l7;
			}

		case 4:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s4_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s4_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s4_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s4_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s4_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s4_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s4_l7;
			case 8:
				return com.zenlenix.syc.R.string.story_s4_l8;
			default:
				return com.zenlenix.syc.R.string.story_s4_l8;
			}

		case 5:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s5_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s5_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s5_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s5_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s5_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s5_l6;
			default:
				return com.zenlenix.syc.R.string.story_s5_l6;
			}

		case 6:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s6_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s6_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s6_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s6_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s6_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s6_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s6_l7;
			default:
				return com.zenlenix.syc.R.string.story_s6_l7;
			}

		case 7:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s7_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s7_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s7_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s7_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s7_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s7_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s7_l7;
			case 8:
				return com.zenlenix.syc.R.string.story_s7_l8;
			case 9:
				return com.zenlenix.syc.R.string.story_s7_l9;
			// Level 10 exists only for stage 7, which matches its count of 10 in levelCount.
			case 10:
				return com.zenlenix.syc.R.string.story_s7_l10;
			// Any other stage 7 level, such as 11, falls back to the level 10 text.
			default:
				return com.zenlenix.syc.R.string.story_s7_l10;
			}

		case 8:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s8_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s8_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s8_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s8_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s8_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s8_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s8_l7;
			case 8:
				return com.zenlenix.syc.R.string.story_s8_l8;
			default:
				return com.zenlenix.syc.R.string.story_s8_l8;
			}

		case 9:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s9_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s9_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s9_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s9_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s9_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s9_l6;
			default:
				return com.zenlenix.syc.R.string.story_s9_l6;
			}

		case 10:
			switch (level) {
			case 1:
				return com.zenlenix.syc.R.string.story_s10_l1;
			case 2:
				return com.zenlenix.syc.R.string.story_s10_l2;
			case 3:
				return com.zenlenix.syc.R.string.story_s10_l3;
			case 4:
				return com.zenlenix.syc.R.string.story_s10_l4;
			case 5:
				return com.zenlenix.syc.R.string.story_s10_l5;
			case 6:
				return com.zenlenix.syc.R.string.story_s10_l6;
			case 7:
				return com.zenlenix.syc.R.string.story_s10_l7;
			case 8:
				return com.zenlenix.syc.R.string.story_s10_l8;
			// Stage 10 stops at level 8, like stages 4 and 8. Level 9 or 10 here returns
			// story_s10_l8 and not a tenth level's text.
			default:
				return com.zenlenix.syc.R.string.story_s10_l8;
			}

		}
		// Every inner switch ends in a default that returns, so this line runs only when the stage
		// is outside 1 to 10. The caller then gets the stage number itself, for example 11 or 0,
		// and not an id from the table above.
		return stage;
	}

	/**
	 * Returns the string resource id of the state name shown for a stage, one state for each stage
	 * from 1 to 10. It takes no level, so every level of a stage shows the same name.
	 */
	public static int stateNameId(int stage) {
		switch (stage) {
		case 1:
			return com.zenlenix.syc.R.string.txt_georgia;
		case 2:
			return com.zenlenix.syc.R.string.txt_north_caro;
		case 3:
			return com.zenlenix.syc.R.string.txt_penselvania;
		case 4:
			return com.zenlenix.syc.R.string.txt_ohio;
		case 5:
			return com.zenlenix.syc.R.string.txt_machigan;
		case 6:
			return com.zenlenix.syc.R.string.txt_indiana;
		case 7:
			return com.zenlenix.syc.R.string.txt_lowa;
		case 8:
			return com.zenlenix.syc.R.string.txt_arkansas;
		case 9:
			return com.zenlenix.syc.R.string.txt_texas;
		case 10:
			return com.zenlenix.syc.R.string.txt_california;
		}
		// Same fallback as storyTextId: a stage outside 1 to 10, such as 0 or 12, is returned
		// unchanged.
		return stage;
	}
}
