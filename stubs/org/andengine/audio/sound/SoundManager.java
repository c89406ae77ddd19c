// Stand-in for AndEngine's SoundManager: the sounds are silent, so it keeps nothing.
package org.andengine.audio.sound;

public class SoundManager {
    public SoundManager() {
    }
}
