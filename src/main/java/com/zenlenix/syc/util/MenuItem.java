package com.zenlenix.syc.util;

import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A menu button on a two-frame sheet: tile 1 is shown while it is pressed, tile 0 otherwise.
 */
public class MenuItem extends AnimatedSpriteMenuItem {

	public MenuItem(int id, ITiledTextureRegion region, VertexBufferObjectManager vbo) {
		super(id, region, vbo);
	}

	@Override
	public void onSelected() {
		// Tile 1 is the pressed frame, so the region must hold at least two tiles.
		setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		// Back to tile 0, the resting frame.
		setCurrentTileIndex(0);
	}
}
