// Stand-in for AndEngine's Text: a string shown in a font, sized by the font's measure of its
// widest line and its line count. It holds as many glyphs as the characters it was made with (line
// breaks and spaces included), or the count given; only characters that draw a glyph (not
// whitespace) count against it, and a string with more throws, as glyph room is reserved up front.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
    private final IFont mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
            final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
            final int pCharactersMaximum, final TextOptions pTextOptions,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0, pVertexBufferObjectManager);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public void setText(final CharSequence pText) {
        if (glyphCount(pText) > mCharactersMaximum) {
            throw new IllegalArgumentException("Text '" + pText + "' has more than the " + mCharactersMaximum
                    + " characters this Text was made for.");
        }
        float width = 0;
        final String[] lines = pText.toString().split("\n", -1);
        for (final String line : lines) {
            width = Math.max(width, mFont.measureText(line));
        }
        setSize(width, lines.length * mFont.getLineHeight());
        mText = pText;
    }

    public CharSequence getText() {
        return mText;
    }

    /** Characters that draw a glyph: all but whitespace. */
    private static int glyphCount(final CharSequence pText) {
        int count = 0;
        for (int i = 0; i < pText.length(); i++) {
            if (!Character.isWhitespace(pText.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
