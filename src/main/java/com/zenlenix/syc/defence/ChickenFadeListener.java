/*
 * Follows a chicken's fade. When the fade starts, the chicken's velocity is zeroed so it stops
 * moving. When it finishes, the chicken is removed from the enemy list and the scene.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class ChickenFadeListener implements IEntityModifierListener
{
    final Chicken chicken;

    ChickenFadeListener(Chicken chicken)
    {
        this.chicken = chicken;
    }

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity target)
    {
        handleFinish(pModifier, target);
    }

	@Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity target)
    {
        handleStart(pModifier, target);
    }
	
    public void handleStart(IModifier<IEntity> pModifier, IEntity target)
    {
    	// Reads the physics handler that the Chicken constructor creates.
    	chicken.physics.setVelocity(0);
    }
    
	public void handleFinish(IModifier<IEntity> pModifier, IEntity target)
	{  
		chicken.removeFromBoard();
	} 
}
