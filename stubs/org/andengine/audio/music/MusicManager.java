// Stand-in for AndEngine's MusicManager: the music is silent, so it keeps nothing.
package org.andengine.audio.music;

public class MusicManager {
    public MusicManager() {
    }
}
