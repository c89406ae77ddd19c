// Stand-in for AndEngine's CameraScene: a scene laid out on the camera's screen (800x480 here),
// not in the world; it takes touches in camera coordinates whatever the camera's centre and zoom.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
    public CameraScene(final Camera pCamera) {
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final float sceneX = pSceneTouchEvent.getX();
        final float sceneY = pSceneTouchEvent.getY();
        pSceneTouchEvent.set(pSceneTouchEvent.getCameraX(), pSceneTouchEvent.getCameraY());
        final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
        pSceneTouchEvent.set(sceneX, sceneY);
        return handled;
    }
}
