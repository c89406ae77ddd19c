// Stand-in for AndEngine's BitmapTexture: one image as a texture; its size is read from the image's header.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
    private static final int IHDR = 0x49484452;

    public BitmapTexture(final TextureManager textureManager, final IInputStreamOpener inputStreamOpener,
            final TextureOptions textureOptions) throws IOException {
        this(textureManager, readSize(inputStreamOpener), textureOptions);
    }

    private BitmapTexture(final TextureManager textureManager, final int[] size, final TextureOptions textureOptions) {
        super(textureManager, textureOptions, size[0], size[1]);
    }

    /** Width and height from a PNG's IHDR chunk; other formats through BitmapFactory's bounds. */
    public static int[] readSize(final IInputStreamOpener inputStreamOpener) throws IOException {
        final InputStream in = new BufferedInputStream(inputStreamOpener.open());
        try {
            in.mark(32);
            final DataInputStream data = new DataInputStream(in);
            if (data.readLong() == PNG_SIGNATURE) {
                data.readInt(); // length of the IHDR chunk
                if (data.readInt() != IHDR) {
                    throw new IOException("PNG without IHDR chunk");
                }
                return new int[] {data.readInt(), data.readInt()};
            }
            in.reset();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not a readable image");
            }
            return new int[] {options.outWidth, options.outHeight};
        } finally {
            in.close();
        }
    }
}
