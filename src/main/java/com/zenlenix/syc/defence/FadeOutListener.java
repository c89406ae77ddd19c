/*
 * Listens to the unit's fade modifier. When the fade finishes, it posts a DetachRunnable to the
 * activity's update thread rather than detaching inside the modifier callback. The start callback
 * does nothing, and both interface callbacks simply delegate to the onFade methods.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class FadeOutListener implements IEntityModifierListener {
	
	final DraggableUnit unit;
	
	FadeOutListener(DraggableUnit unit) {
		
		this.unit = unit;
		
	}

	public void onFadeStarted(IModifier modifier, IEntity entity) {
        
    }

    public void onFadeFinished(IModifier modifier, IEntity entity) {
    	// detach on the update thread
    	unit.activity.runOnUpdateThread(new DetachRunnable(this));
        
        
    }
    
    
    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
    	onFadeFinished(pModifier, pItem);
    	
		
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onFadeStarted(pModifier, pItem);
	}
}
