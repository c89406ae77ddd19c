/*
 * Area tower that, after each cooldown, damages every living enemy whose centre lies within its
 * radius, using its cost as the damage. It passes type 1, base cost 40 and radius 100 to the base
 * class, so the cost includes attackBoostPercent. It builds a hidden DefenceItem overlay; a tap
 * toggles the overlay, and hideItem parks it off screen. It registers itself as a touch area when
 * built and unregisters when detached.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RangeTower extends AbstractDefence{
	private boolean paused=false;//paused tower 
	private TGBMainGameActivity activity;
	private DefenceItem item;
	TMXTile tile;
	public RangeTower(float pX, float pY,int mWorth,TMXTile pTile, TGBMainGameActivity pActivity, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super( pX,  pY, 1, mWorth, pActivity, 40, 100,pTiledTextureRegion,
				pVertexBufferObjectManager);
		activity = pActivity;
		// createItem passes level as the overlay's type, so level must be set first; with 1 the
		// overlay prices upgrades as type 1.
		level=1;
		activity.getGameScene().registerTouchArea(this);
		GameUtils.animateSprite(this, 0, 2, 100);
		this.tile=pTile;
		createItem();
		
	}
	public int level;
	@Override
	public void onWaveChanged(int wave) {

	}
	@Override
	public boolean canFire() {
		// Reports the DifficultySettings.neverOn flag; the damage in this class is dealt from
		// onManagedUpdate, which does not consult canFire.
		return DifficultySettings.neverOn;
	}
	
	private float cooldown = 1f;
	/**
	 * The timer starts full, so the tower can hit on its first update.
	 */
	private float timer =  cooldown;

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		timer += pSecondsElapsed;

		// The timer resets only when an enemy is hit, so a tower with no target stays ready to
		// fire at once.
		if (paused|| timer < cooldown)
			return;
		
		// every living enemy inside the radius is hit
		for (int i=0;i<activity.getBoardOverlay().getEnemies().size();i++)
		{
			float x1 = activity.getBoardOverlay().getEnemies().get(i).getX() + activity.getBoardOverlay().getEnemies().get(i).getWidth() / 2,
					y1 = activity.getBoardOverlay().getEnemies().get(i).getY() + activity.getBoardOverlay().getEnemies().get(i).getHeight()/2
					,x2= getX()+getWidth()/2,y2=getY()+getWidth()/2;
			// Euclidean distance between the centres: an enemy offset by 60 and 80 is at 100 and
			// is hit with radius 100.
			if((float)Math.sqrt(Math.pow(x1-x2,2)+Math.pow(y1-y2,2))<=radius
					&&!activity.getBoardOverlay().getEnemies().get(i).isDead())
			{
				// The loop keeps going after a hit, so every enemy in range is hit in the same
				// update, with one sound for each.
				timer =0;
				try {
					activity.getAudioManager().playSound(5);
				} catch (Exception e) {
				}
				
				activity.getBoardOverlay().getEnemies().get(i).takeDamage(cost);
				
			}
		}
	}
	
	
	@Override
	public void hideItem() {
		if(item!=null)
		{	item.setPosition(-1000, -1000);
		item.setVisible(false);
		}
	}
	public void createItem()
	{
		
		item = new DefenceItem(0,	0,tile, activity,this,level, 
				activity.getGameTextures().range.deepCopy(), activity.getVertexBufferObjectManager());
		item.animate(500);
		// Centres the overlay on the tower.
		item.setPosition(getWidth()/2f-item.getWidth()/2f , getWidth()/2f - item.getHeight()/2f		);
		item.setVisible(false);
		attachChild(item);
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(!isVisible())return false;
		// On release, a hidden overlay is shown and the touch is consumed; a visible one is parked
		// off screen and hidden, and false is returned so that other areas still get the touch.
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
		{
			if(!item.isVisible())
			{
				item.setPosition(getWidth()/2f-item.getWidth()/2f            , getWidth()/2f - item.getHeight()/2f		);
				
				item.setVisible(			!item.isVisible()
								);
				
				return true;
			}
			else
			{	item.setPosition(-1000, -1000);
				item.setVisible(
						!item.isVisible()
						);
			}
			
			
		}
		return false;
	}
	@Override
	public void onDetached() {
		// Removes the registration made in the constructor.
		activity.getGameScene().unregisterTouchArea(this);
		super.onDetached();
	}
}
