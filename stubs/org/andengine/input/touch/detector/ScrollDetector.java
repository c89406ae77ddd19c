// Stand-in for AndEngine's ScrollDetector: follows one pointer (its point read as the subclass says)
// and reports a scroll only once it has moved at least 10 px from where it went down, so a tap is
// never a scroll; distances are the moves since the last report.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector extends BaseDetector {
    private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;
    private static final int POINTER_NONE = -1;

    private final IScrollDetectorListener mScrollDetectorListener;
    private int mPointerID = POINTER_NONE;
    private boolean mTriggering;
    private float mLastX;
    private float mLastY;

    public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
        mScrollDetectorListener = pScrollDetectorListener;
    }

    protected abstract float getX(TouchEvent pTouchEvent);

    protected abstract float getY(TouchEvent pTouchEvent);

    @Override
    protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
        final float x = getX(pTouchEvent);
        final float y = getY(pTouchEvent);
        if (pTouchEvent.isActionDown() || mPointerID == POINTER_NONE && pTouchEvent.isActionMove()) {
            mPointerID = pTouchEvent.getPointerID();
            mTriggering = false;
            mLastX = x;
            mLastY = y;
            return true;
        }
        if (mPointerID == POINTER_NONE || pTouchEvent.getPointerID() != mPointerID) {
            return false;
        }
        final float distanceX = x - mLastX;
        final float distanceY = y - mLastY;
        if (pTouchEvent.isActionMove()) {
            if (mTriggering) {
                mScrollDetectorListener.onScroll(this, mPointerID, distanceX, distanceY);
            } else if (Math.abs(distanceX) >= TRIGGER_SCROLL_MINIMUM_DISTANCE
                    || Math.abs(distanceY) >= TRIGGER_SCROLL_MINIMUM_DISTANCE) {
                mTriggering = true;
                mScrollDetectorListener.onScrollStarted(this, mPointerID, distanceX, distanceY);
            } else {
                return true;
            }
            mLastX = x;
            mLastY = y;
        } else {
            if (mTriggering) {
                mScrollDetectorListener.onScrollFinished(this, mPointerID, distanceX, distanceY);
            }
            mPointerID = POINTER_NONE;
            mTriggering = false;
        }
        return true;
    }

    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }
}
