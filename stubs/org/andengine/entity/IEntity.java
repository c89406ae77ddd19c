// Stand-in for AndEngine's IEntity: a node of the scene tree, with its place, turn, size factor,
// children and modifiers.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    /** Degrees, clockwise on screen, about the rotation centre. */
    void setRotation(float pRotation);

    void setScale(float pScale);

    boolean isVisible();

    void setAlpha(float pAlpha);

    void setColor(float pRed, float pGreen, float pBlue);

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

    /** A new array {x, y}: the local point in the coordinates of the root of the tree. */
    float[] convertLocalToSceneCoordinates(float pX, float pY);

    /** A new array {x, y}: the scene point in this entity's own coordinates. */
    float[] convertSceneToLocalCoordinates(float pX, float pY);
}
