package com.zenlenix.syc.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.syc.R;
import com.zenlenix.syc.defence.LabelSprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the game's activity as a phone would and plays it by the looper's clock and taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
// Native graphics measure texts as a phone does, so that a text button (Play) has its size.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestCase {

	protected ActivityController<TGBMainGameActivity> controller;
	protected TGBMainGameActivity activity;

	/** Starts with the in-game and power-up tutorials already done. */
	protected void start() {
		// These are written before the activity is built, so the game reads them at start as both
		// tutorials done.
		preferences().edit().putInt("TRAINING", 50).putInt("P_TRAINING", 0).commit();
		startFresh();
	}

	/** Starts as on a new phone: fresh preferences bring the tutorials. */
	protected void startFresh() {
		// The currency singletons outlive an activity, as in the phone's process; each test is a new
		// install.
		for (String name : new String[] { "com.zenlenix.currency.AnalyticsTracker", "com.zenlenix.currency.BillingHelper" }) {
			try {
				Field instance = Class.forName(name).getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		// setup drives create, start, resume and visible, as a launch does.
		controller = Robolectric.buildActivity(TGBMainGameActivity.class).setup();
		activity = controller.get();
		// Gives the engine a second of the looper's clock before the first tap.
		run(1);
	}

	protected static android.content.SharedPreferences preferences() {
		Context context = RuntimeEnvironment.getApplication();
		// This is the same file the game writes (STATES_LEVEL1, RATE US), so tests can preset it
		// before start and read it afterwards.
		return context.getSharedPreferences(context.getPackageName(), 0);
	}

	/** Lets the game run for the given seconds of the main looper's clock. */
	protected void run(double seconds) {
		// Fractions below a millisecond are dropped: 0.25 s becomes 250 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down and up at a point of the 800x480 screen. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Runs the clock so the engine handles the touch before the caller checks anything.
		run(0.1);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		// Scales from the 800x480 frame to the view's real size: on a 1600-wide view, x 400
		// becomes 800.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		// The event came from the MotionEvent pool and is handed back after dispatch.
		event.recycle();
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The scene on top: the engine's scene or the last of its child scenes. */
	protected Scene topScene() {
		Scene scene = scene();
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	/** Every text shown: in the engine's scene, its child scenes and the HUD, if visible. */
	protected List<String> texts() {
		List<Text> shown = shown(scene(), Text.class);
		if (activity.getCamera().getHUD() != null)
			collect(activity.getCamera().getHUD(), Text.class, shown);
		List<String> texts = new ArrayList<String>();
		for (Text text : shown)
			if (text.getText().length() > 0)
				texts.add(text.getText().toString());
		return texts;
	}

	/** The shown entities of a type in the scene and its child scenes. */
	protected static <T extends IEntity> List<T> shown(Scene scene, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (; scene != null; scene = scene.getChildScene())
			collect(scene, type, found);
		return found;
	}

	private static <T extends IEntity> void collect(IEntity entity, Class<T> type, List<T> found) {
		// A hidden entity hides its whole subtree, so the walk stops there.
		if (!entity.isVisible())
			return;
		if (type.isInstance(entity))
			found.add(type.cast(entity));
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChildByIndex(i), type, found);
	}

	/** The root and everything under it, shown or not. */
	protected static List<IEntity> all(IEntity root) {
		List<IEntity> entities = new ArrayList<IEntity>();
		entities.add(root);
		// Breadth-first: the list grows while it is walked, and size is read on each pass, so
		// every added child is visited in turn.
		for (int i = 0; i < entities.size(); i++)
			for (int j = 0; j < entities.get(i).getChildCount(); j++)
				entities.add(entities.get(i).getChildByIndex(j));
		return entities;
	}

	/** The first entity of the given class (with the given index, if a LabelSprite) under the root. */
	protected static <T extends IEntity> T find(IEntity root, Class<T> type, int index) {
		for (IEntity entity : all(root))
			if (type.isInstance(entity) && (index < 0 || ((LabelSprite) entity).getIndex() == index))
				return type.cast(entity);
		throw new AssertionError("no " + type.getSimpleName() + " " + index);
	}

	/** The first entity under the root whose class has the given simple name (for package-private ones). */
	protected static IEntity byName(IEntity root, String simpleName) {
		for (IEntity entity : all(root))
			if (entity.getClass().getSimpleName().equals(simpleName))
				return entity;
		throw new AssertionError("no " + simpleName);
	}

	/** Taps the middle of a shown text's button (or of the text) on the top scene or the HUD. */
	protected void tapText(String words) {
		// The top scene is searched before the HUD, so a menu's text wins over the same words on
		// the HUD.
		for (Scene root : new Scene[] { topScene(), activity.getCamera().getHUD() })
			for (Text text : shown(root, Text.class))
				if (words.equals(text.getText().toString())) {
					IEntity parent = text.getParent();
					// The parent button is tapped when the text sits on a shape other than the
					// scene root itself.
					tapEntity(parent instanceof IAreaShape && parent != root ? parent : text);
					return;
				}
		throw new AssertionError("no text " + words + " in " + texts());
	}

	/** Taps the middle of an entity where the screen shows it: on a menu or the HUD, or on the world. */
	protected void tapEntity(IEntity entity) {
		// Only an IAreaShape has a size to find the middle of; any other entity fails the cast.
		IAreaShape shape = (IAreaShape) entity;
		float[] point = entity.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		IEntity root = entity;
		while (root.getParent() != null)
			root = root.getParent();
		// A CameraScene (a menu or the HUD) is drawn in screen coordinates; anything else lies in
		// the world and goes through the camera.
		if (root instanceof CameraScene)
			tapOnScreen(point[0], point[1]);
		else
			tapBoard(point[0], point[1]);
	}

	/** Taps a point of the world (scene coordinates) through the camera, zoomed and scrolled as it is. */
	protected void tapBoard(float x, float y) {
		Camera camera = activity.getCamera();
		// The camera's centre lands at the screen's middle. Example: centre 400, width 800 and
		// scene width 800, so world x 500 taps at 500.
		tapOnScreen(((x - camera.getCenterX()) / camera.getWidth() + 0.5f) * camera.getCameraSceneWidth(),
				((y - camera.getCenterY()) / camera.getHeight() + 0.5f) * camera.getCameraSceneHeight());
	}

	private void tapOnScreen(float x, float y) {
		// Fails the test rather than tapping a point the screen does not show.
		assertTrue("off the screen: " + x + "," + y, x >= 0 && x < 800 && y >= 0 && y < 480);
		tap(x, y);
	}

	/** From the main menu: Play, then the state's flag once the map has panned. */
	protected void openLevelSelect(int state) {
		tapText("Play");
		// Five seconds for the map to pan before the state's flag is looked up.
		run(5);
		tapEntity(find(scene(), StateButton.class, state));
	}

	/** Lets the game run in short steps until the condition holds or the seconds pass. */
	protected boolean runUntil(double seconds, Callable<Boolean> condition) {
		try {
			// Polls every 0.25 s. The condition is checked once more after the last step, so a
			// limit of 0 still checks it once.
			for (double t = 0; t < seconds; t += 0.25) {
				if (condition.call())
					return true;
				run(0.25);
			}
			return condition.call();
		} catch (Exception e) {
			// An exception thrown by the condition fails the test.
			throw new AssertionError(e);
		}
	}
}
