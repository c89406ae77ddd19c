// Stand-in for AndEngine's AudioOptions: takes whether the game wants sound and music; all is silent, so nothing is kept.
package org.andengine.engine.options;

public class AudioOptions {
    public AudioOptions setNeedsSound(final boolean pNeedsSound) {
        return this;
    }

    public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
        return this;
    }
}
