// Stand-in for AndEngine's Texture: a size in pixels; nothing reaches a GPU, so load() does nothing.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
    private final int mWidth;
    private final int mHeight;

    protected Texture(final int width, final int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    public void load() {
    }
}
