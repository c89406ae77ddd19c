// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: returns the regions of asset images
// for an atlas, sized as the images are; an image that does not fit the atlas where it is put throws.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(final String assetBasePath) {
        // Any path is kept here, but AndEngine throws unless it is empty or ends in "/". Without
        // the slash, "gfx" and "a.png" join to "gfxa.png".
        sAssetBasePath = assetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas atlas, final Context context,
            final String assetPath, final int x, final int y) {
        final int[] size = place(atlas, context, assetPath, x, y);
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas atlas, final Context context,
            final String assetPath, final int x, final int y, final int tileColumns, final int tileRows) {
        final int[] size = place(atlas, context, assetPath, x, y);
        return new TiledTextureRegion(size[0], size[1], tileColumns, tileRows);
    }

    /** The size of the image placed on the atlas; an unreadable image is logged and has size 0. */
    private static int[] place(final BitmapTextureAtlas atlas, final Context context, final String assetPath,
            final int x, final int y) {
        final String path = sAssetBasePath + assetPath;
        int[] size;
        try {
            size = BitmapTexture.readSize(() -> context.getAssets().open(path));
        } catch (final IOException e) {
            Log.e("AndEngine", "Failed loading bitmap asset " + path, e);
            size = new int[] {0, 0};
        }
        if (x < 0 || y < 0 || x + size[0] > atlas.getWidth() || y + size[1] > atlas.getHeight()) {
            throw new IllegalArgumentException("Source " + path + " (" + size[0] + "x" + size[1] + " at " + x + ","
                    + y + ") does not fit the " + atlas.getWidth() + "x" + atlas.getHeight() + " atlas");
        }
        return size;
    }
}
