/*
 * Opens the Power Boost menu from state 1's level select and taps its offers by their full button
 * text, line break included. Each tap is checked against the eggs and coins in AnalyticsTracker,
 * the activity's boost fields and the labels shown.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenlenix.currency.AnalyticsTracker;

import org.junit.Test;

/** The Power Boost menu of level select: eggs for coins, lives and attack for the next level. */
public class MenuPowerBoostTest extends GameTestCase {

	@Test
	public void boostsSpendEggsAsTheMenuSaysAndTooFewEggsOpenTheStore() {
		start();
		AnalyticsTracker.getInstance(activity).addEggs(20);
		openLevelSelect(1);
		tapText("Power Boost");
		assertTrue(topScene() instanceof PowerBoostMenu);
		assertTrue(texts().contains("Eggs: 35"));
		assertTrue(texts().contains("Coins: 500"));

		// Egg arithmetic: 35 shown after 20 are added; attack costs 5, leaving 30. The coin offer
		// then spends all 30 and adds 450 to the 500 coins, giving 950.
		tapText("+20% Attack\n5 Eggs");
		assertEquals(20, activity.attackBoostPercent);
		assertEquals(30, eggs());
		assertTrue(texts().contains("Eggs 30"));

		tapText("+450 Coins\n30 Eggs");
		assertEquals(0, eggs());
		assertEquals(950, AnalyticsTracker.getInstance(activity).getCoins());
		assertTrue(texts().contains("Eggs 0"));
		assertTrue(texts().contains("Coins 950"));

		// With 0 eggs, the lives offer adds no lives and opens the store over level select
		// instead.
		tapText("+5 Lives\n2 Eggs");
		assertEquals(0, activity.extraLives);
		assertEquals(0, eggs());
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(topScene() instanceof StoreMenuScene);

		// Back leaves the store for level select, and the boost bought stays for the next level.
		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertTrue(scene() instanceof LevelSelectScene);
		assertEquals(20, activity.attackBoostPercent);
	}

	@Test
	public void livesBoostIsCountedAndBackOrTheBackKeyCloseTheMenu() {
		start();
		openLevelSelect(1);
		tapText("Power Boost");
		// Both lives offers together: 3 + 2 eggs spent leave 10, so 15 were there before, and 10 +
		// 5 lives give 15.
		tapText("+10  Lives\n3 Eggs");
		tapText("+5 Lives\n2 Eggs");
		assertEquals(15, activity.extraLives);
		assertEquals(10, eggs());
		tapText("Back");
		assertSame(scene(), topScene());
		assertTrue(scene() instanceof LevelSelectScene);

		tapText("Power Boost");
		assertTrue(texts().contains("Eggs: 10"));
		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertTrue(scene() instanceof LevelSelectScene);
		assertEquals(15, activity.extraLives);
	}

	private int eggs() {
		return AnalyticsTracker.getInstance(activity).getEggs();
	}
}
