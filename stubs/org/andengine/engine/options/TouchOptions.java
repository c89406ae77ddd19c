// Stand-in for AndEngine's TouchOptions: takes whether the game wants more than one pointer; every pointer is passed on anyway.
package org.andengine.engine.options;

public class TouchOptions {
    public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
        return this;
    }
}
