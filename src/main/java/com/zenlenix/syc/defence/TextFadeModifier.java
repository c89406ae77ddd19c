package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;

/**
 * Slightly more advanced special ParallelEntityModifier that detaches the text. Used to float 
 * the score text.
 */
class TextFadeModifier extends ParallelEntityModifier {

	final Enemy enemy;
	
	/**
	 * The enemy is held so the finished fade can reach its rewardText.
	 */
	TextFadeModifier(Enemy enemy, IEntityModifier... pEntityModifiers) {
		super(pEntityModifiers);
		this.enemy = enemy;
	}

	/**
	 * Detaches the floating text once the fade finishes.
	 */
	protected void removeFloatingText(IEntity item) {

		// Queue up a safe removal for the update thread
		enemy.activity.runOnUpdateThread(new DetachTextRunnable(this));
		
		// Detaching is queued before the parent's finish runs, so the text is removed on the
		// update thread and not mid-iteration.
		super.onModifierFinished(item);
	}

	@Override
	protected void onModifierFinished(final IEntity pItem) {
    	removeFloatingText(pItem);
	}
}
