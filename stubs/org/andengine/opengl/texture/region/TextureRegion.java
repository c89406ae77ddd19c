// Stand-in for AndEngine's TextureRegion: a rectangle of a texture; nothing is drawn, so only its size is kept.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    protected final float mWidth;
    protected final float mHeight;

    public TextureRegion(final float width, final float height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }
}
