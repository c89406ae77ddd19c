// Stand-in for AndEngine's TextureManager: nothing reaches a GPU, so it keeps nothing.
package org.andengine.opengl.texture;

public class TextureManager {
    public TextureManager() {
    }
}
