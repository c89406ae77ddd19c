// Stand-in for AndEngine's MusicManager: keeps the music made for it.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    private final List<Music> mMusics = new ArrayList<Music>();

    public MusicManager() {
    }

    void add(final Music music) {
        mMusics.add(music);
    }
}
