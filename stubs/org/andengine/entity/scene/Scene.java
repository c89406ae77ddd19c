// Stand-in for AndEngine's Scene: the root entity the engine updates and hands touches to.
// A child scene (not one of the children) gets updates along with or instead of this scene, as
// its modal update flag says, and takes every touch (the game always asks for modal touch).
// Touches go to the touch areas under the point, front to back (last registered first) when so
// set, else first registered first; the first area that returns true uses the touch up. With
// binding on, the area that used up a pointer's DOWN gets that pointer's later events wherever
// they land. Unused touches go to the scene touch listener. Visibility does not matter for hit tests.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private Scene mParentScene;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private final Map<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
    private boolean mOnAreaTouchTraversalFrontToBack;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private IOnSceneTouchListener mOnSceneTouchListener;

    public Scene() {
    }

    /** Sets a child scene in place of any other; drawing is not done here, so pModalDraw is only taken; touch is always modal. */
    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
            final boolean pModalTouch) {
        clearChildScene();
        pChildScene.mParentScene = this;
        mChildScene = pChildScene;
        mChildSceneModalUpdate = pModalUpdate;
    }

    public void clearChildScene() {
        if (mChildScene != null) {
            mChildScene.mParentScene = null;
            mChildScene = null;
        }
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    /** Takes this scene away as its parent's child scene. */
    public void back() {
        if (mParentScene != null) {
            mParentScene.clearChildScene();
        }
    }

    /**
     * Does nothing in this stub; in AndEngine it turns drawing of the scene's background on or
     * off.
     */
    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        mOnAreaTouchTraversalFrontToBack = true;
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (mChildScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (mChildScene != null) {
            mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    /** Takes a touch in scene coordinates; returns true when it was used up. */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Scene childScene = mChildScene;
        if (childScene != null) {
            return childScene.onSceneTouchEvent(pSceneTouchEvent);
        }
        final boolean down = pSceneTouchEvent.isActionDown();
        ITouchArea boundTouchArea = null;
        if (mTouchAreaBindingOnActionDownEnabled && !down) {
            boundTouchArea = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()
                    ? mTouchAreaBindings.remove(pSceneTouchEvent.getPointerID())
                    : mTouchAreaBindings.get(pSceneTouchEvent.getPointerID());
            if (boundTouchArea != null && onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
                return true;
            }
        }
        final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
        final int count = touchAreas.size();
        for (int i = 0; i < count; i++) {
            final ITouchArea touchArea = touchAreas.get(mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
            if (touchArea != boundTouchArea && touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
                    && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
                if (mTouchAreaBindingOnActionDownEnabled && down) {
                    mTouchAreaBindings.put(pSceneTouchEvent.getPointerID(), touchArea);
                }
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    /** Hands the touch to the area in the area's own coordinates. */
    protected boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
        final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
