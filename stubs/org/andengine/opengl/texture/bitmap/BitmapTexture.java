// Stand-in for AndEngine's BitmapTexture: one PNG image as a texture; its size is read from the image's header.
package org.andengine.opengl.texture.bitmap;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
    public BitmapTexture(final TextureManager textureManager, final IInputStreamOpener inputStreamOpener,
            final TextureOptions textureOptions) throws IOException {
        this(readSize(inputStreamOpener));
    }

    private BitmapTexture(final int[] size) {
        super(size[0], size[1]);
    }

    /** Width and height from a PNG's IHDR chunk. */
    public static int[] readSize(final IInputStreamOpener inputStreamOpener) throws IOException {
        // Only PNG headers are read here; AndEngine sizes any image BitmapFactory decodes.
        final DataInputStream data = new DataInputStream(inputStreamOpener.open());
        try {
            data.readLong(); // PNG signature
            data.readInt(); // length of the IHDR chunk
            data.readInt(); // IHDR
            return new int[] {data.readInt(), data.readInt()};
        } finally {
            data.close();
        }
    }
}
