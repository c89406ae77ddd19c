// Stand-in for AndEngine's SoundFactory: makes silent Sounds from assets under a base path.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {
    private static String sAssetBasePath = "";

    private SoundFactory() {
    }

    /**
     * AndEngine throws unless the path is empty or ends in "/". This stub takes any path.
     */
    public static void setAssetBasePath(final String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager soundManager, final Context context,
            final String assetPath) throws IOException {
        return new Sound(context, sAssetBasePath + assetPath);
    }
}
