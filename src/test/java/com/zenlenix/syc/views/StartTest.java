/*
 * Drives the activity's lifecycle through Robolectric's controller: a first start, a trip to the
 * background and back, and Back on the main menu.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlenix.currency.AnalyticsTracker;

import org.andengine.entity.IEntity;
import org.junit.Test;

/** The program starts as a phone starts it, leaves and comes back, and quits from the main menu. */
public class StartTest extends GameTestCase {

	@Test
	public void startsToTheMainMenuWithTheFirstStartCurrency() {
		startFresh();

		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(texts().contains("Play"));
		assertTrue(texts().contains("Store"));
		boolean soundToggleShown = false;
		// Only direct children of the main menu scene are searched for a visible sound toggle.
		for (int i = 0; i < scene().getChildCount(); i++) {
			IEntity child = scene().getChildByIndex(i);
			soundToggleShown |= child instanceof SoundToggleButton && child.isVisible();
		}
		assertTrue(soundToggleShown);
		// A first start is expected to grant 15 eggs and 500 coins.
		assertEquals(15, AnalyticsTracker.getInstance(activity).getEggs());
		assertEquals(500, AnalyticsTracker.getInstance(activity).getCoins());
	}

	@Test
	public void leavingComingBackAndQuittingWithBackRunWithoutError() {
		start();
		controller.pause().stop();
		run(1);
		controller.restart().resume();
		run(1);
		assertTrue(scene() instanceof MainMenuScene);

		// Back on the main menu finishes the activity, while Back on the state map does not.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}
}
