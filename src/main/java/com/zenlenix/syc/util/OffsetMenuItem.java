package com.zenlenix.syc.util;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The menu button of createOffsetMenuItem, whose label sits 5 px above the centre.
 */
class OffsetMenuItem extends MenuItem {

	/**
	 * Built exactly as a MenuItem; the class adds no state of its own.
	 */
	OffsetMenuItem(int id, ITiledTextureRegion region, VertexBufferObjectManager vbo) {
		super(id, region, vbo);
	}
}
