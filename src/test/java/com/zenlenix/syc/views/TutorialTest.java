/*
 * Plays the tutorial levels through PlayTestCase and follows each hint in turn. The hint's text is
 * read from the TutorialHint under the game scene's child at index 15 and compared with the string
 * resource wrapped at 15 characters. Progress is set up or checked through the TRAINING and
 * P_TRAINING preferences. Each test checks that only the marked cell or button moves the tutorial
 * on, while the level clock or the chickens wait.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.R;
import com.zenlenix.syc.defence.TileMover;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;
import org.junit.Test;

/** The in-game tutorial on state 1 levels 1 and 2, and the power-up tutorial after the first level complete. */
public class TutorialTest extends PlayTestCase {

	@Test
	public void levelOneHintsFollowBuildUpgradeAndBuyOutWhileTheFieldWaits() {
		startFresh();
		enterLevel(1, 1);
		continueStory();
		assertHint(R.string.txt_show_d_menu);
		// The pointer bobs on the marked spot (528, 400), not on the hint box above it.
		assertEquals(405, activity.getGameScene().getChildByIndex(15).getChildByIndex(0).getY(), 5);
		assertCountdownStill();

		tapCell(4, 6); // not the marked cell
		// A cell other than the marked one opens no build menu and keeps the hint.
		assertFalse(activity.getTowerBuildManager().placementMenu.isVisible());
		assertHint(R.string.txt_show_d_menu);
		// The marked cell, the fire tower's button, the new tower and its Upgrade button each move
		// the hint one step on, and the clock stays still throughout.
		tapCell(4, 7);
		assertHint(R.string.txt_place_d_item);
		tapEntity(menuButton(5)); // the fire tower
		assertHint(R.string.txt_d_tower_tap);
		tapCell(4, 7);
		assertHint(R.string.txt_power_up);
		tapEntity(byName(scene(), "UpgradeButton"));
		assertHint(R.string.txt_free_tile);
		assertCountdownStill();

		tapCell(4, 4); // level 1's buyable cross
		tapEntity(byName(scene(), "BuyButton"));
		// The buy-out ends the hints and stores TRAINING as 6.
		assertNull(hint());
		assertEquals(6, preferences().getInt("TRAINING", 0));
		// Now the level clock runs: the countdown is shown and its text changes over two more
		// seconds.
		run(2);
		String countdown = activity.getHudController().timeText.getText().toString();
		assertTrue(activity.getHudController().timeText.isVisible());
		run(2);
		assertNotEquals(countdown, activity.getHudController().timeText.getText().toString());
		assertEquals("Coins 320", hud("Coins")); // 500 - 130 tower - 30 upgrade - 20 buy-out
	}

	@Test
	public void levelTwoHintWaitsForTheMarkedPathTileAndDoesNotComeBack() {
		// As level 1's hints, its win and the power-up tutorial leave the preferences.
		preferences().edit().putInt("TRAINING", 6).putInt("STATES_LEVEL1", 2).putInt("P_TRAINING", 2).commit();
		startFresh();
		enterLevel(1, 2);
		continueStory();
		// No hint shows at first; within 60 s of play, the chicken-direction hint appears.
		assertNull(hint());
		runUntil(60, () -> hint() != null);
		assertHint(R.string.txt_chick_direction);
		// While that hint shows, the first chicken does not move.
		TileMover chicken = chickens()[0];
		float x = chicken.getX();
		run(2);
		assertEquals(x, chicken.getX(), 0);

		// Tapping the marked path tile hides the hint, sets TRAINING to 50 and lets the chicken
		// move again.
		tapCell(4, 7);
		assertNull(hint());
		assertEquals(50, preferences().getInt("TRAINING", 0));
		run(1);
		assertNotEquals(x, chicken.getX(), 0);

		// Replaying from the HUD menu must not bring the hint back within 60 s.
		tapEntity(byName(activity.getHudController(), "MenuButton"));
		tapText(activity.getString(R.string.txt_Repaly));
		continueStory();
		run(60);
		assertNull(hint());
	}

	@Test
	public void powerUpHintsFollowTheFirstWinAndOnlyTheMarkedButtonsAnswer() {
		// A fixed seed repeats the level's random choices on every run; TRAINING 50 is the value
		// the level-two hint leaves.
		MathUtils.RANDOM.setSeed(8);
		preferences().edit().putInt("TRAINING", 50).commit();
		startFresh();
		enterLevel(1, 1);
		continueStory();
		int[][] cells = { { 2, 1 }, { 4, 1 }, { 2, 0 }, { 4, 0 }, { 2, 2 }, { 4, 2 }, { 2, 3 }, { 4, 3 }, { 5, 1 }, { 5, 0 } };
		// Each step plays 1 s, for up to 300 steps or until the complete screen is on top.
		// Whenever 130 coins are at hand, it builds a fire tower (kind 5) on the next listed cell,
		// for at most ten towers.
		for (int i = 0, built = 0; i < 300 && !(topScene() instanceof LevelCompleteScene); i++, run(1))
			if (built < cells.length && activity.getLevelController().getCoins() >= 130)
				build(cells[built][0], cells[built++][1], 5);
		assertTrue(topScene() instanceof LevelCompleteScene);
		assertShown(R.string.txt_powerup_step1);

		// While step 1 shows, Replay and Next do nothing; only Back to Level answers. On level
		// select, step 2 keeps level 2 from opening.
		tapText(activity.getString(R.string.txt_Repaly));
		tapText(activity.getString(R.string.txt_Next));
		assertTrue(topScene() instanceof LevelCompleteScene);
		tapText(activity.getString(R.string.txt_BacktoLevel));
		assertTrue(scene() instanceof LevelSelectScene);
		assertShown(R.string.txt_powerup_step2);
		openLevel(2);
		assertTrue(scene() instanceof LevelSelectScene);

		// During step 3 only the lives offer answers: the coin offer and Back change nothing.
		// Lives cost 2 eggs, keep P_TRAINING at 2 and remove the hint.
		tapEntity(find(scene(), PowerBoostButton.class, 11));
		assertTrue(topScene() instanceof PowerBoostMenu);
		assertShown(R.string.txt_powerup_step3);
		int eggs = AnalyticsTracker.getInstance(activity).getEggs();
		tapText("+150 Coins\n10 Eggs");
		tapText("Back");
		assertEquals(eggs, AnalyticsTracker.getInstance(activity).getEggs());
		assertTrue(topScene() instanceof PowerBoostMenu);
		tapText("+5 Lives\n2 Eggs");
		assertEquals(eggs - 2, AnalyticsTracker.getInstance(activity).getEggs());
		assertEquals(2, preferences().getInt("P_TRAINING", 0));
		assertFalse(texts().contains(hintText(R.string.txt_powerup_step3)));

		// With the tutorial done, level 2 opens from level select.
		tapText("Back");
		openLevel(2);
		assertTrue(scene() instanceof GameScene);
		assertEquals(2, activity.getLevelNo());
	}

	/** The field's level clock does not run: no countdown shows, or it stands still. */
	private void assertCountdownStill() {
		// Visibility and text are joined, so a countdown that stays hidden also passes.
		String before = activity.getHudController().timeText.isVisible() + "" + activity.getHudController().timeText.getText();
		run(2);
		assertEquals(before, activity.getHudController().timeText.isVisible() + "" + activity.getHudController().timeText.getText());
	}

	private String hintText(int id) {
		// The resource string wrapped at 15 characters is the form the shown hint is compared in.
		return GameUtils.wrapText(activity.getString(id), 15);
	}

	private void assertShown(int id) {
		// When the text is missing, the failure message lists every text on screen.
		assertTrue(texts() + "", texts().contains(hintText(id)));
	}

	/** The in-game hint shows the given text. */
	private void assertHint(int id) {
		assertEquals(hintText(id), hint());
	}

	/** The in-game hint's text, or null while it is hidden. */
	private String hint() {
		// A hidden hint gives null, so callers can wait for it to appear or check that it is gone.
		TutorialHint hint = find(activity.getGameScene().getChildByIndex(15), TutorialHint.class, -1);
		return hint.isVisible() ? find(hint, Text.class, -1).getText().toString() : null;
	}
}
