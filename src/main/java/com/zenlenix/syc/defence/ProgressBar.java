/*
 * The inner sprite is a child, so it draws over the outer bar from the outer bar's origin.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.DitheredSprite;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A bar sprite whose inner sprite's width follows the given progress.
 */
public class ProgressBar extends DitheredSprite {

    private final DitheredSprite inner;
    /**
     * 0.2 maps a 0–100 percentage onto an inner width of 0–20, which matches the outer width set
     * below.
     */
    private final float ratio;


    public ProgressBar(float pX, float pY, TextureRegion pTR,
            TextureRegion pInnerTR, VertexBufferObjectManager vbo) {
        super(pX, pY, pTR, vbo);
        inner = new DitheredSprite(0, 0, pInnerTR, vbo);
        ratio = 0.2f;
        // Starts at zero progress, so the inner bar has zero width until the first update.
        setProgress(0f, 1f);
        // The outer bar scales about its right edge, while the inner bar scales about its left
        // edge.
        this.setScaleCenter(getTextureRegion().getWidth(), 0);
        inner.setScaleCenterX(0);
        setWidth(20);
        this.attachChild(inner);
    }

    public void setProgress(float remaining, float total) {
        // With remaining 30 and total 60, progress is 50 and the inner width is 10; a total of 0
        // makes the float division give NaN or Infinity.
        float progress = (remaining / total) * 100;
        inner.setWidth(progress * ratio);
    }

}
