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
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Main menu, state map, level select and the Back key on each of them, played by taps. */
// Native graphics measure texts as a phone does, so that a text button (Play) has its size.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuNavigationTest extends GameTestCase {

	@Test
	public void playOpensTheStateMapAndBackReturnsToTheMainMenu() {
		start();
		tapButton(this, "Play");
		assertTrue(scene() instanceof StateMapScene);

		activity.onBackPressed();
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void storeOpensOverTheMainMenuAndBackClosesIt() {
		start();
		tapButton(this, "Store");
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(topScene() instanceof StoreMenuScene);

		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void soundToggleTurnsSoundAndMusicOffAndOnAndIsRemembered() throws Exception {
		start();
		assertTrue(music().isPlaying());
		tapOn(this, shown(scene(), SoundToggleButton.class).get(0));
		assertFalse(preferences().getBoolean("SOUND", true));
		assertEquals(1, shown(scene(), SoundToggleButton.class).get(0).getCurrentTileIndex());
		assertFalse(music().isPlaying());
		assertFalse((Boolean) audio("soundEnabled"));

		// Started again, the game keeps the music off and shows the toggle off.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(TGBMainGameActivity.class).setup();
		activity = controller.get();
		run(1);
		assertFalse(music().isPlaying());
		assertFalse((Boolean) audio("soundEnabled"));
		assertEquals(1, shown(scene(), SoundToggleButton.class).get(0).getCurrentTileIndex());

		tapOn(this, shown(scene(), SoundToggleButton.class).get(0));
		assertTrue(preferences().getBoolean("SOUND", false));
		assertEquals(0, shown(scene(), SoundToggleButton.class).get(0).getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertTrue((Boolean) audio("soundEnabled"));
	}

	@Test
	public void stateMapStartsOnTheStateReachedAndScrollsByDragging() {
		preferences().edit().putInt("STATES", 7).commit();
		start();
		tapButton(this, "Play");
		run(5);
		LabelSprite reached = stateButton(7);
		Camera camera = activity.getCamera();
		assertEquals(reached.getX(), camera.getCenterX(), 1);
		assertEquals(reached.getY(), camera.getCenterY(), 1);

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
		tapButton(this, "Play");
		run(5);
		assertEquals(4, stateButton(3).getCurrentTileIndex());
		tapOn(this, stateButton(3));
		assertTrue(scene() instanceof StateMapScene);

		tapOn(this, stateButton(2));
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(texts().contains("North Carolina"));

		activity.onBackPressed();
		assertTrue(scene() instanceof StateMapScene);
		run(5);
		tapOn(this, stateButton(1));
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(texts().contains("Georgia"));
	}

	@Test
	public void stateMapOpensAfterTheLastStateIsCleared() {
		preferences().edit().putInt("STATES", 11).commit();
		start();
		tapButton(this, "Play");
		run(5);
		assertTrue(scene() instanceof StateMapScene);
		for (int state = 1; state <= 10; state++)
			assertEquals(0, stateButton(state).getCurrentTileIndex());
		tapOn(this, stateButton(10));
		assertTrue(texts().contains("California"));
	}

	@Test
	public void levelSelectOpensOnlyTheLevelsReachedAndStartsTheTappedOne() {
		preferences().edit().putInt("STATES_LEVEL1", 3).commit();
		start();
		openLevelSelect(this, 1);
		int[] tiles = { 0, 0, 1, 2, 2, 2 };
		assertEquals(tiles.length, shown(scene(), LevelTouchButton.class).size());
		for (int level = 1; level <= tiles.length; level++)
			assertEquals(tiles[level - 1], levelButton(level).getCurrentTileIndex());

		tapOn(this, levelButton(4));
		assertTrue(scene() instanceof LevelSelectScene);

		tapOn(this, levelButton(2));
		assertTrue(scene() instanceof GameScene);
		assertEquals(2, activity.getLevelNo());
		assertTrue(topScene() instanceof MessageMenuScene);
		assertTrue(texts().contains("Georgia"));
		assertNotNull(activity.getMapView().getBoardLayer());
		assertTrue(activity.gameOver);
	}

	@Test
	public void levelSelectShowsTheLevelCountOfEachState() throws Exception {
		start();
		tapButton(this, "Play");
		for (int state = 1; state <= 10; state++) {
			preferences().edit().putInt("STATES", state).commit();
			activity.onBackPressed();
			tapButton(this, "Play");
			run(5);
			tapOn(this, stateButton(state));
			assertTrue(scene() instanceof LevelSelectScene);
			int levels = activity.getAssets().list("data/" + state).length;
			assertEquals("state " + state, levels, shown(scene(), LevelTouchButton.class).size());
			activity.onBackPressed();
		}
	}

	@Test
	public void levelSelectOpensAfterTheLastLevelOfAStateIsCleared() {
		preferences().edit().putInt("STATES", 7).putInt("STATES_LEVEL7", 11).commit();
		start();
		openLevelSelect(this, 7);
		assertTrue(scene() instanceof LevelSelectScene);
		assertTrue(texts().contains("Iowa"));
		assertEquals(10, shown(scene(), LevelTouchButton.class).size());
		for (int level = 1; level <= 10; level++)
			assertEquals(0, levelButton(level).getCurrentTileIndex());
	}

	@Test
	public void backInALevelClosesTheStoryThenOpensThePause() {
		start();
		openLevelSelect(this, 1);
		tapOn(this, levelButton(1));
		assertTrue(topScene() instanceof MessageMenuScene);

		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertTrue(activity.getHudController().isVisible());

		activity.subTabIndex = 5;
		activity.onBackPressed();
		assertTrue(topScene() instanceof PauseMenuScene);
		assertEquals(0, activity.subTabIndex);
		activity.onBackPressed();
		assertSame(scene(), topScene());
		assertTrue(activity.getHudController().isVisible());
	}

	private LabelSprite stateButton(int state) {
		return button(scene(), StateButton.class, state);
	}

	private LabelSprite levelButton(int level) {
		return button(scene(), LevelTouchButton.class, level);
	}

	private BaseAudioEntity music() throws ReflectiveOperationException {
		return ((BaseAudioEntity[]) audio("music"))[0];
	}

	/** A field of the game's audio manager. */
	private Object audio(String name) throws ReflectiveOperationException {
		Field field = GameAudioManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(activity.getSoundManager());
	}

	/** From the main menu: Play, then the state's flag once the map has panned. */
	static void openLevelSelect(GameTestCase test, int state) {
		tapButton(test, "Play");
		test.run(5);
		tapOn(test, button(test.scene(), StateButton.class, state));
	}

	/** Taps the button that shows these words (or the words themselves, when they are the button). */
	static void tapButton(GameTestCase test, String words) {
		Text text = text(test.scene(), words);
		IEntity parent = text.getParent();
		tapOn(test, parent instanceof IAreaShape ? parent : text);
	}

	/** The shown labelled button of a type with the given index. */
	static <T extends LabelSprite> T button(Scene scene, Class<T> type, int index) {
		for (T button : shown(scene, type))
			if (button.getIndex() == index)
				return button;
		throw new AssertionError("no " + type.getSimpleName() + " " + index);
	}

	/** Taps the middle of an entity where the screen shows it; it must be on the screen. */
	static void tapOn(GameTestCase test, IEntity entity) {
		IAreaShape shape = (IAreaShape) entity;
		float[] point = entity.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		IEntity root = entity;
		while (root.getParent() != null)
			root = root.getParent();
		if (!(root instanceof CameraScene)) {
			// A world entity: through the camera onto its 800x480 screen.
			Camera camera = test.activity.getCamera();
			point[0] = ((point[0] - camera.getCenterX()) / camera.getWidth() + 0.5f) * camera.getCameraSceneWidth();
			point[1] = ((point[1] - camera.getCenterY()) / camera.getHeight() + 0.5f) * camera.getCameraSceneHeight();
		}
		assertTrue("off the screen: " + point[0] + "," + point[1],
				point[0] >= 0 && point[0] < 800 && point[1] >= 0 && point[1] < 480);
		test.tap(point[0], point[1]);
	}

	/** The shown text with these words in the scene or its child scenes, the one on top first. */
	static Text text(Scene scene, String words) {
		List<Text> texts = shown(scene, Text.class);
		for (int i = texts.size() - 1; i >= 0; i--)
			if (texts.get(i).getText().toString().equals(words))
				return texts.get(i);
		throw new AssertionError("no text " + words);
	}

	/** The shown entities of a type in the scene and its child scenes. */
	static <T extends IEntity> List<T> shown(Scene scene, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (; scene != null; scene = scene.getChildScene())
			collect(scene, type, found);
		return found;
	}

	private static <T extends IEntity> void collect(IEntity entity, Class<T> type, List<T> found) {
		if (!entity.isVisible())
			return;
		if (type.isInstance(entity))
			found.add(type.cast(entity));
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChildByIndex(i), type, found);
	}
}
