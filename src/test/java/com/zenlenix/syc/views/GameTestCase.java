package com.zenlenix.syc.views;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenlenix.syc.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game's activity as a phone would and plays it by the looper's clock and taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestCase {

	protected ActivityController<TGBMainGameActivity> controller;
	protected TGBMainGameActivity activity;

	/** Starts with the in-game and power-up tutorials already done. */
	protected void start() {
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
		controller = Robolectric.buildActivity(TGBMainGameActivity.class).setup();
		activity = controller.get();
		run(1);
	}

	protected static android.content.SharedPreferences preferences() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences(context.getPackageName(), 0);
	}

	/** Lets the game run for the given seconds of the main looper's clock. */
	protected void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down and up at a point of the 800x480 screen. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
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
		List<String> texts = new ArrayList<String>();
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene())
			collect(scene, texts);
		if (activity.getCamera().getHUD() != null)
			collect(activity.getCamera().getHUD(), texts);
		return texts;
	}

	private static void collect(IEntity entity, List<String> texts) {
		if (!entity.isVisible())
			return;
		if (entity instanceof Text && ((Text) entity).getText().length() > 0)
			texts.add(((Text) entity).getText().toString());
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChildByIndex(i), texts);
	}
}
