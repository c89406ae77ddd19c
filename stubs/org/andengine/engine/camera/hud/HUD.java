// Stand-in for AndEngine's HUD: the camera scene a camera keeps over every scene; it gets touches
// before the scene and is updated with the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
    public HUD() {
        super(null);
    }
}
