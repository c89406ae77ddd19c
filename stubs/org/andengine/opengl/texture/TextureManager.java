// Stand-in for AndEngine's TextureManager: keeps the textures that have been loaded.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
    private final List<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    public TextureManager() {
    }

    void loadTexture(final ITexture texture) {
        if (!mTexturesLoaded.contains(texture)) {
            mTexturesLoaded.add(texture);
        }
    }
}
