// Stand-in for AndEngine's BaseAudioEntity: opens its asset (a missing one throws IOException) and keeps
// its play state; nothing is played.
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {
    private final String mAssetPath;
    private boolean mPlaying;

    protected BaseAudioEntity(final Context context, final String assetPath) throws IOException {
        context.getAssets().open(assetPath).close();
        mAssetPath = assetPath;
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = true;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + mAssetPath + ")";
    }
}
