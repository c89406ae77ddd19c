// Stand-in for AndEngine's Shape: an entity that can be registered as a touch area. Nothing is
// drawn, so drawing settings are only taken; a shape without an area is never hit.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape {
    private final VertexBufferObjectManager mVertexBufferObjectManager;

    public Shape(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
    }

    /** Called before drawing; nothing is drawn here, so nothing calls it. */
    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        return false;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return false;
    }
}
