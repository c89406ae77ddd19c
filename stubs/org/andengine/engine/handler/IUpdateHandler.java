// Stand-in for AndEngine's IUpdateHandler: something advanced by the game time of each engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
