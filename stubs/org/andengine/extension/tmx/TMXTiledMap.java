// Stand-in for AndEngine TMX extension's TMXTiledMap: an orthogonal map's tile size and its tile layers.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
    private final int mTileWidth;
    private final int mTileHeight;
    private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

    TMXTiledMap(final int tileWidth, final int tileHeight) {
        mTileWidth = tileWidth;
        mTileHeight = tileHeight;
    }

    public int getTileWidth() {
        return mTileWidth;
    }

    public int getTileHeight() {
        return mTileHeight;
    }

    public ArrayList<TMXLayer> getTMXLayers() {
        return mTMXLayers;
    }
}
