// Stand-in for AndEngine's Music: silent background music made from an asset; keeps its looping flag.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
    private boolean mLooping;

    Music(final Context context, final String assetPath) throws IOException {
        super(context, assetPath);
    }

    public void setLooping(final boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }
}
