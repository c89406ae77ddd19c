package com.zenlenix.syc.gamedata;

/**
 * Static tables for egg packs, enemy rewards and defence prices, and the game speed. The four
 * arrays at the bottom are parallel, so index i in each describes the same pack.
 */
public class EggPacks {

	/**
	 * Enemy types not listed in any group get 34. For example, type 10 or 12 gives 34, and type 1
	 * gives 19.
	 */
	public static int rewardFor(int typeId) {
		int rate = 34;
		if(typeId == 1 || typeId == 7 || typeId == 2 || typeId == 8 || typeId == 3 || typeId == 5 ) {
			rate = 19;
		} else if(typeId == 13 || typeId == 14 || typeId == 11 || typeId == 4 ) {
			rate = 24;
		} else if(typeId == 6 || typeId == 9 || typeId == 17 || typeId == 19 || typeId == 16|| typeId == 16) {
			rate = 29;
		} 
		
		return rate;
	}
	/**
	 * Always 25, whatever the arguments.
	 */
	public static int rangeIncrease(int type, int level) {
		return 25;
	}
	
	/**
	 * Only levels 1 to 3 have a cost, which grows by 5 per level. Any other level returns 0,
	 * and type is never read.
	 */
	public static int upgradeCost(int type, int level) {
		int cost = 0;
		if(level == 1) {
			cost = 30;
		} else if(level == 2) {
			cost = 35;
		} else if(level == 3) {
			cost = 40;
		}
		return cost;
	}
	
	/**
	 * Types 1 to 6 have fixed prices, and types 2 and 3 share 50. Any other type, including 0 or a
	 * negative one, gets 10.
	 */
	public static int towerPrice(int type) {
		int value = 10;
		switch (type) {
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
	public static boolean doubleSpeed = false;

	public static float doubleSpeedScale = 2.0f;
	public static float normalSpeedScale = 1.0f;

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
