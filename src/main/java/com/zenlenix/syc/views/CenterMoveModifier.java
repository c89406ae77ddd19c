/*
 * Moves an entity between two points over a set duration along an easing curve, then stops the
 * owning scene's camera from chasing any entity once the move has finished.
 */
package com.zenlenix.syc.views;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

class CenterMoveModifier extends MoveModifier {
	final StateMapScene owner;

	CenterMoveModifier(StateMapScene stateMapScene, float pDuration,
			float pFromX, float pToX, float pFromY, float pToY,
			IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
		owner = stateMapScene;
	}

	@Override
	protected void onModifierFinished(IEntity pEntity) {
		super.onModifierFinished(pEntity);
		owner.activity.getCamera().setChaseEntity(null);
	}

}
