// Stand-in for AndEngine's Engine: runs the game on the main looper at a fixed step. Each tick
// (posted 16 or 17 ms apart, 60 a second) advances exactly 1/60 s of game time: the runnables queued
// by runOnUpdateThread, then the scene, then the camera and its HUD. Touches on the view are mapped
// onto the camera's screen, given to the HUD, then to the scene in scene coordinates.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class Engine {
    private static final float SECONDS_PER_TICK = 1f / 60;

    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            onUpdate(SECONDS_PER_TICK);
            scheduleTick();
        }
    };
    private boolean mRunning;
    private long mTickCount;
    private Scene mScene;

    public Engine(final EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            scheduleTick();
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Ticks 16, 17, 17 ms apart, so that every 50 ms hold three ticks. */
    private void scheduleTick() {
        if (mRunning) {
            final long tick = mTickCount++;
            mHandler.postDelayed(mTick, (tick + 1) * 50 / 3 - tick * 50 / 3);
        }
    }

    /** One step of game time; runnables queued while it runs wait for the next step. */
    public void onUpdate(final float pSecondsElapsed) {
        final List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        // With no scene set, this throws NullPointerException, where AndEngine skips the scene and
        // goes on.
        mScene.onUpdate(pSecondsElapsed);
        mCamera.onUpdate(pSecondsElapsed);
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    /** A touch on the game's view: each pointer that went down, moved, went up or was cancelled. */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final float toCameraX = mCamera.getCameraSceneWidth() / (pView.getWidth() > 0 ? pView.getWidth() : mCamera.getCameraSceneWidth());
        final float toCameraY = mCamera.getCameraSceneHeight() / (pView.getHeight() > 0 ? pView.getHeight() : mCamera.getCameraSceneHeight());
        switch (pMotionEvent.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            onTouchEvent(TouchEvent.ACTION_DOWN, pMotionEvent, pMotionEvent.getActionIndex(), toCameraX, toCameraY);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            onTouchEvent(TouchEvent.ACTION_UP, pMotionEvent, pMotionEvent.getActionIndex(), toCameraX, toCameraY);
            break;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_CANCEL:
            for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                onTouchEvent(pMotionEvent.getActionMasked(), pMotionEvent, i, toCameraX, toCameraY);
            }
            break;
        default:
            return false;
        }
        return true;
    }

    /** The HUD, while shown, gets the touch first; what it leaves goes to the scene. */
    private void onTouchEvent(final int pAction, final MotionEvent pMotionEvent, final int pPointerIndex,
            final float pToCameraX, final float pToCameraY) {
        final float cameraX = pMotionEvent.getX(pPointerIndex) * pToCameraX;
        final float cameraY = pMotionEvent.getY(pPointerIndex) * pToCameraY;
        final float[] scenePoint = mCamera.convertCameraToSceneCoordinates(cameraX, cameraY);
        final TouchEvent touchEvent = new TouchEvent(pAction, pMotionEvent.getPointerId(pPointerIndex), scenePoint[0],
                scenePoint[1], cameraX, cameraY, pMotionEvent);
        final HUD hud = mCamera.getHUD();
        if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(touchEvent)) {
            return;
        }
        // A touch with no scene set throws here, where AndEngine skips the scene.
        mScene.onSceneTouchEvent(touchEvent);
    }
}
