/*
 * Opens the store from the main menu or from a failed level and checks what its buttons do.
 * Currency is written to the VC_SYC preferences before start, so the store shows known counters. A
 * billing observer registered around one tap records the purchase answer, and Robolectric's
 * shadows record the started offer wall and the toasts shown. failLevel drives level 1 to its fail
 * screen.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zenlenix.currency.AnalyticsTracker;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

/** The store: its counters, an egg pack through billing, the offer wall and the way out. */
public class StoreMenuTest extends GameTestCase {

	@Test
	public void storeShowsTheStoredCountersAndAnUnpaidEggPackCreditsNothing() {
		storeCurrency(42, 777);
		start();
		tapText("Store");
		assertTrue(texts().contains("42 Eggs"));
		assertTrue(texts().contains("777 Coins"));

		// The observer records each purchase state change as item id and state; the other
		// callbacks stay empty.
		final List<String> answers = new ArrayList<String>();
		AbstractBillingObserver billing = new AbstractBillingObserver(activity) {
			public void onBillingChecked(boolean supported) {
			}

			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String payload) {
				answers.add(itemId + " " + state);
			}

			public void onRequestPurchaseResponse(String itemId, ResponseCode response) {
			}
		};
		// The observer is registered only around the tap, so it hears just this purchase, and is
		// removed before the assertions.
		BillingController.registerObserver(billing);
		// Toasts are counted before and after, so a purchase that shows any message fails the
		// test.
		int toasts = toasts();
		tapText("30 Eggs");
		run(0.5);
		BillingController.unregisterObserver(billing);

		// One cancelled answer is expected, with no toast and the egg count unchanged at 42.
		assertEquals("[syc1 CANCELLED]", answers.toString());
		assertEquals(toasts, toasts());
		assertEquals(42, AnalyticsTracker.getInstance(activity).getEggs());
		assertTrue(texts().contains("42 Eggs"));
	}

	@Test
	public void freeEggsOpensTheOfferWallAndBackClosesTheStore() {
		storeCurrency(42, 777);
		start();
		tapText("Store");
		int toasts = toasts();
		tapText("Free Eggs");
		// The tap must start the offer wall for a result, with request code 255 and the offer wall
		// intent action.
		IntentForResult offerWall = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(255, offerWall.requestCode);
		assertEquals("com.sponsorpay.sdk.android.publisher.OFFER_WALL", offerWall.intent.getAction());

		// Back from the offer wall: the coin server's stand-in has no new coins.
		controller.pause().resume();
		// The resumed activity gets a second, then coins, eggs and toasts are compared with their
		// values from before the tap.
		run(1);
		assertEquals(777, AnalyticsTracker.getInstance(activity).getCoins());
		assertEquals(42, AnalyticsTracker.getInstance(activity).getEggs());
		assertEquals(toasts, toasts());

		// Back on a store opened from the main menu leaves the main menu with nothing over it.
		tapText("Back");
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), topScene());
	}

	@Test
	public void storeFromAFailedLevelGoesBackToLevelSelectByBackOrTheBackKey() {
		start();
		openLevelSelect(1);
		failLevel();
		// Back on the fail screen keeps it on top.
		activity.onBackPressed();
		assertTrue(topScene() instanceof LevelFailScene);
		tapText("Store");
		assertTrue(topScene() instanceof StoreMenuScene);
		tapText("Back");
		assertTrue(scene() instanceof LevelSelectScene);
		assertSame(scene(), topScene());

		// Second round: the Back key on that store also lands on level select.
		failLevel();
		tapText("Store");
		activity.onBackPressed();
		assertTrue(scene() instanceof LevelSelectScene);
		assertSame(scene(), topScene());
	}

	/** From level select, starts level 1 and loses every life. */
	private void failLevel() {
		// A 1.5 s run lets the level load and show its story, and Continue closes the story.
		// recordKill is then called until getRemaining reaches 0, which the test expects to end on
		// the fail screen.
		tapEntity(find(scene(), LevelTouchButton.class, 1));
		run(1.5);
		tapText("Continue");
		while (activity.getLevelController().getRemaining() > 0)
			activity.getLevelController().recordKill();
		run(0.5);
		assertTrue(topScene() instanceof LevelFailScene);
	}

	private static int toasts() {
		// Counts every toast the application has shown so far, as Robolectric's shadow records
		// them.
		return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
	}

	/** The eggs and coins a player has stored from earlier games. */
	private static void storeCurrency(int eggs, int coins) {
		// The counts are written with the initialized flag set, before start, so the store opens
		// showing them.
		RuntimeEnvironment.getApplication().getSharedPreferences("VC_SYC", Context.MODE_PRIVATE).edit()
				.putBoolean("VC_SYC_VC_Initialized_Pref_Key", true).putInt("VC_GAME_EGGS", eggs)
				.putInt("VC_GAME_COINS", coins).commit();
	}
}
