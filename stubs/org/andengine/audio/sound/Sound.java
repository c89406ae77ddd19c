// Stand-in for AndEngine's Sound: a silent sound effect made from an asset.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
    Sound(final Context context, final String assetPath) throws IOException {
        super(context, assetPath);
    }
}
