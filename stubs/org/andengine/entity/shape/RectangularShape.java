// Stand-in for AndEngine's RectangularShape: a shape covering (0,0)-(width,height) in its own
// coordinates; rotation and scale centres default to its middle. Hit tests and collisions go
// through the whole parent chain, rotation and scale included.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Shape implements IAreaShape {
    protected float mWidth;
    protected float mHeight;

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pVertexBufferObjectManager);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    public float getWidthScaled() {
        return mWidth * getScaleX();
    }

    public float getHeightScaled() {
        return mHeight * getScaleY();
    }

    public void setWidth(final float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        mHeight = pHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    protected float getDefaultCenterX() {
        return mWidth * 0.5f;
    }

    @Override
    protected float getDefaultCenterY() {
        return mHeight * 0.5f;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < mWidth && local[1] >= 0 && local[1] < mHeight;
    }

    /** Exact overlap of the two turned and scaled rectangles (separating axes). */
    public boolean collidesWith(final IShape pOtherShape) {
        // Only rectangles are tested here, so any other shape gives false, a Line included;
        // AndEngine's RectangularShape also checks collision with a Line.
        if (!(pOtherShape instanceof RectangularShape)) {
            return false;
        }
        final float[][] mine = getSceneCorners();
        final float[][] other = ((RectangularShape) pOtherShape).getSceneCorners();
        return !hasSeparatingAxis(mine, mine, other) && !hasSeparatingAxis(other, mine, other);
    }

    private float[][] getSceneCorners() {
        return new float[][] { convertLocalToSceneCoordinates(0, 0), convertLocalToSceneCoordinates(mWidth, 0),
                convertLocalToSceneCoordinates(mWidth, mHeight), convertLocalToSceneCoordinates(0, mHeight) };
    }

    /** Whether one of the edge normals of pEdges keeps the two quads apart. */
    private static boolean hasSeparatingAxis(final float[][] pEdges, final float[][] pA, final float[][] pB) {
        for (int i = 0; i < 2; i++) {
            final float axisX = pEdges[i][1] - pEdges[i + 1][1];
            final float axisY = pEdges[i + 1][0] - pEdges[i][0];
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int j = 0; j < 4; j++) {
                final float a = pA[j][0] * axisX + pA[j][1] * axisY;
                final float b = pB[j][0] * axisX + pB[j][1] * axisY;
                minA = Math.min(minA, a);
                maxA = Math.max(maxA, a);
                minB = Math.min(minB, b);
                maxB = Math.max(maxB, b);
            }
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }
}
