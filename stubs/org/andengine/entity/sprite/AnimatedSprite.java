// Stand-in for AndEngine's AnimatedSprite: steps through tiles by game time (frame durations in ms),
// looping a given number of times or forever, and tells a listener when it starts, changes frame,
// ends a loop and finishes.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private static final int LOOP_CONTINUOUS = -1;

    private boolean mAnimationRunning;
    private boolean mAnimationStarted;
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private int mTileStep;
    private int mFrameCount;
    private int mFrameIndex;
    private int mInitialLoopCount;
    private int mRemainingLoopCount;
    private double mFrameMillisElapsed;
    private IAnimationListener mAnimationListener;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** Every tile in turn, each for the given milliseconds, forever. */
    public void animate(final long pFrameDurationEach) {
        final long[] durations = new long[getTiledTextureRegion().getTileCount()];
        Arrays.fill(durations, pFrameDurationEach);
        animate(durations, 0, durations.length - 1, LOOP_CONTINUOUS);
    }

    /** Tiles first..last (backwards when last is lower); a loop count of -1 loops forever, n plays n + 1 times. */
    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
            final int pLoopCount) {
        animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
    }

    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
            final int pLoopCount, final IAnimationListener pAnimationListener) {
        mFrameDurations = pFrameDurations;
        mFirstTileIndex = pFirstTileIndex;
        mFrameCount = Math.abs(pLastTileIndex - pFirstTileIndex) + 1;
        mTileStep = pLastTileIndex < pFirstTileIndex ? -1 : 1;
        mInitialLoopCount = pLoopCount;
        mRemainingLoopCount = pLoopCount;
        mAnimationListener = pAnimationListener;
        mFrameIndex = 0;
        mFrameMillisElapsed = 0;
        mAnimationStarted = false;
        long loopMillis = 0;
        // Only the first mFrameCount durations are read, and the array length is not checked here;
        // AndEngine throws when the durations do not match the frame count.
        for (int i = 0; i < mFrameCount; i++) {
            loopMillis += pFrameDurations[i];
        }
        mAnimationRunning = loopMillis > 0;
        setCurrentTileIndex(pFirstTileIndex);
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (mAnimationRunning) {
            updateAnimation(pSecondsElapsed * 1000.0);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    private void updateAnimation(final double pMillisElapsed) {
        if (!mAnimationStarted) {
            mAnimationStarted = true;
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationStarted(this, mInitialLoopCount);
            }
        }
        mFrameMillisElapsed += pMillisElapsed;
        while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[mFrameIndex]) {
            mFrameMillisElapsed -= mFrameDurations[mFrameIndex];
            final int oldFrameIndex = mFrameIndex;
            if (mFrameIndex < mFrameCount - 1) {
                mFrameIndex++;
            } else if (mInitialLoopCount != LOOP_CONTINUOUS && mRemainingLoopCount == 0) {
                mAnimationRunning = false;
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationFinished(this);
                }
                return;
            } else {
                if (mInitialLoopCount != LOOP_CONTINUOUS) {
                    mRemainingLoopCount--;
                }
                mFrameIndex = 0;
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
                }
            }
            setCurrentTileIndex(mFirstTileIndex + mFrameIndex * mTileStep);
            if (mAnimationListener != null) {
                mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
            }
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
