// Stand-in for AndEngine's Font: measures text with android.graphics.Paint at the font's size and typeface.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
    protected final FontManager mFontManager;
    protected final ITexture mTexture;
    protected final Paint mPaint = new Paint();

    public Font(final FontManager fontManager, final ITexture texture, final Typeface typeface, final float size,
            final boolean antiAlias, final int color) {
        mFontManager = fontManager;
        mTexture = texture;
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(size);
        mPaint.setAntiAlias(antiAlias);
        mPaint.setColor(color);
    }

    public void load() {
        mTexture.load();
        mFontManager.loadFont(this);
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
