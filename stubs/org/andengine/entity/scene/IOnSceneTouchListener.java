// Stand-in for AndEngine's IOnSceneTouchListener: gets the touches no touch area of the scene used up.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
