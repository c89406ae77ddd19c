// Stand-in for AndEngine's ZoomCamera: a bound camera that shows 1/zoom of its size around its centre.
package org.andengine.engine.camera;

public class ZoomCamera extends BoundCamera {
    private float mZoomFactor = 1;

    public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public float getZoomFactor() {
        return mZoomFactor;
    }

    public void setZoomFactor(final float pZoomFactor) {
        mZoomFactor = pZoomFactor;
        ensureInBounds();
    }

    @Override
    public float getWidth() {
        return super.getWidth() / mZoomFactor;
    }

    @Override
    public float getHeight() {
        return super.getHeight() / mZoomFactor;
    }
}
