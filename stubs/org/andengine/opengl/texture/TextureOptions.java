// Stand-in for AndEngine's TextureOptions: the filtering presets the game names; nothing is drawn, so they hold nothing.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
