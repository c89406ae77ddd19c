// Stand-in for AndEngine's SoundManager: keeps the sounds made for it.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    private final List<Sound> mSounds = new ArrayList<Sound>();

    public SoundManager() {
    }

    void add(final Sound sound) {
        mSounds.add(sound);
    }
}
