// Stand-in for AndEngine's Texture: a size in pixels; load() hands the texture to its TextureManager.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
    protected final TextureManager mTextureManager;
    protected final TextureOptions mTextureOptions;
    private final int mWidth;
    private final int mHeight;

    protected Texture(final TextureManager textureManager, final TextureOptions textureOptions, final int width,
            final int height) {
        mTextureManager = textureManager;
        mTextureOptions = textureOptions;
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

    @Override
    public void load() {
        if (mTextureManager != null) {
            mTextureManager.loadTexture(this);
        }
    }
}
