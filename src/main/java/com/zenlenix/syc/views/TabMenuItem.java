package com.zenlenix.syc.views;

import com.zenlenix.syc.util.MenuItem;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An egg pack button of the store, carrying its title and price labels.
 */
class TabMenuItem extends MenuItem {
	/**
	 * The owning store scene. It is assigned after super returns, so it is still null inside
	 * MenuItem's constructor.
	 */
	final StoreMenuScene scene;

	TabMenuItem(StoreMenuScene scene, int id, ITiledTextureRegion region, VertexBufferObjectManager vbo) {
		super(id, region, vbo);
		this.scene = scene;
	}
}
