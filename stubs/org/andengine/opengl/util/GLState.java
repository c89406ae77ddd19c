// Stand-in for AndEngine's GLState: keeps the GL flags it is asked to set; nothing is drawn.
package org.andengine.opengl.util;

public class GLState {
    private boolean mDither = true;

    /** Returns whether dithering was already on. */
    public boolean enableDither() {
        final boolean wasOn = mDither;
        mDither = true;
        return wasOn;
    }
}
