/*
 * Supplies BitmapTexture with an image for loadTexture by opening the stored asset path through
 * the owning GameTextures' activity, giving a new stream per call.
 */
package com.zenlenix.syc.audio;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

class TextureAssetOpener implements IInputStreamOpener {
	final GameTextures owner;
	private final String assetPath;

	TextureAssetOpener(GameTextures owner, String assetPath) {
		this.owner = owner;
		this.assetPath = assetPath;

	}

	@Override
	public InputStream open() throws IOException {
		return owner.activity.getAssets().open(assetPath);
	}

}
