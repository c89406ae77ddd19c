// Stand-in for AndEngine's TextureOptions: the filtering presets the game names.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions(true, false);
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

    public final boolean mBilinear;
    public final boolean mPreMultiplyAlpha;

    public TextureOptions(final boolean bilinear, final boolean preMultiplyAlpha) {
        mBilinear = bilinear;
        mPreMultiplyAlpha = preMultiplyAlpha;
    }
}
