/*
 * Runs a level of the game: it advances the level each frame and handles touches on the board.
 * Frame updates go to the level controller with time scaled by the game speed setting. When the
 * controller reports the level finished, the scene saves progress and shows the level-complete
 * screen over itself. Raw touches go first to a pinch-zoom detector and then to a scroll detector,
 * which move and zoom the camera. A short press that no drag or pinch interrupts is passed to the
 * tower build manager as a tile tap.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.PinchZoomDetector.IPinchZoomDetectorListener;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

import com.zenlenix.syc.defence.AbstractDefence;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.ErrorLogger;

public class GameScene extends Scene implements IOnSceneTouchListener, IPinchZoomDetectorListener, IScrollDetectorListener {

    /**
     * Set once the level has been won, so the level controller is not updated again and the
     * completion steps run only once.
     */
    private boolean levelComplete = false;
    private SurfaceScrollDetector scrollDetector;

    private TGBMainGameActivity activity;
    private PinchZoomDetector pinchZoomDetector;

    private ZoomCamera camera;
    private float pinchStartZoom;

    /**
     * Set on touch-down and cleared by every scroll and pinch callback; only a release that finds
     * it still set counts as a tap, so drags and zooms never place or select towers.
     */
    public boolean tapPending = false;

    public GameScene(final TGBMainGameActivity aActivity) {
        activity = aActivity;
        camera = activity.getCamera();

        // Registers itself with the activity before setup, so the scene can be reached through the
        // activity while setup runs.
        activity.setGameScene(this);
        setupScene();
    }


    private void setupScene() {
        setOnAreaTouchTraversalFrontToBack();

        // AndEngine draws children in attach order, so these sixteen empty entities sit beneath
        // everything attached after them, including the board overlay.
        for (int i = 0; i < 16; i++) {
            attachChild(new Entity());
        }
        activity.getBoardOverlay().attachOverlay();

        activity.getTowerBuildManager().createUi();

        scrollDetector = new SurfaceScrollDetector(this);

        pinchZoomDetector = new PinchZoomDetector(this);

        setOnSceneTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);

        setOnAreaTouchTraversalFrontToBack();

        // The HUD is attached to the camera but starts hidden.
        activity.getHudController().setVisible(false);
        camera.setHUD(activity.getHudController());

        // With bounds enabled, the ZoomCamera keeps the camera inside its bounds when the scroll
        // callbacks offset its centre.
        camera.setBoundsEnabled(true);

        // Any audio failure is swallowed so that it cannot stop the scene from being built.
        try {
            activity.getAudioManager().playMusic(0);
        } catch (final Exception e) {
        }
    }

    public void setSelectedTile(final float pX, final float pY) {
        // get the touched tile
        final TMXTile tmxTile = activity.getBoardLoader().getBoardLayer().getTMXTileAt(pX, pY);

        // getTMXTileAt returns null for a point outside the layer; the previous selection is then
        // kept.
        if (tmxTile != null) {

            // update selected tile position
            activity.selectedTileX = tmxTile.getTileX();
            activity.selectedTileY = tmxTile.getTileY();
        }
    }

    public void setLevelComplete(final boolean levelComplete) {
        this.levelComplete = levelComplete;
    }

    // ===========================================================
    // Overiden Methods
    // ===========================================================

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // While the level isn't loaded or a child is open, nothing runs, not even
        // super.onManagedUpdate, so the scene's entities stop updating.
        if (activity.levelLoaded && !activity.getSceneManager().isChildOpen()) {
            ErrorLogger.logDebug("Before: " + pSecondsElapsed);
            float timeElapsed = pSecondsElapsed;

            // Both branches double the chosen scale; for example, a 0.016 s frame with a scale of
            // 0.5 gives 0.016 * 0.5 * 2 = 0.016 s of game time.
            if (EggPacks.doubleSpeed) {
                timeElapsed = pSecondsElapsed * EggPacks.doubleSpeedScale * 2;
            } else {
                timeElapsed = pSecondsElapsed * EggPacks.normalSpeedScale * 2;
            }
            ErrorLogger.logDebug("After: " + timeElapsed);
            activity.getTowerBuildManager().updateButtons();

            // The controller gets the scaled time and returns true once the level is finished; the
            // levelComplete check stops any further updates after that.
            if (!levelComplete && activity.getLevelController().update(timeElapsed)) {

                try {
                    activity.getAudioManager().playSound(14);
                } catch (final Exception e) {
                }
                levelComplete = true;
                activity.levelEndShown = true;
                activity.attackBoostPercent = 0;
                activity.extraLives = 0;
                activity.getHudController().setVisible(false);
                // In AndEngine the flags are modal draw, modal update and modal touch: the board
                // is still drawn under the complete screen, but the screen blocks updates and
                // touches from reaching it.
                activity.getGameScene().setChildScene(
                        new LevelCompleteScene(activity), false, true, true);

                activity.getWaveSpawner().stop();

                ErrorLogger.logDebug("LEVL " + activity.getLevelNo());
                FlurryAgent.onEvent("State" + activity.getEpisodeNo() + " Level"
                        + activity.getLevelNo() + " Done");

                // Stores the next level number per episode; e.g. finishing level 3 of episode 2
                // writes 4 under "STATES_LEVEL2", unless a later level is open already.
                activity.getPreferenceStore().writeInt(
                        Math.max(activity.getLevelNo() + 1,
                                activity.getPreferenceStore().readInt("STATES_LEVEL" + activity.getEpisodeNo())),
                        "STATES_LEVEL" + activity.getEpisodeNo());
            }

            // Child entities get the real frame time, not the scaled time given to the level
            // controller.
            super.onManagedUpdate(pSecondsElapsed);
        }
    }

    @Override
    public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent,
            final float pZoomFactor) {
        tapPending = false;

        // The zoom is relative to the value saved when the pinch started; for example, a start
        // zoom of 1.0 and a pinch of 1.5 gives 1.5.
        final float zoomFactor = pinchStartZoom * pZoomFactor;
        // An out-of-range value is ignored, not clamped, so the camera keeps the last accepted
        // zoom; in the example above, 1.5 is above 1.3 and nothing changes.
        if (zoomFactor <= 1.3f && zoomFactor >= DifficultySettings.minZoom) {
            camera.setZoomFactor(zoomFactor);
        }
    }

    @Override
    public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector,
            final TouchEvent pTouchEvent, final float pZoomFactor) {
        tapPending = false;

        final float zoomFactor = pinchStartZoom * pZoomFactor;
        if (zoomFactor <= 1.3f && zoomFactor >= DifficultySettings.minZoom) {
            camera.setZoomFactor(zoomFactor);
        }
    }

    @Override
    public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent) {
        tapPending = false;

        // Saves the zoom at the start of the pinch so the later callbacks can multiply by it.
        pinchStartZoom = camera.getZoomFactor();
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

        // Every event goes to the pinch detector first, so isZooming below reflects this event.
        pinchZoomDetector.onTouchEvent(pSceneTouchEvent);

        activity.getTowerBuildManager().placementMenu.setVisible(false);

        // The selected tile is updated on every event, including moves.
        setSelectedTile(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

        // While a pinch is active, scrolling is turned off so that two fingers don't also pan the
        // board.
        if (pinchZoomDetector.isZooming()) {
            scrollDetector.setEnabled(false);
        } else {
            if (pSceneTouchEvent.isActionDown())
                tapPending = true;
            if (pSceneTouchEvent.isActionMove()) {
                scrollDetector.setEnabled(true);
            }
            // A release with tapPending still set is a tap that no scroll or pinch cancelled.
            if (pSceneTouchEvent.isActionUp() && tapPending) {
                activity.getTowerBuildManager()
                        .onTouchTile(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
            }
            scrollDetector.onTouchEvent(pSceneTouchEvent);
        }

        // On every release, each AbstractDefence on the board grid hides its item. Cells that are
        // null or hold another type are skipped.
        if (pSceneTouchEvent.isActionUp()) {
            for (int i = 0; i < DifficultySettings.boardRows; i++) {
                for (int j = 0; j < DifficultySettings.boardColumns; j++) {
                    if (activity.getLevelController().grid[i][j] != null) {
                        if (activity.getLevelController().grid[i][j] instanceof AbstractDefence) {
                            ((AbstractDefence) activity.getLevelController().grid[i][j])
                                    .hideItem();
                        }
                    }
                }
            }
            // The event is reported as handled on both paths.
            return true;
        }
        return true;
    }

    @Override
    public void onScroll(final ScrollDetector pScollDetector, final int pPointerID,
            final float pDistanceX, final float pDistanceY) {
        tapPending = false;

        final float zoomFactor = camera.getZoomFactor();
        // Dividing by the zoom converts screen pixels to world units: a 100-pixel drag at zoom 2
        // moves the centre 50 units the other way, so the board follows the finger.
        camera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
    }

    @Override
    public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID,
            final float pDistanceX, final float pDistanceY) {
        tapPending = false;
        final float zoomFactor = camera.getZoomFactor();
        camera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
    }

    @Override
    public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID,
            final float pDistanceX, final float pDistanceY) {
        tapPending = false;
        final float zoomFactor = camera.getZoomFactor();
        camera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
    }

}
