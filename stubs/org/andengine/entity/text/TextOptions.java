// Stand-in for AndEngine's TextOptions: how a Text lays out its lines; nothing is drawn, so it is only taken.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
    public TextOptions(final HorizontalAlign pHorizontalAlign) {
    }
}
