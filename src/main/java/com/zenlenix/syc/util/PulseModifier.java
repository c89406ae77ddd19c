/*
 * Sequence modifier that blinks the entity's first child, cast to Text, when it starts, and on
 * finishing registers a fresh pulse from GameUtils on the same entity, so pulsing repeats
 * indefinitely.
 */
package com.zenlenix.syc.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;

class PulseModifier extends SequenceEntityModifier {

	PulseModifier(IEntityModifier... pEntityModifiers) {
		super(pEntityModifiers);
	}
	
	protected void onPulseStart(final IEntity pEntity) {
		// A first child that is not a Text throws ClassCastException here.
		GameUtils.applyBlinkEffect((Text) pEntity.getChildByIndex(0));
		super.onModifierStarted(pEntity);
	}
	
	protected void onPulseEnd(final IEntity pEntity) {
		pEntity.registerEntityModifier(GameUtils.createPulseModifier());
		super.onModifierFinished(pEntity);
	}
	
	@Override
	protected void onModifierFinished(IEntity pItem) {
		onPulseEnd(pItem);
	}
	
	@Override
	protected void onModifierStarted(IEntity pItem) {
		onPulseStart(pItem);
	}

}
