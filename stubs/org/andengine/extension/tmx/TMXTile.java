// Stand-in for AndEngine TMX extension's TMXTile: one cell of a tile layer, known by its column and row.
package org.andengine.extension.tmx;

public class TMXTile {
    private final int mTileColumn;
    private final int mTileRow;
    private final int mTileWidth;
    private final int mTileHeight;

    public TMXTile(final int tileColumn, final int tileRow, final int tileWidth, final int tileHeight) {
        mTileColumn = tileColumn;
        mTileRow = tileRow;
        mTileWidth = tileWidth;
        mTileHeight = tileHeight;
    }

    public int getTileColumn() {
        return mTileColumn;
    }

    public int getTileRow() {
        return mTileRow;
    }

    /** Left edge of the tile in its layer's coordinates. */
    public int getTileX() {
        return mTileColumn * mTileWidth;
    }

    /** Top edge of the tile in its layer's coordinates. */
    public int getTileY() {
        return mTileRow * mTileHeight;
    }
}
