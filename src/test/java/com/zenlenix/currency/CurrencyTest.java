/*
 * Runs the currency singleton on a plain Robolectric activity and checks the starting grant, egg
 * pack purchases and the egg-to-coin exchange.
 */
package com.zenlenix.currency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zenlenix.syc.gamedata.EggPacks;

import net.robotmedia.billing.BillingController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The currency jobs as the game's activity starts and calls them. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {

	private Activity activity;
	private AnalyticsTracker tracker;

	@Before
	public void startCurrency() throws Exception {
		// Both singletons keep a static instance field, and clearing it makes each test a fresh
		// install with no balances carried over.
		for (Class<?> singleton : new Class<?>[] { AnalyticsTracker.class, BillingHelper.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		tracker = AnalyticsTracker.getInstance(activity);
		tracker.init(EggPacks.eggCounts, EggPacks.priceLabels, EggPacks.productIds, "SYC", "GAME_EGGS",
				"GAME_COINS", 15, 500, 15, 1);
		// Runs the work posted to the main looper so that init has finished before a test reads
		// balances.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstStartGrantsFifteenEggsAndFiveHundredCoinsOnce() {
		assertEquals(15, tracker.getEggs());
		assertEquals(500, tracker.getCoins());
		tracker.spendEggs(5);
		// A second init must not grant the starting eggs again, so 15 minus the 5 spent stays 10.
		tracker.init(EggPacks.eggCounts, EggPacks.priceLabels, EggPacks.productIds, "SYC", "GAME_EGGS",
				"GAME_COINS", 15, 500, 15, 1);
		assertEquals(10, tracker.getEggs());
	}

	@Test
	public void eggPackCreditsOnlyWhenThePurchaseIsPaid() {
		// With no paid answer queued, the purchase leaves the 15 eggs as they were.
		tracker.purchase(EggPacks.productIds[0], activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15, tracker.getEggs());

		BillingController.answerNextPurchasePaid();
		tracker.purchase(EggPacks.productIds[1], activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15 + 60, tracker.getEggs());
	}

	@Test
	public void exchangeMovesEggsToCoinsAndIsRefusedWhenEggsAreShort() {
		// Each result is {eggs left, coins}: 15 - 10 = 5 eggs and 500 + 150 = 650 coins. The
		// second try finds only 5 eggs, gets -1 for coins and changes neither balance.
		assertArrayEquals(new int[] { 5, 650 }, tracker.exchangeEggs(10));
		assertArrayEquals(new int[] { 5, -1 }, tracker.exchangeEggs(10));
		assertEquals(5, tracker.getEggs());
		assertEquals(650, tracker.getCoins());
	}
}
