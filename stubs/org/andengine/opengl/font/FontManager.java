// Stand-in for AndEngine's FontManager: keeps the fonts that have been loaded.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
    private final List<Font> mFontsLoaded = new ArrayList<Font>();

    public FontManager() {
    }

    void loadFont(final Font font) {
        if (!mFontsLoaded.contains(font)) {
            mFontsLoaded.add(font);
        }
    }
}
