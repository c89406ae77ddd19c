// Stand-in for AndEngine's BitmapTextureAtlas: a fixed-size texture that images are placed on.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas extends Texture {
    private final List<String> mSources = new ArrayList<String>();

    public BitmapTextureAtlas(final TextureManager textureManager, final int width, final int height,
            final TextureOptions textureOptions) {
        super(textureManager, textureOptions, width, height);
    }

    /** Places an image of the given size at (x, y); it must lie wholly inside the atlas. */
    void addSource(final String name, final int x, final int y, final int width, final int height) {
        if (x < 0 || y < 0 || x + width > getWidth() || y + height > getHeight()) {
            throw new IllegalArgumentException("Source " + name + " (" + width + "x" + height + " at " + x + ","
                    + y + ") does not fit the " + getWidth() + "x" + getHeight() + " atlas");
        }
        mSources.add(name);
    }
}
