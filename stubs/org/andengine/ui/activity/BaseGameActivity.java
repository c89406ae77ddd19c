// Stand-in for AndEngine's BaseGameActivity: an activity running an Engine. onCreate asks for the
// engine options, makes the engine and sets the content view. The first onResume then creates the
// game (onCreateResources, then onCreateScene, whose scene the engine shows), as the real engine does
// once its surface exists; every onResume then calls onResumeGame, every onPause onPauseGame. The
// engine ticks from onResumeGame until onPauseGame or onDestroy.
package org.andengine.ui.activity;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.os.Bundle;

public abstract class BaseGameActivity extends BaseActivity {
    protected Engine mEngine;
    private boolean mGameCreated;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameCreated) {
            mGameCreated = true;
            onCreateResources();
            mEngine.setScene(onCreateScene());
        }
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGameCreated) {
            onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        // This only stops the engine. AndEngine's onDestroy also destroys the engine and calls
        // onDestroyResources and onGameDestroyed.
        mEngine.stop();
        super.onDestroy();
    }

    public abstract EngineOptions onCreateEngineOptions();

    /** Sets the content view and hands its game view to the engine. */
    protected abstract void onSetContentView();

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    public void onResumeGame() {
        mEngine.start();
    }

    public void onPauseGame() {
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    /** Runs the runnable at the start of the engine's next tick. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }
}
