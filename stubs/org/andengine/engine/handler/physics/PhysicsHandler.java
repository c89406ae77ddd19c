// Stand-in for AndEngine's PhysicsHandler: moves its entity by its velocity (pixels per second) on each update.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {
    private final IEntity mEntity;
    private float mVelocityX;
    private float mVelocityY;

    public PhysicsHandler(final IEntity pEntity) {
        mEntity = pEntity;
    }

    public float getVelocityX() {
        return mVelocityX;
    }

    public float getVelocityY() {
        return mVelocityY;
    }

    public void setVelocityX(final float pVelocityX) {
        mVelocityX = pVelocityX;
    }

    public void setVelocityY(final float pVelocityY) {
        mVelocityY = pVelocityY;
    }

    public void setVelocity(final float pVelocity) {
        setVelocity(pVelocity, pVelocity);
    }

    public void setVelocity(final float pVelocityX, final float pVelocityY) {
        mVelocityX = pVelocityX;
        mVelocityY = pVelocityY;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // Unlike AndEngine's PhysicsHandler, which also applies acceleration and angular velocity
        // on each update, this stub only moves the entity by its constant velocity.
        if (mVelocityX != 0 || mVelocityY != 0) {
            mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
                    mEntity.getY() + mVelocityY * pSecondsElapsed);
        }
    }
}
