// Stand-in for AndEngine TMX extension's TMXLayer: an entity holding one grid of tiles, its size
// columns x tile width by rows x tile height; each cell keeps one TMXTile object (its place only).
package org.andengine.extension.tmx;

import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TMXLayer extends SpriteBatch {
    private final int mTileColumns;
    private final int mTileRows;
    private final int mTileWidth;
    private final int mTileHeight;
    private final TMXTile[][] mTMXTiles;

    TMXLayer(final int tileColumns, final int tileRows, final int tileWidth, final int tileHeight,
            final VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 0, vertexBufferObjectManager);
        mTileColumns = tileColumns;
        mTileRows = tileRows;
        mTileWidth = tileWidth;
        mTileHeight = tileHeight;
        mTMXTiles = new TMXTile[tileRows][tileColumns];
        for (int row = 0; row < tileRows; row++) {
            for (int column = 0; column < tileColumns; column++) {
                mTMXTiles[row][column] = new TMXTile(column, row, tileWidth, tileHeight);
            }
        }
    }

    public float getWidth() {
        return mTileColumns * mTileWidth;
    }

    public float getHeight() {
        return mTileRows * mTileHeight;
    }

    public TMXTile getTMXTile(final int tileColumn, final int tileRow) {
        return mTMXTiles[tileRow][tileColumn];
    }

    /** The tile under the given scene point, or null when the point is off the layer. */
    public TMXTile getTMXTileAt(final float sceneX, final float sceneY) {
        final float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        final int column = (int) Math.floor(local[0] / mTileWidth);
        final int row = (int) Math.floor(local[1] / mTileHeight);
        if (column < 0 || column >= mTileColumns || row < 0 || row >= mTileRows) {
            return null;
        }
        return mTMXTiles[row][column];
    }
}
