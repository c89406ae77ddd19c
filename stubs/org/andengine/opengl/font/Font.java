// Stand-in for AndEngine's Font: measures text with android.graphics.Paint at the font's size and
// typeface; nothing is drawn, so loading does nothing.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
    protected final Paint mPaint = new Paint();

    public Font(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size,
            final boolean antiAlias, final int color) {
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(size);
    }

    public void load() {
    }

    @Override
    public float getLineHeight() {
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public float measureText(final CharSequence text) {
        return mPaint.measureText(text, 0, text.length());
    }
}
