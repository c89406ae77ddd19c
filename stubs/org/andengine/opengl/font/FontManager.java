// Stand-in for AndEngine's FontManager: fonts are not drawn, so it keeps nothing.
package org.andengine.opengl.font;

public class FontManager {
    public FontManager() {
    }
}
