/*
 * Wins and loses levels using fire towers, the speed button and long runs of the clock. It then
 * checks the end panels, what reaches the currency singleton and the open-level counts kept in
 * preferences. defendAndWin and loseTheLevel run the clock until the complete or fail panel is on
 * top, and starsLit counts the lit stars on that panel. Each test follows the panel's Next,
 * Replay, Levels or Store button to where it leads.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.defence.TileMover;
import com.zenlenix.syc.gamedata.StoryText;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A level ends: complete after its last wave, or failed when its lives run out. */
public class LevelEndTest extends PlayTestCase {

	/**
	 * Seven cells of the three-by-three block in the top-left corner: every cell but 0,0 and the
	 * centre 1,1.
	 */
	private static final int[][] BY_THE_CAVE = { { 0, 1 }, { 0, 2 }, { 1, 0 }, { 1, 2 }, { 2, 0 }, { 2, 1 }, { 2, 2 } };

	@Test
	public void afterTheLastWaveTheStarsShowTheEarningsAreStoredAndTheNextLevelOpens() {
		startLevel(1, 1, 2000);
		continueStory();
		defendAndWin(BY_THE_CAVE);
		// The coins left in the level after the towers are paid for; the win adds 150 to them.
		int purse = activity.getLevelController().getCoins();

		assertTrue(texts().contains("Level Complete"));
		// Every chicken home: three stars, as many eggs, and 150 coins on top of the purse.
		assertEquals(3, starsLit());
		assertTrue(texts().contains("3"));
		assertTrue(texts().contains("" + (150 + purse)));
		// Three stars bring three eggs on top of the 15 of a fresh install, and the tracker's
		// coins become the level's purse plus 150.
		assertEquals(15 + 3, AnalyticsTracker.getInstance(activity).getEggs());
		assertEquals(150 + purse, AnalyticsTracker.getInstance(activity).getCoins());
		// The open-level count for state 1 moves from 1 to 2.
		assertEquals(2, preferences().getInt("STATES_LEVEL1", 1));

		// The panel is still there when the phone leaves the game and comes back.
		controller.pause().stop();
		controller.restart().resume();
		run(1);
		assertTrue(topScene() instanceof LevelCompleteScene);

		tapText("Next");
		assertTrue(texts().contains(GameUtils.wrapText(activity.getString(StoryText.storyTextId(1, 2)), 40)));
		continueStory();
		assertEquals("Wave 1 of 7", hud("Wave"));
		assertEquals("Coins " + (150 + purse), hud("Coins"));
	}

	@Test
	public void theCompletePanelReplaysOrGoesBackToTheLevelsAndAReplayKeepsLaterLevelsOpen() {
		preferences().edit().putInt("STATES_LEVEL1", 4).commit();
		startLevel(1, 1, 2000);
		continueStory();
		defendAndWin(BY_THE_CAVE);
		// Winning a level again does not lower an open count of 4 to 2.
		assertEquals(4, preferences().getInt("STATES_LEVEL1", 1));

		tapText("Replay");
		assertTrue(topScene() instanceof MessageMenuScene);
		continueStory();
		assertEquals("Wave 1 of 6", hud("Wave"));
		assertNull(cell(2, 1));
		defendAndWin(BY_THE_CAVE);

		tapText("Levels");
		assertTrue(scene() instanceof LevelSelectScene);
		// Level 4 shows tile 1 and level 5 shows tile 2, in line with the count of 4 that the
		// replay kept.
		assertEquals(1, find(scene(), LevelTouchButton.class, 4).getCurrentTileIndex());
		assertEquals(2, find(scene(), LevelTouchButton.class, 5).getCurrentTileIndex());
	}

	@Test
	public void finishingAStatesLastLevelOpensTheNextState() {
		startLevel(3, 7, 5000);
		continueStory();
		// Pennsylvania's last level sends predators from a cave, a tree and a hole.
		defendAndWin(new int[][] { { 0, 1 }, { 0, 2 }, { 1, 0 }, { 1, 2 }, { 2, 0 }, { 2, 1 }, { 2, 2 },
				{ 0, 10 }, { 0, 12 }, { 1, 10 }, { 1, 12 }, { 2, 10 }, { 2, 11 }, { 2, 12 },
				{ 5, 10 }, { 5, 11 }, { 5, 12 }, { 6, 10 }, { 6, 12 }, { 7, 10 }, { 7, 11 }, { 7, 12 } });

		tapText("Next");
		// Next on a state's last level opens state 4 and shows a toast, but the complete panel
		// stays on top.
		assertEquals("You have cleared all levels of State 3", ShadowToast.getTextOfLatestToast());
		assertEquals(4, preferences().getInt("STATES", 1));
		assertTrue(topScene() instanceof LevelCompleteScene);

		tapText("Levels");
		activity.onBackPressed();
		assertTrue(scene() instanceof StateMapScene);
		assertTrue(find(scene(), StateButton.class, 4).getCurrentTileIndex() < 4);
	}

	@Test
	public void whenTheLivesRunOutTheFailPanelShowsAndNothingIsCredited() {
		startLevel(1, 1);
		continueStory();
		build(2, 5, 5);
		loseTheLevel();
		assertTrue(texts().containsAll(Arrays.asList("Level Failed", "Replay", "Levels", "Store")));
		assertEquals("Lives 0", hud("Lives"));
		// A lost level credits nothing: the install's 15 eggs and 500 coins stay even though a
		// tower was bought, and the count stays 1.
		assertEquals(15, AnalyticsTracker.getInstance(activity).getEggs());
		assertEquals(500, AnalyticsTracker.getInstance(activity).getCoins());
		assertEquals(1, preferences().getInt("STATES_LEVEL1", 1));

		tapText("Replay");
		assertTrue(topScene() instanceof MessageMenuScene);
		continueStory();
		// Replay restores the starting lives and coins.
		assertEquals("Lives 7", hud("Lives"));
		assertEquals("Coins 500", hud("Coins"));
		assertEquals("Wave 1 of 6", hud("Wave"));

		loseTheLevel();
		tapText("Store");
		assertTrue(topScene() instanceof StoreMenuScene);
		activity.onBackPressed();
		assertTrue(scene() instanceof LevelSelectScene);

		openLevel(1);
		continueStory();
		loseTheLevel();
		tapText("Levels");
		assertTrue(scene() instanceof LevelSelectScene);
	}

	@Test
	public void aLevelLostWithTheLastChickenOfTheLastWaveStaysLost() {
		startLevel(1, 1, 2000);
		continueStory();
		defend(BY_THE_CAVE);
		// Plays on to the last wave until only one of its chickens is still active.
		assertTrue(runUntil(400, () -> "Wave 6 of 6".equals(hud("Wave")) && activity.getLevelController().isWaveRunning()
				&& Arrays.stream(chickens()).filter(TileMover::isActive).count() == 1));
		// Every life but one goes, then the last with the wave's last chicken, as a catch takes it.
		while (activity.getLevelController().getRemaining() > 1)
			activity.getLevelController().recordKill();
		Arrays.stream(chickens()).filter(TileMover::isActive).findFirst().get().kill(true);
		run(3);

		// The fail panel comes up instead of the complete one, and the 2000 starting coins get no
		// level earnings.
		assertTrue(topScene() instanceof LevelFailScene);
		assertTrue(texts().contains("Level Failed"));
		assertEquals(15, AnalyticsTracker.getInstance(activity).getEggs());
		assertEquals(2000, AnalyticsTracker.getInstance(activity).getCoins());
		assertEquals(1, preferences().getInt("STATES_LEVEL1", 1));
	}

	/** Builds fire towers on the cells and doubles the speed. */
	private void defend(int[][] cells) {
		for (int[] cell : cells)
			build(cell[0], cell[1], 5);
		// The HUD's speed button doubles the game speed, which makes the 400-second wait shorter.
		tapEntity(byName(activity.getHudController(), "SpeedToggleButton"));
	}

	/** Defends the cells and plays until the level is complete. */
	private void defendAndWin(int[][] cells) {
		defend(cells);
		assertTrue(runUntil(400, () -> topScene() instanceof LevelCompleteScene));
	}

	/** Doubles the speed and plays, undefended, until the level fails. */
	private void loseTheLevel() {
		tapEntity(byName(activity.getHudController(), "SpeedToggleButton"));
		assertTrue(runUntil(200, () -> topScene() instanceof LevelFailScene));
	}

	private int starsLit() {
		int lit = 0;
		// Lit stars are the ScaledAnimatedSprites at any depth under the top scene that show tile
		// 1.
		for (IEntity entity : all(topScene()))
			if (entity instanceof ScaledAnimatedSprite && ((ScaledAnimatedSprite) entity).getCurrentTileIndex() == 1)
				lit++;
		return lit;
	}
}
