// Stand-in for AndEngine's TiledTextureRegion: a rectangle of a texture cut into columns x rows equal tiles;
// nothing is drawn, so only the tile size and count are kept.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final float mTileWidth;
    private final float mTileHeight;
    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final float width, final float height, final int tileColumns, final int tileRows) {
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

    @Override
    public int getTileCount() {
        return mTileColumns * mTileRows;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(mTileWidth * mTileColumns, mTileHeight * mTileRows, mTileColumns, mTileRows);
    }
}
