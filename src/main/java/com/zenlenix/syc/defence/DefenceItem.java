/*
 * Popup overlay for a placed tower, sized to the tower's range diameter, with an upgrade button
 * that shows a price and a sell button that shows the refund. The constructor sets activity and
 * parentTower before building the buttons, because both builders read them. updateLabel comes
 * after both builders, because it repositions both texts. upgrade() grows the range, charges
 * coins, raises the tower's worth, advances the level and refreshes the labels, and
 * onManagedUpdate picks the upgrade button's frame on every update. UpgradeButton and SellButton
 * act through this class's package fields.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class DefenceItem extends ScaledAnimatedSprite {
	int type;
	int level=1;
	/**
	 * Level starts at 1, and upgrades are accepted while level is at most maxLevel, so three
	 * upgrades bring it to 4, the fully upgraded state.
	 */
	public static int maxLevel=3;
	TGBMainGameActivity activity;
	TMXTile tile;
	AbstractDefence parentTower =null;
	ScaledAnimatedSprite upgradeButton;
	private ScaledAnimatedSprite sellButton;
	private Text costText;
	private Text sellValueText;
	public void createUpgradeButton() {		
		upgradeButton = new UpgradeButton(this,0,0, activity.getGameTextures().defenceUpgradeBtn,  activity.getVertexBufferObjectManager());
		costText = new Text(0,0, activity.getFontSet().font15, "xxxxxxxxxxx", new TextOptions(HorizontalAlign.CENTER),  activity.getVertexBufferObjectManager());
		upgradeButton.attachChild(costText);		
		// The size must be set before the button is placed, since its position is computed from
		// it; a radius of 100 gives a 200x200 square.
		setWidth(parentTower.getRange()*2);
		setHeight(parentTower.getRange()*2);
		// Centres the price text horizontally and lets it straddle the button's top edge.
		costText.setPosition(upgradeButton.getWidth()/2f-costText.getWidth()/2f, -costText.getHeight()/2f  );		
		// The upgrade button sits a quarter of the way down the overlay; the sell button sits at
		// three quarters.
		upgradeButton.setPosition(getWidth()/2f-upgradeButton.getWidth()/2f, getHeight()/4f-upgradeButton.getHeight()/2f  ); 
	}

	public DefenceItem(float X, float Y, TMXTile t, TGBMainGameActivity mainActivity, AbstractDefence parent, int mType,
			ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super( X,  Y,pTiledTextureRegion,
				pVertexBufferObjectManager);
		activity=mainActivity;
		parentTower = parent;
		type=mType;
		tile = t;
		createUpgradeButton();
		createSellButton();
		// Shows the upgrade cost for the current level; EggPacks.upgradeCost is used as the price
		// throughout.
		updateLabel(EggPacks.upgradeCost(type, level)+"");
		// Both buttons are registered with the scene so that they receive taps; SellButton
		// unregisters them again when the tower is sold.
		activity.getGameScene().registerTouchArea(upgradeButton );		
		activity.getGameScene().registerTouchArea(sellButton);
		attachChild(upgradeButton);
		attachChild(sellButton);
		setColor(.2f, .2f, .2f);

	}

	private void createSellButton() {
		sellButton = new SellButton(this, 0,	0, activity.getGameTextures().remove, activity.getVertexBufferObjectManager());
		sellValueText = new Text(0,0, activity.getFontSet().font15, "xxxxxxxx", activity.getVertexBufferObjectManager());
		// Shows the refund at the worth the tower has when it is placed; upgrade() refreshes it.
		sellValueText.setText(""+parentTower.getSellValue()+"");
		sellValueText.setPosition(sellButton.getWidth()/2f-sellValueText.getWidth()/2f, sellButton.getHeight()/2f+sellValueText.getHeight()/2f );
		sellButton.setPosition(getWidth()/2f-sellButton.getWidth()/2f, getWidth()/4f*3 - sellButton.getHeight()/2f		); 
		sellButton.attachChild(sellValueText);
	}

	/**
	 * Changing the text changes its width, so both labels and both buttons are re-centred against
	 * the current overlay size.
	 */
	public void updateLabel(CharSequence mtext) {
		costText.setText(mtext);
		costText.setPosition(upgradeButton.getWidth()/2f-costText.getWidth()/2f, -costText.getHeight()/2f  );
		sellValueText.setPosition(sellButton.getWidth()/2f-sellValueText.getWidth()/2f, sellButton.getHeight()/2f+sellValueText.getHeight()/2f );
		sellButton.setPosition(getWidth()/2f-sellButton.getWidth()/2f, getWidth()/4f*3 - sellButton.getHeight()/2f		);
		upgradeButton.setPosition(getWidth()/2f-upgradeButton.getWidth()/2f, getWidth()/4f-upgradeButton.getHeight()/2f  );
	}
	public void upgrade() {
		
		// New range = current range + EggPacks.rangeIncrease for this level, e.g. 100 + 25 gives 125
		// and a 250x250 overlay.
		int newRange = parentTower.getRange()+EggPacks.rangeIncrease(type, level);
		setWidth(newRange*2);
		 setHeight(newRange*2);
		 parentTower.setRange(newRange);
		 // Re-centres the enlarged overlay on the tower.
		 setPosition(parentTower.getWidth()/2f-this.getWidth()/2f,parentTower.getHeight()/2f-this.getHeight()/2f);
		 // The charge and the worth increase both use the price of the current level, so they must
		 // run before level is incremented.
		 activity.getLevelController().addCoins(-EggPacks.upgradeCost(type, level));
		parentTower.addWorth(EggPacks.upgradeCost(type, level));
		sellValueText.setText(""+parentTower.getSellValue()+"");
		level+=1;
		// A price of zero for the next level ends the chain, and the label shows "max".
		if(EggPacks.upgradeCost(type, level)!=0)
			updateLabel(EggPacks.upgradeCost(type, level)+"");
		else updateLabel("max");
		// A failure to play the sound is swallowed so that it cannot abort an upgrade that has
		// already been paid for.
		try {
			activity.getAudioManager().playSound(16);
		} catch (Exception e) {
		}
		
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// tile 2: fully upgraded, tile 1: not enough money, tile 0: upgrade available
		if(level>maxLevel)
			{
			upgradeButton.setCurrentTileIndex(2);
			}
		else if (activity.getLevelController().getCoins()<EggPacks.upgradeCost(type, level)){
			upgradeButton.setCurrentTileIndex(1);
		}
		else 
			upgradeButton.setCurrentTileIndex(0);
		super.onManagedUpdate(pSecondsElapsed);
	}
}
