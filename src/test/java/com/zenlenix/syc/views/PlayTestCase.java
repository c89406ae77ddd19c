package com.zenlenix.syc.views;

import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.defence.Enemy;
import com.zenlenix.syc.defence.ProgressBar;
import com.zenlenix.syc.defence.TextLabelSprite;
import com.zenlenix.syc.defence.TileMover;
import com.zenlenix.syc.defence.Tower;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays levels: enters one through the menus and taps the board, the HUD and the panels. */
public abstract class PlayTestCase extends GameTestCase {

	/**
	 * Starts with tutorials done, the rate-us offer taken and the level open, and enters the level
	 * from the state map by taps.
	 */
	protected void startLevel(int state, int level) {
		startLevel(state, level, 500);
	}

	/** The same, with the given coins stored before the level. */
	protected void startLevel(int state, int level, int coins) {
		// A fixed seed makes the random parts of a level repeat from run to run.
		MathUtils.RANDOM.setSeed(8);
		// Math.max keeps any higher progress a test stored before, so states and levels already
		// open stay open.
		preferences().edit().putBoolean("RATE US", true)
				.putInt("STATES", Math.max(state, preferences().getInt("STATES", 1)))
				.putInt("STATES_LEVEL" + state, Math.max(level, preferences().getInt("STATES_LEVEL" + state, 1))).commit();
		start();
		// Stored after start(), so these coins are in place before the level is entered.
		AnalyticsTracker.getInstance(activity).setSecondary(coins);
		enterLevel(state, level);
	}

	/** From the main menu: Play, the state's flag, then the level's button. */
	protected void enterLevel(int state, int level) {
		openLevelSelect(state);
		run(1);
		openLevel(level);
	}

	/** On level select, taps the level's button and lets the level load. */
	protected void openLevel(int level) {
		tapEntity(find(scene(), LevelTouchButton.class, level));
		run(1);
	}

	/** Taps Continue on the story dialog. */
	protected void continueStory() {
		tapText("Continue");
		run(0.5);
	}

	/** Taps the middle of a board cell (74 px tiles). */
	protected void tapCell(int row, int column) {
		// The centre of a cell: row 4, column 7 gives (7 * 74 + 37, 4 * 74 + 37) = (555, 333).
		tapBoard(column * 74 + 37, row * 74 + 37);
	}

	/** What stands on a board cell: a path tile, an obstacle, a den, a tower, or null. */
	protected Tower cell(int row, int column) {
		return activity.getLevelController().grid[row][column];
	}

	/** The build menu's button for a tower kind (1 fence, 2 hole, 3 cage, 4 sonic, 5 fire, 6 watch). */
	protected TextLabelSprite menuButton(int kind) {
		for (IEntity entity : all(activity.getTowerBuildManager().placementMenu))
			if (entity instanceof TextLabelSprite && ((TextLabelSprite) entity).getIndex() == kind)
				return (TextLabelSprite) entity;
		throw new AssertionError("no button " + kind);
	}

	/** Taps an empty cell and, on the menu that opens, the tower kind's button. */
	protected void build(int row, int column, int kind) {
		tapCell(row, column);
		tapEntity(menuButton(kind));
	}

	/** Taps the tower on a cell, then its overlay's Upgrade or Sell button. */
	protected void tapTowerButton(int row, int column, String button) {
		// The tower is taken before the tap, since its overlay buttons are looked up under it by
		// name.
		IEntity tower = cell(row, column);
		tapCell(row, column);
		tapEntity(byName(tower, button));
	}

	/** A predator's health as its bar shows it, from 1 (full) to 0. */
	protected static float health(Enemy predator) {
		ProgressBar bar = find(predator, ProgressBar.class, -1);
		// The bar's first child is 20 px wide at full health, so a width of 10 px reads as 0.5.
		return ((IAreaShape) bar.getChildByIndex(0)).getWidth() / 20;
	}

	/** Runs until a predator's health drops below what it was when first seen. */
	protected Enemy runUntilAPredatorIsHurt(double seconds) {
		// Each predator is compared with the health first seen, so one that appears already hurt
		// counts only when hurt further.
		final Map<Enemy, Float> seen = new HashMap<Enemy, Float>();
		// A one-slot array lets the lambda hand the hurt predator back.
		final Enemy[] hurt = new Enemy[1];
		runUntil(seconds, () -> {
			for (Enemy predator : predators())
				if (!seen.containsKey(predator))
					seen.put(predator, health(predator));
			for (Map.Entry<Enemy, Float> entry : seen.entrySet())
				if (health(entry.getKey()) < entry.getValue())
					hurt[0] = entry.getKey();
			return hurt[0] != null;
		});
		return hurt[0];
	}

	protected TileMover[] chickens() {
		// Only the first spawner's chickens.
		return activity.getBoardOverlay().getSpawners().get(0).getChickens();
	}

	protected List<Enemy> predators() {
		// A copy, so the list stays fixed while the game goes on running.
		return new ArrayList<Enemy>(activity.getBoardOverlay().getEnemies());
	}

	/** The HUD label that starts with the given word, e.g. "Coins 500". */
	protected String hud(String word) {
		for (IEntity entity : all(activity.getHudController()))
			if (entity instanceof Text && ((Text) entity).getText().toString().startsWith(word + " "))
				return ((Text) entity).getText().toString();
		throw new AssertionError("no " + word);
	}
}
