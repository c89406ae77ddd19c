/*
 * Package-private sequence modifier whose finish callback passes through the overridable
 * onBlinkEnd hook, which by default forwards to the superclass finish handling, so that handling
 * still runs.
 */
package com.zenlenix.syc.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

class BlinkModifier extends SequenceEntityModifier {
	
	BlinkModifier(IEntityModifier... pEntityModifiers) {
		super(pEntityModifiers);
	}
	
	protected void onBlinkEnd(final IEntity pEntity) {
		super.onModifierFinished(pEntity);
	}
	
	@Override
	protected void onModifierFinished(IEntity pItem) {
		onBlinkEnd(pItem);
	}

	
}
