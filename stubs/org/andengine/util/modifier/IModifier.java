// Stand-in for AndEngine's IModifier: something that changes an item over time and tells listeners when it starts and ends.
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Advances by the given seconds and returns how many of them it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    /** Starts over: not started, nothing elapsed. */
    void reset();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
