// Stand-in for AndEngine's FontFactory: the game makes its Typefaces itself, so the base path is only taken.
package org.andengine.opengl.font;

public final class FontFactory {
    private FontFactory() {
    }

    public static void setAssetBasePath(final String assetBasePath) {
    }
}
