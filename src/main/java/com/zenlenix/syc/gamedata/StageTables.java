package com.zenlenix.syc.gamedata;

public class StageTables {

	/**
	 * Frame time in ms. Types 17, 18 and anything above 19 take the default of 100, like types 3,
	 * 16 and 19.
	 */
	public static long frameDurationFor(int typeId) {
		long delay = 100;
		switch (typeId) {
		case 1:
			delay = 150;
			break;
		case 2:
		case 4:
		case 5:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			delay = 200;
			break;
		case 3:
			delay = 100;
			break;
		case 6:
			delay = 150;
			break;
		case 16:
			delay = 100;
			break;
		case 19:
			delay = 100;
			break;
		}
		return delay;
	}

	/**
	 * In this and the following tables, any type that is not listed, such as 17, 18 or 20, gets
	 * 0. Types 5 and 12 to 15 are listed explicitly with 0.
	 */
	public static int topBlockedLastFrame(int typeId) {
		int speed = 0;
		switch (typeId) {
		case 1:
			speed = 5;
			break;
		case 2:
			speed = 5;
			break;
		case 3:
			speed = 5;
			break;
		case 4:
			speed = 10;
			break;
		case 7:
			speed = 5;
			break;
		case 8:
			speed = 10;
			break;
		case 9:
			speed = 5;
			break;
		case 10:
			speed = 5;
			break;
		case 11:
			speed = 10;
			break;
		case 6:
			speed = 5;
			break;
		case 5:
			speed = 0;
			break;
		case 12:
			speed = 0;
			break;
		case 13:
			speed = 0;
			break;
		case 14:
			speed = 0;
			break;
		case 15:
			speed = 0;
			break;
		case 16:
			speed = 5;
			break;
		case 19:
			speed = 5;
			break;
		}
		return speed;
	}

	/**
	 * Types 4, 8 and 11 form the high group with 8, and the other non-zero types get 3. The same
	 * three types stand out in the other frame tables.
	 */
	public static int topBlockedFirstFrame(int typeId) {
		int health = 0;
		switch (typeId) {
		case 1:
			health = 3;
			break;
		case 2:
			health = 3;
			break;
		case 3:
			health = 3;
			break;
		case 4:
			health = 8;
			break;
		case 6:
			health = 3;
			break;
		case 7:
			health = 3;
			break;
		case 8:
			health = 8;
			break;
		case 9:
			health = 3;
			break;
		case 10:
			health = 3;
			break;
		case 11:
			health = 8;
			break;
		case 5:
			health = 0;
			break;
		case 12:
			health = 0;
			break;
		case 13:
			health = 0;
			break;
		case 14:
			health = 0;
			break;
		case 15:
			health = 0;
			break;
		case 16:
			health = 3;
			break;
		case 19:
			health = 3;
			break;
		}
		return health;
	}

	public static int bottomBlockedLastFrame(int typeId) {
		int radius = 0;
		switch (typeId) {
		case 1:
			radius = 11;
			break;
		case 2:
			radius = 11;
			break;
		case 3:
			radius = 11;
			break;
		case 4:
			radius = 15;
			break;
		case 7:
			radius = 11;
			break;
		case 8:
			radius = 15;
			break;
		case 9:
			radius = 10;
			break;
		case 10:
			radius = 11;
			break;
		case 11:
			radius = 15;
			break;
		case 6:
			radius = 10;
			break;
		case 5:
			radius = 0;
			break;
		case 12:
			radius = 0;
			break;
		case 13:
			radius = 0;
			break;
		case 14:
			radius = 0;
			break;
		case 15:
			radius = 0;
			break;
		case 16:
			radius = 11;
			break;
		case 19:
			radius = 11;
			break;
		}
		return radius;
	}

	/**
	 * Unlike the other tables, type 16 gets 0 here, although its other frames are non-zero.
	 */
	public static int bothBlockedFirstFrame(int typeId) {
		int lifes = 0;
		switch (typeId) {
		case 1:
			lifes = 6;
			break;
		case 2:
			lifes = 6;
			break;
		case 3:
			lifes = 6;
			break;
		case 4:
			lifes = 11;
			break;
		case 6:
			lifes = 6;
			break;
		case 7:
			lifes = 6;
			break;
		case 8:
			lifes = 11;
			break;
		case 9:
			lifes = 6;
			break;
		case 10:
			lifes = 6;
			break;
		case 11:
			lifes = 11;
			break;
		case 5:
			lifes = 0;
			break;
		case 12:
			lifes = 0;
			break;
		case 13:
			lifes = 0;
			break;
		case 14:
			lifes = 0;
			break;
		case 15:
			lifes = 0;
			break;
		case 16:
			lifes = 0;
			break;
		case 19:
			lifes = 6;
			break;
		}
		return lifes;
	}

	public static int bottomBlockedFirstFrame(int typeId) {
		int range = 0;
		switch (typeId) {
		case 1:
			range = 9;
			break;
		case 2:
			range = 9;
			break;
		case 3:
			range = 9;
			break;
		case 4:
			range = 13;
			break;
		case 7:
			range = 9;
			break;
		case 8:
			range = 13;
			break;
		case 9:
			range = 8;
			break;
		case 10:
			range = 9;
			break;
		case 11:
			range = 13;
			break;
		case 6:
			range = 8;
			break;
		case 5:
			range = 0;
			break;
		case 12:
			range = 0;
			break;
		case 13:
			range = 0;
			break;
		case 14:
			range = 0;
			break;
		case 15:
			range = 0;
			break;
		case 16:
			range = 9;
			break;
		case 19:
			range = 9;
			break;
		}
		return range;
	}

	/**
	 * Types 12 and 13 get 7 here, even though their other blocked frames (top, bottom and both
	 * blocked first) are all 0.
	 */
	public static int bothBlockedLastFrame(int typeId) {
		int power = 0;
		switch (typeId) {
		case 1:
			power = 8;
			break;
		case 2:
			power = 8;
			break;
		case 3:
			power = 8;
			break;
		case 4:
			power = 12;
			break;
		case 7:
			power = 8;
			break;
		case 8:
			power = 12;
			break;
		case 9:
			power = 7;
			break;
		case 10:
			power = 8;
			break;
		case 11:
			power = 12;
			break;
		case 6:
			power = 7;
			break;
		case 5:
			power = 0;
			break;
		case 12:
			power = 7;
			break;
		case 13:
			power = 7;
			break;
		case 14:
			power = 0;
			break;
		case 15:
			power = 0;
			break;
		case 16:
			power = 8;
			break;
		case 19:
			power = 8;
			break;
		}
		return power;
	}

	/**
	 * Every listed type gets at least 2, including 5 and 12 to 15, which are 0 in the other
	 * tables. Only unlisted types get 0.
	 */
	public static int freeLastFrame(int typeId) {
		int sht = 0;
		switch (typeId) {
		case 1:
			sht = 2;
			break;
		case 2:
			sht = 2;
			break;
		case 3:
			sht = 2;
			break;
		case 4:
			sht = 7;
			break;
		case 5:
			sht = 2;
			break;
		case 6:
			sht = 2;
			break;
		case 7:
			sht = 2;
			break;
		case 8:
			sht = 7;
			break;
		case 9:
			sht = 2;
			break;
		case 10:
			sht = 2;
			break;
		case 11:
			sht = 7;
			break;
		case 12:
			sht = 2;
			break;
		case 13:
			sht = 2;
			break;
		case 14:
			sht = 2;
			break;
		case 15:
			sht = 2;
			break;
		case 16:
			sht = 2;
			break;
		case 19:
			sht = 2;
			break;
		}
		return sht;
	}
	
	/**
	 * The switch has no cases, so this returns 0 for every type.
	 */
	public static int freeFirstFrame(int typeId) {
		int sht = 0;
		switch (typeId) {
		
		}
		return sht;
	}
	
}
