/*
 * Loads a TMX tile map picked by a size code, keeps its first layer at the origin, and attaches
 * that layer to the game scene's child at index 1, replacing the layer from the last load. The
 * stored size starts at 10, outside the codes 0 to 2, so the first call with any of those codes
 * loads a map.
 */
package com.zenlenix.syc.audio;

import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class BoardLoader {

	private TMXTiledMap tiledMap;
	private TMXLayer boardLayer;
	private int boardSize = 10;
	
	private TGBMainGameActivity activity;
	
	public BoardLoader(TGBMainGameActivity activity){
		this.activity = activity;
	}

	public TMXLayer getBoardLayer() {
		return boardLayer;
	}

	public void loadBoard(int boardSize) throws TMXLoadException{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("tmx/");
		final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), activity.getEngine()
				.getTextureManager(), TextureOptions.BILINEAR,
				activity.getVertexBufferObjectManager());

		// only reload when the board size changes
		if(boardSize == this.boardSize){
			return;
		}


		// Detaching first keeps the old board from staying on screen beside the new one; any
		// exception thrown while detaching is ignored.
		if (boardLayer != null) {
			try {
				boardLayer.detachSelf();
			}
			catch(Exception e){ }
		}

		// Codes 0, 1 and 2 select the default, medium and large maps.
		switch (boardSize) {
			case 0:
				tiledMap = tmxLoader.loadFromAsset("tmx/board.tmx");
				this.boardLayer = tiledMap.getTMXLayers().get(0);
				this.boardLayer.setPosition(0,0);
				break;
			case 1:
				tiledMap = tmxLoader.loadFromAsset("tmx/board_medium.tmx");
				this.boardLayer = tiledMap.getTMXLayers().get(0);
				this.boardLayer.setPosition(0,0);
				break;
			case 2:
				tiledMap = tmxLoader.loadFromAsset("tmx/board_large.tmx");
				this.boardLayer = tiledMap.getTMXLayers().get(0);
				this.boardLayer.setPosition(0,0);
				break;
		}
		// Recorded only after loading, so a retry after a failed load loads again.
		this.boardSize = boardSize;

		// The scene must already have at least two children when this runs.
		activity.getGameScene().getChildByIndex(1).attachChild(boardLayer);
	}

}
