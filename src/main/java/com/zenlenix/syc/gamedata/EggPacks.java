package com.zenlenix.syc.gamedata;

/**
 * Static tables for egg packs and per-stage timings. The four arrays at the bottom are parallel,
 * so index i in each describes the same pack.
 */
public class EggPacks {

	/**
	 * Stages not listed in any group get 34. For example, stage 10 or 12 gives 34, and stage 1
	 * gives 19.
	 */
	public static int rateForLevel(int stage) {
		int rate = 34;
		if(stage == 1 || stage == 7 || stage == 2 || stage == 8 || stage == 3 || stage == 5 ) {
			rate = 19;
		} else if(stage == 13 || stage == 14 || stage == 11 || stage == 4 ) {
			rate = 24;
		} else if(stage == 6 || stage == 9 || stage == 17 || stage == 19 || stage == 16|| stage == 16) {
			rate = 29;
		} 
		
		return rate;
	}
	/**
	 * Always 25, whatever the arguments.
	 */
	public static int defaultRate(int levelId, int stage) {
		return 25;
	}
	
	/**
	 * Only stages 1 to 3 have a duration, which grows by 5 per stage. Any other stage returns 0,
	 * and levelId is never read.
	 */
	public static int durationFor(int levelId, int stage) {
		int duration = 0;
		if(stage == 1) {
			duration = 30;
		} else if(stage == 2) {
			duration = 35;
		} else if(stage == 3) {
			duration = 40;
		}
		return duration;
	}
	
	/**
	 * Tiers 1 to 6 have fixed values, and tiers 2 and 3 share 50. Any other tier, including 0 or a
	 * negative one, gets 10.
	 */
	public static int bonusForTier(int tier) {
		int value = 10;
		switch (tier) {
		case 1:
			value = 100;
			return value;
		case 2:
			value = 50;
			return value;
		case 3:
			value = 50;
			return value;
		case 4:
			value = 250;
			return value;
		case 5:
			value = 130;
			return value;
		case 6:
			value = 120;
			return value;

		default:
			break;
		}
		return value;
	}
	public static boolean enabled = false;

	public static float speedScale = 2.0f;
	public static float scaleFactor = 1.0f;

	/**
	 * Keep all four arrays the same length and in the same order. A pack is looked up by one index
	 * across all of them.
	 */
	public static final int[] eggCounts = new int[] { 30, 60, 90, 150, 250, 500 };
	public static final String[] eggLabels = new String[] { "30 Eggs",
			"60 Eggs", "90 Eggs", "150 Eggs", "250 Eggs", "500 Eggs" };
	public static final String[] priceLabels = new String[] { "$ 1.99",
			"$ 2.99", "$ 4.99", "$ 9.99", "$ 14.99", "$ 26.99" };
	public static final String[] productIds = new String[] { "syc1", "syc2",
			"syc3", "syc4", "syc5", "syc6" };

}
