// Stand-in for AndEngine's BaseModifier: starts once, finishes once, and routes both through protected hooks to its listeners.
package org.andengine.util.modifier;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModifier<T> implements IModifier<T> {
    private final List<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();
    private boolean mStarted;
    private boolean mFinished;

    public BaseModifier(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public final float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        final float used = onManagedUpdate(pSecondsElapsed, pItem);
        if (isManagedFinished()) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    /** Applies this step's change and returns the seconds used. */
    protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

    /** Whether the last step reached the end. */
    protected abstract boolean isManagedFinished();

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
    }

    protected void onModifierStarted(final T pItem) {
        for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(final T pItem) {
        for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierFinished(this, pItem);
        }
    }
}
