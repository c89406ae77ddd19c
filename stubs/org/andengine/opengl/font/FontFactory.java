// Stand-in for AndEngine's FontFactory: the game makes its Typefaces itself, so this only records the base path.
package org.andengine.opengl.font;

public final class FontFactory {
    private static String sAssetBasePath = "";

    private FontFactory() {
    }

    public static void setAssetBasePath(final String assetBasePath) {
        sAssetBasePath = assetBasePath;
    }
}
