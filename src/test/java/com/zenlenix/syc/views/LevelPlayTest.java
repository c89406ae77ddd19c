package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlenix.syc.R;
import com.zenlenix.syc.defence.Enemy;
import com.zenlenix.syc.defence.PlacedTile;
import com.zenlenix.syc.defence.TileMover;
import com.zenlenix.syc.gamedata.StoryText;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.text.Text;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** A level plays by the clock: the story, the waves, the speed button and the pause menu. */
public class LevelPlayTest extends PlayTestCase {

	@Test
	public void theStoryShowsTheStateAndTheLevelsStoryAndContinueStartsTheLevel() {
		startLevel(1, 1);

		assertTrue(topScene() instanceof MessageMenuScene);
		assertTrue(texts().contains(activity.getString(StoryText.stateNameId(1))));
		assertTrue(texts().contains(GameUtils.wrapText(activity.getString(StoryText.storyTextId(1, 1)), 40)));
		// The level waits while the story is read.
		run(8);
		assertFalse(walking());

		continueStory();
		assertTrue(topScene() instanceof GameScene);
		assertTrue(activity.getHudController().isVisible());
		assertTrue(texts().contains("Eggs 15"));
		assertTrue(texts().contains("Coins 500"));
		assertTrue(texts().contains("Wave 1 of 6"));
		assertTrue(texts().contains("Lives 7"));
		assertTrue(activity.getHudController().timeText.isVisible());
	}

	@Test
	public void wavesSendChickensAlongThePathAndPredatorsFromTheirDensCatchThemForALifeEach() {
		// Georgia level 5 has a cave, a tree and a hole, and ten waves.
		startLevel(1, 5);
		continueStory();
		assertEquals("Wave 1 of 10", hud("Wave"));
		Text countdown = activity.getHudController().timeText;
		// The countdown drops at least once a second before the wave starts.
		int count = Integer.parseInt(countdown.getText().toString());
		run(1);
		assertTrue(Integer.parseInt(countdown.getText().toString()) < count);
		assertFalse(walking());

		// The countdown ends: the chickens leave the start tile one after another and walk the path.
		assertTrue(runUntil(5, () -> walking()));
		assertFalse(countdown.isVisible());
		assertEquals(3, chickens().length);
		TileMover first = chickens()[0];
		float x = first.getX(), y = first.getY();
		run(2);
		// About 40 px a second: 80 px in 2 s, within 2 px, with y unchanged on this stretch.
		assertEquals(x + 80, first.getX(), 2);
		assertEquals(y, first.getY(), 0.5f);
		assertTrue(chickens()[1].isVisible());

		// Predators come out of the cave (1,1), the tree (1,11) and the hole (6,11), and each chicken
		// they catch costs a life.
		final List<String> dens = new ArrayList<String>();
		final List<Enemy> seen = new ArrayList<Enemy>();
		final Set<TileMover> lost = new HashSet<TileMover>();
		final Callable<Boolean> watch = () -> {
			for (Enemy predator : predators())
				if (!seen.contains(predator)) {
					seen.add(predator);
					// Row, column of the predator's cell when first seen, with 74 px cells: x 814
					// gives column 11.
					String den = Math.round(predator.getY() / 74) + "," + Math.round(predator.getX() / 74);
					if (!dens.contains(den))
						dens.add(den);
				}
			for (TileMover chicken : chickens())
				if (chicken.isDead())
					lost.add(chicken);
			return dens.size() == 3 && !lost.isEmpty();
		};
		assertTrue(runUntil(120, watch));
		assertTrue(dens.contains("1,1") && dens.contains("1,11") && dens.contains("6,11"));
		// This level starts with 15 lives, and each caught chicken takes one.
		assertTrue(runUntil(1, () -> watch.call() && hud("Lives").equals("Lives " + (15 - lost.size()))));

		// A wave ends when each chicken is home or caught: its predators go, and the next countdown
		// brings one more chicken.
		final int wave = Integer.parseInt(hud("Wave").split(" ")[1]);
		assertTrue(runUntil(60, () -> hud("Wave").equals("Wave " + (wave + 1) + " of 10")));
		assertTrue(countdown.isVisible());
		for (Enemy predator : seen)
			assertFalse(predators().contains(predator));
		// Wave 1 has 3 chickens, so wave n + 1 has 3 + n.
		assertTrue(runUntil(6, () -> chickens().length == 3 + wave && chickens()[0].isVisible()));
	}

	@Test
	public void aMediumMapLevelLoadsItsTwentyByThirteenBoardAndItsChickensWalkIt() {
		startLevel(1, 6);
		continueStory();
		// 20 by 13 cells of 74 px make 1480 by 962.
		assertEquals(20 * 74, activity.getBoardLoader().getBoardLayer().getWidth(), 0);
		assertEquals(13 * 74, activity.getBoardLoader().getBoardLayer().getHeight(), 0);
		assertTrue(runUntil(15, () -> walking()));
		// The same 40 px a second as on the small board.
		assertEquals(40, walked(1), 2);
	}

	@Test
	public void chickensReachTheExitInTheLastColumnWhileARockLiesBesideIt() {
		// In Georgia's third level a rock falls beside the exit (row 4, last column) in wave one.
		startLevel(1, 3);
		continueStory();
		assertTrue(runUntil(60, () -> {
			for (TileMover chicken : chickens())
				if (chicken.isFinished())
					return true;
			return false;
		}));
		// State 2 of cell (4,12) is the rock from wave one, and the chickens still reached the
		// exit.
		assertEquals(2, ((PlacedTile) cell(4, 12)).getState());
	}

	@Test
	public void theSpeedButtonDoublesTheGameSpeedAndBack() {
		playUntilTheChickensWalk();
		ScaledAnimatedSprite speed = (ScaledAnimatedSprite) byName(activity.getHudController(), "SpeedToggleButton");

		// 40, then 80, then 40 px a second: the toggle doubles the speed and then halves it,
		// showing tile 1 while fast.
		assertEquals(40, walked(1), 2);
		tapEntity(speed);
		assertEquals(1, speed.getCurrentTileIndex());
		assertEquals(80, walked(1), 2);
		tapEntity(speed);
		assertEquals(0, speed.getCurrentTileIndex());
		assertEquals(40, walked(1), 2);
	}

	@Test
	public void thePauseButtonOrBackFreezeTheFieldUntilResume() {
		playUntilTheChickensWalk();

		tapPause();
		assertPausedAndFrozen();
		tapText(activity.getString(R.string.resume));
		assertTrue(topScene() instanceof GameScene);
		assertTrue(activity.getHudController().isVisible());
		// More than 30 px in the next second means the chickens walk again.
		assertTrue(walked(1) > 30);

		// Back pauses just as the pause button does.
		activity.onBackPressed();
		assertPausedAndFrozen();
		tapText(activity.getString(R.string.resume));
		assertTrue(walked(1) > 30);
	}

	@Test
	public void thePauseMenuReplaysTheLevelOrGoesBackToTheLevels() {
		startLevel(1, 1);
		continueStory();
		build(2, 5, 5);
		// A tower is built and the chickens are out before the replay, so the reset shows in
		// coins, cell and wave.
		assertTrue(runUntil(20, () -> walking() && chickens()[0].getX() > 200));

		activity.onBackPressed();
		tapText(activity.getString(R.string.txt_Repaly));
		assertTrue(topScene() instanceof MessageMenuScene);
		continueStory();
		assertNull(cell(2, 5));
		assertEquals("Coins 500", hud("Coins"));
		assertEquals("Wave 1 of 6", hud("Wave"));
		// A replay starts with the countdown again, before any chicken walks.
		assertFalse(walking());
		assertTrue(runUntil(6, () -> walking()));

		tapPause();
		tapText(activity.getString(R.string.txt_BacktoLevel));
		assertTrue(scene() instanceof LevelSelectScene);
		assertEquals(3, activity.screenState);
	}

	@Test
	public void aPausedLevelStaysPausedWhenThePhoneLeavesTheGameAndComesBack() {
		playUntilTheChickensWalk();
		tapPause();

		// The phone leaves and comes back, and the pause must survive the resume.
		controller.pause().stop();
		controller.restart().resume();
		run(1);
		assertPausedAndFrozen();
	}

	/** Starts Georgia's first level and plays until its first chicken walks. */
	private void playUntilTheChickensWalk() {
		startLevel(1, 1);
		continueStory();
		assertTrue(runUntil(6, () -> walking()));
	}

	private void tapPause() {
		tapEntity(byName(activity.getHudController(), "MenuButton"));
	}

	/** The wave's first chicken has left the start tile. */
	private boolean walking() {
		// The first chicken stays hidden until it leaves the start tile.
		return chickens().length > 0 && chickens()[0].isVisible();
	}

	/** How far the first chicken walks in the given seconds. */
	private float walked(double seconds) {
		float x = chickens()[0].getX();
		run(seconds);
		return chickens()[0].getX() - x;
	}

	private void assertPausedAndFrozen() {
		assertTrue(topScene() instanceof PauseMenuScene);
		assertTrue(texts().contains(activity.getString(R.string.txt_pause)));
		assertFalse(activity.getHudController().isVisible());
		String countdown = activity.getHudController().timeText.getText().toString();
		// Not a pixel moved in 2 s, and the countdown text unchanged.
		assertEquals(0, walked(2), 0);
		assertEquals(countdown, activity.getHudController().timeText.getText().toString());
	}
}
