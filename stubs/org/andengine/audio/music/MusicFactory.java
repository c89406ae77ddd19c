// Stand-in for AndEngine's MusicFactory: makes silent Music from assets under a base path.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {
    private static String sAssetBasePath = "";

    private MusicFactory() {
    }

    /**
     * AndEngine throws unless the path is empty or ends in "/". This stub takes any path.
     */
    public static void setAssetBasePath(final String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }

    public static Music createMusicFromAsset(final MusicManager musicManager, final Context context,
            final String assetPath) throws IOException {
        return new Music(context, sAssetBasePath + assetPath);
    }
}
