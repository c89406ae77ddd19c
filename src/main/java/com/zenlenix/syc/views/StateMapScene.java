/*
 * Shows a scrollable map of ten state markers whose tiles reflect the progress stored under the
 * STATES preference, and opens the level select scene for a tapped state. Touches on the scene
 * feed a SurfaceScrollDetector that pans the camera and sets isScrolling, the shared flag
 * StateButton reads to tell a drag from a tap. focusCurrentState glides the camera toward the
 * current state through a chased entity that CenterMoveModifier releases when the move ends. A
 * bobbing hand pointer shows until state 1 has been selected once, as recorded under the STATES
 * ARROW preference.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.R;
import com.zenlenix.syc.defence.LabelSprite;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class StateMapScene extends Scene implements IOnSceneTouchListener,
		IScrollDetectorListener {

	/**
	 * Marker coordinates, where index i belongs to state i + 1; focusCurrentState also reads them
	 * as camera targets.
	 */
	public static final int[] xPositions =
		{ 485, 680, 780, 580, 665, 530, 425, 360, 250, 110 };
	public static final int[] yPositions =
		{ 515, 520, 465, 450, 310, 370, 310, 420, 405, 210 };
	private DitheredSprite backgroundSprite;
	private LabelSprite[] stateSprites;
	private DitheredSprite foregroundSprite;
	TGBMainGameActivity activity;
	private SurfaceScrollDetector scrollDetector;
	private ScaledAnimatedSprite arrowSprite;

	public StateMapScene(TGBMainGameActivity gameActivity) {
		activity = gameActivity;
		initSprites();
		scrollDetector = new SurfaceScrollDetector(this);
		setOnSceneTouchListener(this);
		initArrow();
	}

	/**
	 * The background is attached first, so the foreground and markers draw over it.
	 */
	private void initSprites() {
		backgroundSprite = new DitheredSprite(0, 0, activity.getGameTextures().stateBg, activity.getVertexBufferObjectManager());
		attachChild(backgroundSprite);
		foregroundSprite = new DitheredSprite(0, 0, activity.getGameTextures().flagLock, activity.getVertexBufferObjectManager());
		attachChild(foregroundSprite);
		stateSprites = new LabelSprite[10];
		for (int i = 0; i < stateSprites.length; i++) {
			// Markers get 1-based indices, the value onStateSelected receives, and each is
			// registered as a touch area so its onAreaTouched is called.
			stateSprites[i] = new StateButton(this, 0, 0, i + 1, activity.getGameTextures().flagLock, activity.getVertexBufferObjectManager());
			stateSprites[i].setPosition(xPositions[i], yPositions[i]);
			registerTouchArea(stateSprites[i]);
			attachChild(stateSprites[i]);
		}

		// Every marker starts on tile 0 until updateStateSprites applies the stored progress.
		for (int i = 0; i < stateSprites.length; i++) {
			stateSprites[i].stopAnimation();
			stateSprites[i].setCurrentTileIndex(0);
		}

	}

	public void focusCurrentState() {
		// Each call attaches a new entity at the starting point (400, 240) for the camera to
		// chase.
		Entity e = new Entity();
		e.setPosition(400, 240);
		this.attachChild(e);
		// STATES is 1-based and passes 10 once every state is cleared, so its index is clamped to
		// the last valid array index, 9.
		int stateIndex = activity.getPreferenceStore().readInt("STATES") - 1;

		if (stateIndex >= 10) {
			stateIndex = 9;
		}
		// upper bounds for the camera target
		float maxX = 558;
		float maxY = 441;
		// Example: STATES 3 gives index 2 and the point (780, 465), which is clamped to (558,
		// 441); state 1 at (485, 515) becomes (485, 441).
		float targetX = xPositions[stateIndex] < maxX ? xPositions[stateIndex] : maxX;
		float targetY = yPositions[stateIndex] < maxY ? yPositions[stateIndex] : maxY;

		// The camera follows e while the modifier moves it from (400, 240) to the target over a
		// duration of 4 with cubic ease-out; CenterMoveModifier then clears the chase.
		activity.getCamera().setChaseEntity(e);
		e.registerEntityModifier(new CenterMoveModifier(this, 4, 400, targetX, 240, targetY,
				EaseCubicOut.getInstance()));
	}

	/**
	 * Each state number from 1 to 10 sets the same episode number, switches to scene 3 and sets
	 * the level select title; any other number skips this but still plays the sound and logs the
	 * event.
	 */
	public void onStateSelected(int stateNo) {
		switch (stateNo) {
		case 1:
			activity.setEpisodeNo(1);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_georgia));
			// Records that state 1 was opened so initArrow keeps the pointer hidden later; the
			// key, trailing space included, matches the one read there.
			activity.getPreferenceStore().writeBoolean("STATES ARROW ", true);
			if (arrowSprite != null)
				arrowSprite.setVisible(false);
			break;
		case 2:
			activity.setEpisodeNo(2);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_north_caro));

			break;
		case 3:
			activity.setEpisodeNo(3);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_penselvania));

			break;
		case 4:
			activity.setEpisodeNo(4);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_ohio));
			break;
		case 5:
			activity.setEpisodeNo(5);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_machigan));
			break;
		case 6:
			activity.setEpisodeNo(6);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_indiana));
			break;
		case 7:
			activity.setEpisodeNo(7);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_lowa));
			break;
		case 8:
			activity.setEpisodeNo(8);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_arkansas));

			break;
		case 9:
			activity.setEpisodeNo(9);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_texas));
			break;
		case 10:
			activity.setEpisodeNo(10);
			activity.getSceneManager().switchScene(3);
			activity.getSceneManager().getLevelSelectScene()
					.setTitle(activity.getString(R.string.txt_california));
			break;
		}
		// Sound and analytics sit in separate try blocks, so a failure in one does not skip the
		// other.
		try{
		activity.getAudioManager().playSound(12);
		}
		catch (Exception e) {
		// sound failures are ignored
	}		
		try{
		HashMap<String, String> articleParams = new HashMap<String, String>();
		// The state number is sent to Flurry as a string parameter.
		articleParams.put("State", stateNo+"");
		
		FlurryAgent.onEvent("STATE SCREEN",articleParams);
		
		}
		catch (Exception e) {
			// analytics failures are ignored
		}
		
	}

	public void updateStateSprites() {
		int stateNo = activity.getPreferenceStore().readInt("STATES");

		// STATES is treated as 1-based here: the current state animates tiles 1 to 3, later states
		// show tile 4 and earlier ones tile 0. A value of 0 indexes outside the array; above 10,
		// every state is cleared and none is current.
		if (stateNo <= stateSprites.length)
			GameUtils.animateSprite(stateSprites[stateNo - 1], 1, 3, 200);
		// Example: STATES 4 animates marker 3, sets markers 4 to 9 to tile 4 and sets markers 0 to
		// 2 to tile 0.
		for (int i = stateNo; i < stateSprites.length; i++) {
			stateSprites[i].stopAnimation();
			stateSprites[i].setCurrentTileIndex(4);
		}
		for (int i = 0; i < stateNo - 1; i++) {
			stateSprites[i].stopAnimation();
			stateSprites[i].setCurrentTileIndex(0);
		}

	}

	public void initArrow() {
		// The pointer is always created and attached, so createArrowBlinkModifier and
		// onStateSelected can use it; it only shows and bobs while the arrow preference is false.
		arrowSprite = new ScaledAnimatedSprite(495, 560, activity.getGameTextures().handPointer, activity.getVertexBufferObjectManager());
		attachChild(arrowSprite);
		if (!activity.getPreferenceStore().readBoolean("STATES ARROW ")) {
			arrowSprite.setVisible(true);
			arrowSprite.registerEntityModifier(createArrowBlinkModifier());
		} else
			arrowSprite.setVisible(false);
	}

	public LoopEntityModifier createArrowBlinkModifier() {
		// The pointer's Y is captured when the modifier is built, then the loop repeats forever:
		// 0.5 moving 10 along y and 0.5 moving back.
		return new LoopEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(0.5f, arrowSprite.getY(), arrowSprite.getY()+10),
				new MoveYModifier(0.5f, arrowSprite.getY()+10, arrowSprite.getY())));
	}

	@Override
	public void onAttached() {
		// While this scene is attached, touches on the activity's game scene also come here;
		// onDetached removes that listener.
		activity.getGameScene().setOnSceneTouchListener(this);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		activity.getGameScene().setOnSceneTouchListener(null);
		super.onDetached();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Each touch first clears isScrolling, and onScroll sets it again while the finger drags;
		// the detector is enabled on any move event before the event reaches it.
		isScrolling = false;
		if (pSceneTouchEvent.isActionMove()) {
			scrollDetector.setEnabled(true);
		}
		scrollDetector.onTouchEvent(pSceneTouchEvent);
		// Returning true reports every scene touch as handled.
		return true;
	}

	/**
	 * Shared with StateButton, which selects a state only while this is false.
	 */
	boolean isScrolling = false;
	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		isScrolling = true;
		final float zoomFactor = activity.getCamera().getZoomFactor();
		// The camera moves opposite to the drag, scaled by the zoom: at zoom 2, a drag of 10 to
		// the right shifts the centre 5 to the left.
		activity.getCamera().offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);

	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		final float zoomFactor = activity.getCamera().getZoomFactor();

		// Applies the final delta the same way as onScroll but leaves isScrolling unchanged;
		// onScrollStarted below does the same.
		activity.getCamera().offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);

	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		final float zoomFactor = activity.getCamera().getZoomFactor();

		activity.getCamera().offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);

	}

}
