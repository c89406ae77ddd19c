// Stand-in for AndEngine's ITexture: a texture's size in pixels; nothing reaches a GPU.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();
}
