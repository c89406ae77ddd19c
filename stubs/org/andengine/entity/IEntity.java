// Stand-in for AndEngine's IEntity: a node of the scene tree, with its place, turn, size factors,
// children, modifiers and update handlers.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    void setPosition(IEntity pOtherEntity);

    float getRotation();

    /** Degrees, clockwise on screen, about the rotation centre. */
    void setRotation(float pRotation);

    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setScaleY(float pScaleY);

    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    void setScaleCenterX(float pScaleCenterX);

    int getZIndex();

    void setZIndex(int pZIndex);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setAlpha(float pAlpha);

    void setColor(float pRed, float pGreen, float pBlue);

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    IEntity getParent();

    void setParent(IEntity pEntity);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    IEntity getChildByIndex(int pIndex);

    int getChildCount();

    void onAttached();

    void onDetached();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    /** A new array {x, y}: the local point in the coordinates of the root of the tree. */
    float[] convertLocalToSceneCoordinates(float pX, float pY);

    /** A new array {x, y}: the scene point in this entity's own coordinates. */
    float[] convertSceneToLocalCoordinates(float pX, float pY);

    void dispose();
}
