// Stand-in for AndEngine's StrokeFont: a Font whose glyphs get an outline; nothing is drawn, so the outline is only taken.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class StrokeFont extends Font {
    public StrokeFont(final FontManager fontManager, final ITexture texture, final Typeface typeface,
            final float size, final boolean antiAlias, final int color, final float strokeWidth,
            final int strokeColor) {
        super(fontManager, texture, typeface, size, antiAlias, color);
    }
}
