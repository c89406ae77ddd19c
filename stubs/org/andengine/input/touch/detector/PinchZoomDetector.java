// Stand-in for AndEngine's PinchZoomDetector: while two fingers are down, reports the ratio of their
// distance now to their distance when the second one went down. One finger never zooms.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

import android.view.MotionEvent;

public class PinchZoomDetector extends BaseDetector {
    private static final float TRIGGER_PINCHZOOM_MINIMUM_DISTANCE = 10;

    private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
    private boolean mPinchZooming;
    private float mInitialDistance;
    private float mZoomFactor = 1;

    public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) {
        mPinchZoomDetectorListener = pPinchZoomDetectorListener;
    }

    public boolean isZooming() {
        return mPinchZooming;
    }

    @Override
    protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
        final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
        switch (motionEvent.getActionMasked()) {
        case MotionEvent.ACTION_POINTER_DOWN:
            if (!mPinchZooming && motionEvent.getPointerCount() >= 2) {
                mInitialDistance = distance(motionEvent);
                if (mInitialDistance >= TRIGGER_PINCHZOOM_MINIMUM_DISTANCE) {
                    mPinchZooming = true;
                    mZoomFactor = 1;
                    mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mPinchZooming && motionEvent.getPointerCount() >= 2) {
                mZoomFactor = distance(motionEvent) / mInitialDistance;
                mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
            }
            break;
        default:
            if (mPinchZooming) {
                mPinchZooming = false;
                mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
            }
            break;
        }
        return true;
    }

    private static float distance(final MotionEvent pMotionEvent) {
        return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
    }

    public interface IPinchZoomDetectorListener {
        void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

        void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

        void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }
}
