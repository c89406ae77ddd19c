// Stand-in for AndEngine TMX extension's TMXLoader: reads an orthogonal map's XML from the assets
// (tile size and each tile layer's size); tileset images and tile ids are not loaded.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TMXLoader {
    private final AssetManager mAssetManager;
    private final VertexBufferObjectManager mVertexBufferObjectManager;

    /**
     * The texture manager and texture options are ignored in this stub; AndEngine's loader uses
     * them to load the tileset textures.
     */
    public TMXLoader(final AssetManager assetManager, final TextureManager textureManager,
            final TextureOptions textureOptions, final VertexBufferObjectManager vertexBufferObjectManager) {
        mAssetManager = assetManager;
        mVertexBufferObjectManager = vertexBufferObjectManager;
    }

    public TMXTiledMap loadFromAsset(final String assetPath) throws TMXLoadException {
        try {
            final InputStream in = mAssetManager.open(assetPath);
            try {
                return load(in);
            } finally {
                in.close();
            }
        } catch (final IOException | SAXException | ParserConfigurationException e) {
            throw new TMXLoadException("Could not load map " + assetPath, e);
        }
    }

    private TMXTiledMap load(final InputStream in) throws IOException, SAXException, ParserConfigurationException {
        final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        final TMXTiledMap tiledMap = new TMXTiledMap(intAttribute(map, "tilewidth"), intAttribute(map, "tileheight"));
        final NodeList layers = map.getElementsByTagName("layer");
        for (int i = 0; i < layers.getLength(); i++) {
            final Element layer = (Element) layers.item(i);
            final int columns = intAttribute(layer, "width");
            final int rows = intAttribute(layer, "height");
            tiledMap.getTMXLayers().add(new TMXLayer(columns, rows,
                    tiledMap.getTileWidth(), tiledMap.getTileHeight(), mVertexBufferObjectManager));
        }
        return tiledMap;
    }

    private static int intAttribute(final Element element, final String name) {
        return Integer.parseInt(element.getAttribute(name));
    }
}
