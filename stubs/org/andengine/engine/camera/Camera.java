// Stand-in for AndEngine's Camera: the window onto the scene, with its centre, its HUD and an
// entity it may follow. Camera coordinates run over the unzoomed camera size (800x480 here).
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
    private final float mCameraSceneWidth;
    private final float mCameraSceneHeight;
    private float mCenterX;
    private float mCenterY;
    private HUD mHUD;
    private IEntity mChaseEntity;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mCameraSceneWidth = pWidth;
        mCameraSceneHeight = pHeight;
        mCenterX = pX + pWidth * 0.5f;
        mCenterY = pY + pHeight * 0.5f;
    }

    public float getCameraSceneWidth() {
        return mCameraSceneWidth;
    }

    public float getCameraSceneHeight() {
        return mCameraSceneHeight;
    }

    /** Width of the part of the scene in view. */
    public float getWidth() {
        return mCameraSceneWidth;
    }

    public float getHeight() {
        return mCameraSceneHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    public void offsetCenter(final float pX, final float pY) {
        setCenter(getCenterX() + pX, getCenterY() + pY);
    }

    public HUD getHUD() {
        return mHUD;
    }

    /**
     * AndEngine's setHUD also gives a non-null HUD this camera. This stub does not tell the HUD of
     * the camera.
     */
    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
    }

    /** The camera centres on this entity's origin on every update until it is set to null. */
    public void setChaseEntity(final IEntity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    /** The scene point under a point of the camera's screen. */
    public float[] convertCameraToSceneCoordinates(final float pCameraX, final float pCameraY) {
        return new float[] { getCenterX() + (pCameraX / mCameraSceneWidth - 0.5f) * getWidth(),
                getCenterY() + (pCameraY / mCameraSceneHeight - 0.5f) * getHeight() };
    }

    public void onUpdate(final float pSecondsElapsed) {
        if (mChaseEntity != null) {
            final float[] center = mChaseEntity.convertLocalToSceneCoordinates(0, 0);
            setCenter(center[0], center[1]);
        }
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
