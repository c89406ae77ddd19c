// Stand-in for AndEngine's Music: silent background music made from an asset; looping changes nothing.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
    Music(final Context context, final String assetPath) throws IOException {
        super(context, assetPath);
    }

    /**
     * AndEngine hands this flag to its MediaPlayer. This stub drops it.
     */
    public void setLooping(final boolean looping) {
    }
}
