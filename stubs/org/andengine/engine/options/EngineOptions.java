// Stand-in for AndEngine's EngineOptions: what the game asks of the engine; only the camera is kept.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final AudioOptions mAudioOptions = new AudioOptions();

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        // Fullscreen, orientation and resolution policy are dropped here, whereas AndEngine's
        // EngineOptions keeps them and returns them from getters.
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }
}
