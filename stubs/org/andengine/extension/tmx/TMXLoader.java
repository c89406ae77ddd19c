// Stand-in for AndEngine TMX extension's TMXLoader: reads an orthogonal map's XML from the assets
// (map size, tile size and each tile layer's global tile ids); tileset images are not loaded.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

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
    private final TextureManager mTextureManager;
    private final TextureOptions mTextureOptions;
    private final VertexBufferObjectManager mVertexBufferObjectManager;

    public TMXLoader(final AssetManager assetManager, final TextureManager textureManager,
            final TextureOptions textureOptions, final VertexBufferObjectManager vertexBufferObjectManager) {
        mAssetManager = assetManager;
        mTextureManager = textureManager;
        mTextureOptions = textureOptions;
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
        } catch (final IOException | SAXException | ParserConfigurationException | NumberFormatException e) {
            throw new TMXLoadException("Could not load map " + assetPath, e);
        }
    }

    private TMXTiledMap load(final InputStream in)
            throws IOException, SAXException, ParserConfigurationException, TMXLoadException {
        final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        if (!"orthogonal".equals(map.getAttribute("orientation"))) {
            throw new TMXLoadException("Unsupported orientation: " + map.getAttribute("orientation"));
        }
        final TMXTiledMap tiledMap = new TMXTiledMap(intAttribute(map, "tilewidth"), intAttribute(map, "tileheight"));
        final NodeList layers = map.getElementsByTagName("layer");
        for (int i = 0; i < layers.getLength(); i++) {
            final Element layer = (Element) layers.item(i);
            final int columns = intAttribute(layer, "width");
            final int rows = intAttribute(layer, "height");
            final Element data = (Element) layer.getElementsByTagName("data").item(0);
            if (data == null) {
                throw new TMXLoadException("Layer " + layer.getAttribute("name") + " has no data");
            }
            final int[] ids = readGlobalTileIDs(data);
            if (ids.length != columns * rows) {
                throw new TMXLoadException("Layer " + layer.getAttribute("name") + " holds " + ids.length
                        + " tiles, not " + columns + "x" + rows);
            }
            tiledMap.getTMXLayers().add(new TMXLayer(columns, rows,
                    tiledMap.getTileWidth(), tiledMap.getTileHeight(), ids, mVertexBufferObjectManager));
        }
        return tiledMap;
    }

    /** The layer's global tile ids, row by row, from plain XML, CSV or (zlib/gzip compressed) base64 data. */
    private static int[] readGlobalTileIDs(final Element data) throws IOException, TMXLoadException {
        final String encoding = data.getAttribute("encoding");
        if (encoding.isEmpty()) {
            final NodeList tiles = data.getElementsByTagName("tile");
            final int[] ids = new int[tiles.getLength()];
            for (int i = 0; i < ids.length; i++) {
                final String gid = ((Element) tiles.item(i)).getAttribute("gid");
                ids[i] = gid.isEmpty() ? 0 : Integer.parseInt(gid);
            }
            return ids;
        }
        final String text = data.getTextContent().trim();
        if ("csv".equals(encoding)) {
            final String[] values = text.split("\\s*,\\s*");
            final int[] ids = new int[values.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Integer.parseInt(values[i]);
            }
            return ids;
        }
        if (!"base64".equals(encoding)) {
            throw new TMXLoadException("Unsupported encoding: " + encoding);
        }
        final String compression = data.getAttribute("compression");
        InputStream in = new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT));
        if ("zlib".equals(compression)) {
            in = new InflaterInputStream(in);
        } else if ("gzip".equals(compression)) {
            in = new GZIPInputStream(in);
        } else if (!compression.isEmpty()) {
            throw new TMXLoadException("Unsupported compression: " + compression);
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, read);
        }
        final IntBuffer words = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        final int[] ids = new int[words.remaining()];
        words.get(ids);
        return ids;
    }

    private static int intAttribute(final Element element, final String name) {
        return Integer.parseInt(element.getAttribute(name));
    }
}
