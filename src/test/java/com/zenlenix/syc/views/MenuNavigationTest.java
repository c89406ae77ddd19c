/*
 * Drives the menus by taps and Back key presses, after writing progress preferences such as STATES
 * and STATES_LEVEL<n> before start so the menus open with them. Each test checks which scene is
 * current and which sits on top, the tile index each state or level button shows, and the labels
 * on screen. Sound state is also read from the audio manager's private fields by reflection.
 */
package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenlenix.syc.audio.GameAudioManager;
import com.zenlenix.syc.defence.LabelSprite;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.engine.camera.Camera;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Main menu, state map, level select and the Back key on each of them, played by taps. */
public class MenuNavigationTest extends GameTestCase {

	@Test
	public void playOpensTheStateMapAndBackReturnsToTheMainMenu() {
		start();
		tapText("Play");
		assertTrue(scene() instanceof StateMapScene);

		// Back from the state map returns to the main menu and must not finish the activity.
		activity.onBackPressed();
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void storeOpensOverTheMainMenuAndBackClosesIt() {
		start();
		tapText("Store");
		assertTrue(scene() instanceof MainMenuScene);
		// The store opens over the main menu, so scene() stays the main menu while topScene() is
		// the store.
		assertTrue(topScene() instanceof StoreMenuScene);

		activity.onBackPressed();
		// Once the store is closed, nothing is stacked, so scene and top scene are the same
		// object.
		assertSame(scene(), topScene());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void soundToggleTurnsSoundAndMusicOffAndOnAndIsRemembered() throws Exception {
		start();
		assertTrue(music().isPlaying());
		// Turning sound off changes four things together: the SOUND preference, the button's tile
		// (1 while off, 0 while on, as asserted), the music and the manager's flag.
		tapEntity(shown(scene(), SoundToggleButton.class).get(0));
		assertFalse(preferences().getBoolean("SOUND", true));
		assertEquals(1, shown(scene(), SoundToggleButton.class).get(0).getCurrentTileIndex());
		assertFalse(music().isPlaying());
		assertFalse((Boolean) audio("soundEnabled"));

		// Started again, the game keeps the music off and shows the toggle off.
		controller.pause().stop().destroy();
		// A new activity built from scratch must pick up the stored SOUND preference; run(1) lets
		// it start up first.
		controller = Robolectric.buildActivity(TGBMainGameActivity.class).setup();
		activity = controller.get();
		run(1);
		assertFalse(music().isPlaying());
		assertFalse((Boolean) audio("soundEnabled"));
		assertEquals(1, shown(scene(), SoundToggleButton.class).get(0).getCurrentTileIndex());

		tapEntity(shown(scene(), SoundToggleButton.class).get(0));
		assertTrue(preferences().getBoolean("SOUND", false));
		assertEquals(0, shown(scene(), SoundToggleButton.class).get(0).getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertTrue((Boolean) audio("soundEnabled"));
	}

	@Test
	public void stateMapStartsOnTheStateReachedAndScrollsByDragging() {
		// Progress is written before start, so the map opens on state 7.
		preferences().edit().putInt("STATES", 7).commit();
		start();
		tapText("Play");
		run(5);
		LabelSprite reached = stateButton(7);
		Camera camera = activity.getCamera();
		assertEquals(reached.getX(), camera.getCenterX(), 1);
		assertEquals(reached.getY(), camera.getCenterY(), 1);

		// A 100 px drag to the left, from x 700 to 600 in two moves. After a short run the camera
		// centre has moved 100 px right, within 1 px, and the map is still the current scene.
		touch(MotionEvent.ACTION_DOWN, 700, 100);
		touch(MotionEvent.ACTION_MOVE, 650, 100);
		touch(MotionEvent.ACTION_MOVE, 600, 100);
		touch(MotionEvent.ACTION_UP, 600, 100);
		run(0.1);
		assertEquals(reached.getX() + 100, camera.getCenterX(), 1);
		assertEquals(reached.getY(), camera.getCenterY(), 1);
		assertTrue(scene() instanceof StateMapScene);
	}

	@Test
	public void stateMapOpensTheReachedStatesByNameAndNotTheLockedOnes() {
		preferences().edit().putInt("STATES", 2).commit();
		start();
		tapText("Play");
		run(5);
		// With STATES at 2, state 3 shows tile 4 and a tap on it leaves the map in place. States 1
		// and 2 open level select under the state's name.
		assertEquals(4, stateButton(3).getCurrentTileIndex());
		tapEntity(stateButton(3));
		assertTrue(scene() instanceof StateMapScene);

		tapEntity(stateButton(2));
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(texts().contains("North Carolina"));

		activity.onBackPressed();
		assertTrue(scene() instanceof StateMapScene);
		// After Back the map gets time to settle again before the next tap.
		run(5);
		tapEntity(stateButton(1));
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(texts().contains("Georgia"));
	}

	@Test
	public void stateMapOpensAfterTheLastStateIsCleared() {
		// STATES at 11 is one past the last of the 10 state buttons; every button still shows tile
		// 0 and the last one opens.
		preferences().edit().putInt("STATES", 11).commit();
		start();
		tapText("Play");
		run(5);
		assertTrue(scene() instanceof StateMapScene);
		for (int state = 1; state <= 10; state++)
			assertEquals(0, stateButton(state).getCurrentTileIndex());
		tapEntity(stateButton(10));
		assertTrue(texts().contains("California"));
	}

	@Test
	public void levelSelectOpensOnlyTheLevelsReachedAndStartsTheTappedOne() {
		preferences().edit().putInt("STATES_LEVEL1", 3).commit();
		start();
		openLevelSelect(1);
		// With STATES_LEVEL1 at 3, levels 1 and 2 show tile 0, level 3 tile 1 and levels 4 to 6
		// tile 2. Level 4 is past the reached level, so tapping it keeps level select.
		int[] tiles = { 0, 0, 1, 2, 2, 2 };
		assertEquals(tiles.length, shown(scene(), LevelTouchButton.class).size());
		for (int level = 1; level <= tiles.length; level++)
			assertEquals(tiles[level - 1], levelButton(level).getCurrentTileIndex());

		tapEntity(levelButton(4));
		assertTrue(scene() instanceof LevelSelectScene);

		// Level 2 starts the game with its story message on top and the board loaded.
		tapEntity(levelButton(2));
		assertTrue(scene() instanceof GameScene);
		assertEquals(2, activity.getLevelNo());
		assertTrue(topScene() instanceof MessageMenuScene);
		assertTrue(texts().contains("Georgia"));
		assertNotNull(activity.getBoardLoader().getBoardLayer());
		assertTrue(activity.levelLoaded);
	}

	@Test
	public void levelSelectShowsTheLevelCountOfEachState() throws Exception {
		start();
		tapText("Play");
		for (int state = 1; state <= 10; state++) {
			// Each pass raises STATES to the state under test, then leaves and re-enters the map
			// so it reads the new value. The button count must equal the number of entries in the
			// state's data/ asset folder, and the final Back returns to the map for the next pass.
			preferences().edit().putInt("STATES", state).commit();
			activity.onBackPressed();
			tapText("Play");
			run(5);
			tapEntity(stateButton(state));
			assertTrue(scene() instanceof LevelSelectScene);
			int levels = activity.getAssets().list("data/" + state).length;
			assertEquals("state " + state, levels, shown(scene(), LevelTouchButton.class).size());
			activity.onBackPressed();
		}
	}

	@Test
	public void levelSelectOpensAfterTheLastLevelOfAStateIsCleared() {
		// STATES_LEVEL7 at 11 is one past state 7's ten levels; all ten buttons still show tile 0.
		preferences().edit().putInt("STATES", 7).putInt("STATES_LEVEL7", 11).commit();
		start();
		openLevelSelect(7);
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(texts().contains("Iowa"));
		assertEquals(10, shown(scene(), LevelTouchButton.class).size());
		for (int level = 1; level <= 10; level++)
			assertEquals(0, levelButton(level).getCurrentTileIndex());
	}

	@Test
	public void backInALevelClosesTheStoryThenOpensThePause() {
		start();
		openLevelSelect(1);
		tapEntity(levelButton(1));
		assertTrue(topScene() instanceof MessageMenuScene);

		// The first Back only closes the story message.
		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertTrue(activity.getHudController().isVisible());

		// Opening the pause menu with Back is expected to reset extraLives from 5 to 0; a third
		// Back closes the pause and shows the HUD again.
		activity.extraLives = 5;
		activity.onBackPressed();
		assertTrue(topScene() instanceof PauseMenuScene);
		assertEquals(0, activity.extraLives);
		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertTrue(activity.getHudController().isVisible());
	}

	private LabelSprite stateButton(int state) {
		return find(scene(), StateButton.class, state);
	}

	private LabelSprite levelButton(int level) {
		return find(scene(), LevelTouchButton.class, level);
	}

	private BaseAudioEntity music() throws ReflectiveOperationException {
		return ((BaseAudioEntity[]) audio("music"))[0];
	}

	/** A field of the game's audio manager. */
	private Object audio(String name) throws ReflectiveOperationException {
		// Reads a private field by reflection from the activity's GameAudioManager; a wrong name
		// throws NoSuchFieldException.
		Field field = GameAudioManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity.getAudioManager());
	}
}
