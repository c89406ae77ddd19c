// Stand-in for AndEngine's TextureRegionFactory: regions covering a whole texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {
    private TextureRegionFactory() {
    }

    public static TextureRegion extractFromTexture(final ITexture texture) {
        // Keeps only the size; AndEngine's region also references the texture.
        return new TextureRegion(texture.getWidth(), texture.getHeight());
    }

    public static TiledTextureRegion extractTiledFromTexture(final ITexture texture, final int tileColumns,
            final int tileRows) {
        return new TiledTextureRegion(texture.getWidth(), texture.getHeight(), tileColumns, tileRows);
    }
}
