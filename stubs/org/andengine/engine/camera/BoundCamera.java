// Stand-in for AndEngine's BoundCamera: with bounds on, the centre is held so that the view stays
// inside the bounds, or sits at their middle when the view is larger.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsYMin;
    private float mBoundsXMax;
    private float mBoundsYMax;

    public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax,
            final float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsYMin = pBoundsYMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMax = pBoundsYMax;
        ensureInBounds();
    }

    /** Takes effect on the next change of the centre, bounds or zoom: the camera does not move now. */
    public void setBoundsEnabled(final boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
    }

    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
        if (mBoundsEnabled) {
            super.setCenter(limit(pCenterX, mBoundsXMin, mBoundsXMax, getWidth()),
                    limit(pCenterY, mBoundsYMin, mBoundsYMax, getHeight()));
        } else {
            super.setCenter(pCenterX, pCenterY);
        }
    }

    protected void ensureInBounds() {
        setCenter(getCenterX(), getCenterY());
    }

    private static float limit(final float pCenter, final float pMin, final float pMax, final float pVisible) {
        if (pVisible >= pMax - pMin) {
            return (pMin + pMax) * 0.5f;
        }
        return Math.max(pMin + pVisible * 0.5f, Math.min(pMax - pVisible * 0.5f, pCenter));
    }
}
