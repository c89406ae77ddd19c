// Stand-in for AndEngine's BaseAudioEntity: opens its asset (a missing one throws IOException) and keeps
// its play state; nothing is played.
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {
    private boolean mPlaying;

    protected BaseAudioEntity(final Context context, final String assetPath) throws IOException {
        context.getAssets().open(assetPath).close();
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
}
