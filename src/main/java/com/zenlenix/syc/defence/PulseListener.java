/*
 * Second half of a missile's pulse: once the shrink to half scale finishes, the missile is marked
 * blocking, waits one pulse duration, then grows back to its base scale.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

class PulseListener implements IEntityModifierListener {
	
	 final Missile owner;

	PulseListener(Missile owner)
	{
		this.owner=owner;
		
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> pModifier, IEntity pItem) {
		
	}

	@Override
	public void onModifierFinished(
			IModifier<IEntity> pModifier, IEntity pItem) {
		// Nothing here sets blocking back to false.
		owner.blocking = true;
		// With pulseDuration 0.8, the shrink, the delay and the grow together take 2.4 seconds.
		owner.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(	owner.pulseDuration),
				new ScaleModifier(owner.pulseDuration, owner.baseScale / 2,
						owner.baseScale)));
		
	}


}
