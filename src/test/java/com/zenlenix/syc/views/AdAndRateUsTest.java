/*
 * Plays levels of the first state and leaves each one through the pause menu. It checks on which
 * levels the rate-us dialog appears, what its two buttons do, and that the banner ad returns at
 * every level start after its close button has hidden it.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate-us offer on every third level, and the banner shown at each level start. */
public class AdAndRateUsTest extends PlayTestCase {

	@Test
	public void rateUsShowsOnLevelsThreeSixAndNineUntilAcceptedAndGivesItsCoinsOnce() {
		startLevel(1, 1);
		// Every level of the state open, the offer not taken yet.
		preferences().edit().putInt("STATES_LEVEL1", 10).putBoolean("RATE US", false).commit();

		// Level 1 is not a multiple of three, so no dialog has been made yet.
		leaveLevelFor(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		leaveLevelFor(3);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("Maybe Later", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// Declining opens no store page and leaves the RATE US flag unset, so the offer comes back
		// on level 6.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run(0.1);
		assertFalse(offer.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(preferences().getBoolean("RATE US", false));

		leaveLevelFor(6);
		offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("Absolutely!", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Accepting opens this package's market page and adds 20 coins, so 500 becomes 520.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run(0.1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		continueStory();
		run(1);
		assertEquals("Coins 520", hud("Coins"));

		leaveLevelFor(9);
		// The latest dialog is still the one from level 6, so level 9 made no new offer and paid
		// no more coins.
		assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(520, AnalyticsTracker.getInstance(activity).getCoins());
	}

	@Test
	public void adShowsAtEachLevelStartAndItsCloseButtonHidesItUntilTheNext() {
		startLevel(1, 1);
		View ad = activity.findViewById(R.id.main_adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		activity.findViewById(R.id.close_ad).performClick();
		run(0.1);
		assertEquals(View.INVISIBLE, ad.getVisibility());
		// Neither closing the story panel nor five seconds of play bring the banner back.
		continueStory();
		run(5);
		assertEquals(View.INVISIBLE, ad.getVisibility());

		leaveLevelFor(1);
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	/** Continues past the story, goes back to the levels by the pause menu and opens the given level. */
	private void leaveLevelFor(int level) {
		// The menu button is on the HUD of a running level, so a story panel still on top is
		// closed first.
		if (topScene() instanceof MessageMenuScene)
			continueStory();
		tapEntity(byName(activity.getHudController(), "MenuButton"));
		tapText(activity.getString(R.string.txt_BacktoLevel));
		openLevel(level);
	}
}
