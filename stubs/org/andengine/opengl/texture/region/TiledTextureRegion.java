// Stand-in for AndEngine's TiledTextureRegion: a rectangle of a texture cut into columns x rows equal tiles,
// numbered along a row first (tile i is at column i % columns, row i / columns).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final ITexture mTexture;
    private final float mTextureX;
    private final float mTextureY;
    private final float mTileWidth;
    private final float mTileHeight;
    private final int mTileColumns;
    private final int mTileRows;
    private int mCurrentTileIndex;

    public TiledTextureRegion(final ITexture texture, final float textureX, final float textureY,
            final float width, final float height, final int tileColumns, final int tileRows) {
        mTexture = texture;
        mTextureX = textureX;
        mTextureY = textureY;
        mTileColumns = tileColumns;
        mTileRows = tileRows;
        mTileWidth = width / tileColumns;
        mTileHeight = height / tileRows;
    }

    @Override
    public float getWidth() {
        return mTileWidth;
    }

    @Override
    public float getHeight() {
        return mTileHeight;
    }

    /** Left edge, in the texture, of the current tile. */
    public float getTextureX() {
        return mTextureX + (mCurrentTileIndex % mTileColumns) * mTileWidth;
    }

    /** Top edge, in the texture, of the current tile. */
    public float getTextureY() {
        return mTextureY + (mCurrentTileIndex / mTileColumns) * mTileHeight;
    }

    @Override
    public int getTileCount() {
        return mTileColumns * mTileRows;
    }

    @Override
    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    @Override
    public void setCurrentTileIndex(final int tileIndex) {
        if (tileIndex < 0 || tileIndex >= getTileCount()) {
            throw new IndexOutOfBoundsException("Tile " + tileIndex + " of " + getTileCount());
        }
        mCurrentTileIndex = tileIndex;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        final TiledTextureRegion copy = new TiledTextureRegion(mTexture, mTextureX, mTextureY,
                mTileWidth * mTileColumns, mTileHeight * mTileRows, mTileColumns, mTileRows);
        copy.mCurrentTileIndex = mCurrentTileIndex;
        return copy;
    }
}
