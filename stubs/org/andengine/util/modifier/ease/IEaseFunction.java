// Stand-in for AndEngine's IEaseFunction: maps elapsed time to the share of the change done, 0 at the start and 1 at the end.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
