// Stand-in for AndEngine's HorizontalAlign: how the lines of a Text line up.
package org.andengine.util;

public enum HorizontalAlign {
    CENTER
}
