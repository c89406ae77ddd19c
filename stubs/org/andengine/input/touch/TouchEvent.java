// Stand-in for AndEngine's TouchEvent: one pointer's down, move, up or cancel (the MotionEvent
// action values), at a point in the coordinates of whoever receives it; it also keeps the point on
// the camera's screen and the MotionEvent it came from.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    private final int mAction;
    private final int mPointerID;
    private float mX;
    private float mY;
    private final float mCameraX;
    private final float mCameraY;
    private final MotionEvent mMotionEvent;

    public TouchEvent(final int pAction, final int pPointerID, final float pX, final float pY, final float pCameraX,
            final float pCameraY, final MotionEvent pMotionEvent) {
        mAction = pAction;
        mPointerID = pPointerID;
        mX = pX;
        mY = pY;
        mCameraX = pCameraX;
        mCameraY = pCameraY;
        mMotionEvent = pMotionEvent;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void set(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    /** The point on the camera's unzoomed screen (800x480 here). */
    public float getCameraX() {
        return mCameraX;
    }

    public float getCameraY() {
        return mCameraY;
    }

    public int getAction() {
        return mAction;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return mAction == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return mAction == ACTION_CANCEL;
    }
}
