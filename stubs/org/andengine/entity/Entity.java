// Stand-in for AndEngine's Entity: the scene-tree node. Children stay in attach order; an update runs
// the entity modifiers, then the update handlers, then the children, unless updates are ignored.
// The local transform is: scale about the scale centre, rotate (clockwise, degrees) about the
// rotation centre, then move by (mX, mY).
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    private float mRotation;
    private float mRotationCenterX = Float.NaN;
    private float mRotationCenterY = Float.NaN;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mScaleCenterX = Float.NaN;
    private float mScaleCenterY = Float.NaN;
    private boolean mVisible = true;
    private boolean mIgnoreUpdate;
    private int mZIndex;
    private IEntity mParent;
    private final List<IEntity> mChildren = new ArrayList<IEntity>();
    private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public void setPosition(final IEntity pOtherEntity) {
        setPosition(pOtherEntity.getX(), pOtherEntity.getY());
    }

    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    @Override
    public void setScale(final float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    public void setScaleY(final float pScaleY) {
        mScaleY = pScaleY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    public void setScaleCenterX(final float pScaleCenterX) {
        mScaleCenterX = pScaleCenterX;
    }

    /** Where rotation and scale centres sit until they are set: the origin, or a shape's middle. */
    protected float getDefaultCenterX() {
        return 0;
    }

    protected float getDefaultCenterY() {
        return 0;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(final int pZIndex) {
        // The z-index is only stored, and children stay in attach order here, whereas AndEngine's
        // Entity reorders its children by z-index when they are sorted.
        mZIndex = pZIndex;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    /**
     * This body is empty in the stub, so no alpha is kept and fading has no effect; AndEngine's
     * Entity stores the alpha with its colour.
     */
    @Override
    public void setAlpha(final float pAlpha) {
    }

    /**
     * This body is also empty here, unlike AndEngine's Entity, which keeps the colour for drawing.
     */
    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
    }

    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(final IEntity pEntity) {
        mParent = pEntity;
    }

    @Override
    public void attachChild(final IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
        pEntity.onAttached();
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        pEntity.onDetached();
        return true;
    }

    @Override
    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    @Override
    public IEntity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Modifiers (a finished one is removed), then update handlers, then the children still attached. */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /** Nothing of its own to restore; the engine never calls it, subclasses give it a meaning. */
    public void reset() {
    }

    /** Nothing is held outside the Java heap, so there is nothing to release. */
    public void dispose() {
    }

    /**
     * Each call returns a new array, whereas AndEngine's Entity returns one shared temporary array
     * that its next conversion overwrites.
     */
    @Override
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        final float scaleCenterX = orDefault(mScaleCenterX, getDefaultCenterX());
        final float scaleCenterY = orDefault(mScaleCenterY, getDefaultCenterY());
        final float[] point = rotate(scaleCenterX + (pX - scaleCenterX) * mScaleX,
                scaleCenterY + (pY - scaleCenterY) * mScaleY, mRotation);
        point[0] += mX;
        point[1] += mY;
        return mParent == null ? point : mParent.convertLocalToSceneCoordinates(point[0], point[1]);
    }

    /**
     * This returns a new array too, where AndEngine reuses a shared temporary array for this
     * conversion.
     */
    @Override
    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] inParent = mParent == null ? new float[] { pX, pY }
                : mParent.convertSceneToLocalCoordinates(pX, pY);
        final float[] point = rotate(inParent[0] - mX, inParent[1] - mY, -mRotation);
        final float scaleCenterX = orDefault(mScaleCenterX, getDefaultCenterX());
        final float scaleCenterY = orDefault(mScaleCenterY, getDefaultCenterY());
        point[0] = scaleCenterX + (point[0] - scaleCenterX) / mScaleX;
        point[1] = scaleCenterY + (point[1] - scaleCenterY) / mScaleY;
        return point;
    }

    private static float orDefault(final float pValue, final float pDefault) {
        return Float.isNaN(pValue) ? pDefault : pValue;
    }

    /** Turns the point by the given degrees (clockwise on screen, y grows down) about the rotation centre. */
    private float[] rotate(final float pX, final float pY, final float pDegrees) {
        if (pDegrees == 0) {
            return new float[] { pX, pY };
        }
        final float centerX = orDefault(mRotationCenterX, getDefaultCenterX());
        final float centerY = orDefault(mRotationCenterY, getDefaultCenterY());
        final double radians = Math.toRadians(pDegrees);
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        final float dx = pX - centerX;
        final float dy = pY - centerY;
        return new float[] { centerX + dx * cos - dy * sin, centerY + dx * sin + dy * cos };
    }
}
