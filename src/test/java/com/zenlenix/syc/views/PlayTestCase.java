package com.zenlenix.syc.views;

import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.defence.Enemy;
import com.zenlenix.syc.defence.LabelSprite;
import com.zenlenix.syc.defence.ProgressBar;
import com.zenlenix.syc.defence.TextLabelSprite;
import com.zenlenix.syc.defence.TileMover;
import com.zenlenix.syc.defence.Tower;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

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
		MathUtils.RANDOM.setSeed(8);
		preferences().edit().putBoolean("RATE US", true)
				.putInt("STATES", Math.max(state, preferences().getInt("STATES", 1)))
				.putInt("STATES_LEVEL" + state, Math.max(level, preferences().getInt("STATES_LEVEL" + state, 1))).commit();
		start();
		AnalyticsTracker.getInstance(activity).setSecondary(coins);
		// What Play does (MenuNavigationTest taps it): the state map opens.
		activity.getSceneController().switchScene(2);
		run(5);
		tapEntity(find(scene(), StateButton.class, state));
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

	/** The first entity of the given class (with the given index, if a LabelSprite) under the root. */
	protected static <T extends IEntity> T find(IEntity root, Class<T> type, int index) {
		for (IEntity entity : all(root))
			if (type.isInstance(entity) && (index < 0 || ((LabelSprite) entity).getIndex() == index))
				return type.cast(entity);
		throw new AssertionError("no " + type.getSimpleName() + " " + index);
	}

	/** The root and everything under it. */
	protected static List<IEntity> all(IEntity root) {
		List<IEntity> entities = new ArrayList<IEntity>();
		entities.add(root);
		for (int i = 0; i < entities.size(); i++)
			for (int j = 0; j < entities.get(i).getChildCount(); j++)
				entities.add(entities.get(i).getChildByIndex(j));
		return entities;
	}

	/** Taps the middle of a visible text's parent button (or the text) on the top scene or the HUD. */
	protected void tapText(String text) {
		List<IEntity> roots = new ArrayList<IEntity>();
		roots.add(topScene());
		roots.add(activity.getCamera().getHUD());
		for (IEntity root : roots)
			for (IEntity entity : all(root))
				if (entity instanceof Text && entity.isVisible() && text.equals(((Text) entity).getText().toString())) {
					IEntity parent = entity.getParent();
					tapEntity(parent instanceof IAreaShape && parent != root ? parent : entity);
					return;
				}
		throw new AssertionError("no text " + text + " in " + texts());
	}

	protected void tapEntity(IEntity entity) {
		IAreaShape shape = (IAreaShape) entity;
		float[] point = entity.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		IEntity root = entity;
		while (root.getParent() != null)
			root = root.getParent();
		if (root instanceof CameraScene)
			tap(point[0], point[1]);
		else
			tapBoard(point[0], point[1]);
	}

	/** Taps a point of the board (scene coordinates) through the zoomed, scrolled camera. */
	protected void tapBoard(float x, float y) {
		ZoomCamera camera = activity.getCamera();
		tap((x - camera.getCenterX()) * camera.getZoomFactor() + 400,
				(y - camera.getCenterY()) * camera.getZoomFactor() + 240);
	}

	/** Taps the middle of a board cell (74 px tiles). */
	protected void tapCell(int row, int column) {
		tapBoard(column * 74 + 37, row * 74 + 37);
	}

	/** What stands on a board cell: a path tile, an obstacle, a den, a tower, or null. */
	protected Tower cell(int row, int column) {
		return activity.getLevelManager().grid[row][column];
	}

	/** The build menu's button for a tower kind (1 fence, 2 hole, 3 cage, 4 sonic, 5 fire, 6 watch). */
	protected TextLabelSprite menuButton(int kind) {
		for (IEntity entity : all(activity.getEffectManager().placementIndicator))
			if (entity instanceof TextLabelSprite && ((TextLabelSprite) entity).getIndex() == kind)
				return (TextLabelSprite) entity;
		throw new AssertionError("no button " + kind);
	}

	/** Taps an empty cell and, on the menu that opens, the tower kind's button. */
	protected void build(int row, int column, int kind) {
		tapCell(row, column);
		tapEntity(menuButton(kind));
	}

	/** The first entity under the root whose class has the given simple name (for package-private ones). */
	protected static IEntity byName(IEntity root, String simpleName) {
		for (IEntity entity : all(root))
			if (entity.getClass().getSimpleName().equals(simpleName))
				return entity;
		throw new AssertionError("no " + simpleName);
	}

	/** Taps the tower on a cell, then its overlay's Upgrade or Sell button. */
	protected void tapTowerButton(int row, int column, String button) {
		IEntity tower = cell(row, column);
		tapCell(row, column);
		tapEntity(byName(tower, button));
	}

	/** Lets the game run in short steps until the condition holds or the seconds pass. */
	protected boolean runUntil(double seconds, Callable<Boolean> condition) {
		try {
			for (double t = 0; t < seconds; t += 0.25) {
				if (condition.call())
					return true;
				run(0.25);
			}
			return condition.call();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A predator's health as its bar shows it, from 1 (full) to 0. */
	protected static float health(Enemy predator) {
		ProgressBar bar = find(predator, ProgressBar.class, -1);
		return ((IAreaShape) bar.getChildByIndex(0)).getWidth() / 20;
	}

	/** Runs until a predator's health drops below what it was when first seen. */
	protected Enemy runUntilAPredatorIsHurt(double seconds) {
		final Map<Enemy, Float> seen = new HashMap<Enemy, Float>();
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
		return activity.getEntityManager().getSpawners().get(0).getChickens();
	}

	protected List<Enemy> predators() {
		return new ArrayList<Enemy>(activity.getEntityManager().getEnemies());
	}

	/** The HUD label that starts with the given word, e.g. "Coins 500". */
	protected String hud(String word) {
		for (IEntity entity : all(activity.getHudController()))
			if (entity instanceof Text && ((Text) entity).getText().toString().startsWith(word + " "))
				return ((Text) entity).getText().toString();
		throw new AssertionError("no " + word);
	}
}
