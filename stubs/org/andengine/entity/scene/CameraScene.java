// Stand-in for AndEngine's CameraScene: a scene laid out on the camera's screen (800x480 here),
// not in the world; it takes touches in camera coordinates whatever the camera's centre and zoom.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    private Camera mCamera;

    public CameraScene(final Camera pCamera) {
        mCamera = pCamera;
    }

    public void setCamera(final Camera pCamera) {
        mCamera = pCamera;
    }

    /** A camera scene not shown by a camera takes no touches. */
    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (mCamera == null) {
            return false;
        }
        final float sceneX = pSceneTouchEvent.getX();
        final float sceneY = pSceneTouchEvent.getY();
        pSceneTouchEvent.set(pSceneTouchEvent.getCameraX(), pSceneTouchEvent.getCameraY());
        final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
        pSceneTouchEvent.set(sceneX, sceneY);
        return handled;
    }
}
