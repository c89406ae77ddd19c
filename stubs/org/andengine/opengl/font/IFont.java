// Stand-in for AndEngine's IFont: what a Text needs to size itself.
package org.andengine.opengl.font;

public interface IFont {
    float getLineHeight();

    /** Width in pixels of one line of text. */
    float measureText(CharSequence text);
}
