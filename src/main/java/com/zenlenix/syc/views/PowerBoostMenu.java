/*
 * Builds a menu scene on a centred store panel where the player spends eggs on coins, extra lives
 * or attack boosts. Each button carries an integer ID, and onMenuItemClicked dispatches on it. For
 * each purchase it checks the egg balance through the AnalyticsTracker singleton, then either adds
 * to the activity's extraLives or attackBoostPercent fields or exchanges eggs for coins, and
 * refreshes the balance labels. When the player has too few eggs, the menu closes and the scene
 * manager switches to scene 5. The P_TRAINING preference count ties setup and clicks together: at
 * 1 a tutorial hint is attached and only the +5 lives item responds, and that purchase writes 2.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.R;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;

public class PowerBoostMenu extends MenuScene implements IOnMenuItemClickListener{

	private DitheredSprite panel;
	private Text title;
	private TGBMainGameActivity activity;
	
	/**
	 * Three rows of buttons: the coin exchanges form the middle column, lives the left column and
	 * attack boosts the right column.
	 */
	private AnimatedSpriteMenuItem coins150Item;
	private AnimatedSpriteMenuItem coins450Item;
	private AnimatedSpriteMenuItem coins750Item;
	private AnimatedSpriteMenuItem lives5Item;
	private AnimatedSpriteMenuItem lives10Item;
	private AnimatedSpriteMenuItem lives15Item;
	private AnimatedSpriteMenuItem attack20Item;
	private AnimatedSpriteMenuItem attack25Item;
	private AnimatedSpriteMenuItem attack30Item;

	
	private AnimatedSpriteMenuItem backItem;

	/**
	 * Item IDs passed to the item factories and matched in onMenuItemClicked; being final with
	 * constant initializers lets them serve as case labels, and each must differ from the others
	 * for the switch to compile.
	 */
	private final int coins150Id = 1;

	private final int coins450Id = 2;

	private final int coins750Id = 3;

	private final int lives5Id = 4;

	private final int lives10Id = 5;

	private final int lives15Id = 6;

	private final int attack20Id = 7;

	private final int attack25Id = 8;

	private final int attack30Id = 9;

	private final int backId = 10;
	
	/**
	 * Egg and coin balance labels with their icons, filled when the menu is built and rewritten
	 * after each purchase.
	 */
	public ScaledAnimatedSprite eggsText;
	
	public ScaledAnimatedSprite coinsText;
	
	public DitheredSprite eggsIcon;
	
	public DitheredSprite coinsIcon;
	/**
	 * Set only when the tutorial step is shown and null otherwise, which the +5 lives handler
	 * checks before touching it.
	 */
	TutorialHint tutorialHint;
	


	
	/**
	 * The activity's camera goes to MenuScene, and the whole menu is built here, so every item
	 * exists once the constructor returns.
	 */
	public PowerBoostMenu(TGBMainGameActivity activity) {
		super(activity.getCamera());
		this.activity = activity;
		setupMenu();
	}
	
	private void setupMenu() {
		// With the background disabled, the scene underneath stays visible around the panel, and
		// this class handles its own item clicks.
		setBackgroundEnabled(false);
	    setOnMenuItemClickListener(this);
		panel = new DitheredSprite(0, 0, activity.getGameTextures().storeBg, activity.getVertexBufferObjectManager());
		attachChild(panel);
		// Centres the panel on the point (400, 240); for example, a 600 by 400 panel lands at
		// (100, 40).
		panel.setPosition(400 - (panel.getWidth()/2), 240 - (panel.getHeight()/2));

		title = GameUtils.createLabel(activity.getString(R.string.txt_power_boost), activity);
		title.setScaleY(1.2f);
		// The title is a child of the panel, so these coordinates are panel-local: centred
		// horizontally and 10 below the panel top.
		title.setPosition(panel.getWidth()/2 - title.getWidth()/2, 10);
		panel.attachChild(title);

		// Each label shows the reward and its egg price on two lines; these prices match the
		// balances checked in onMenuItemClicked.
		coins150Item = GameUtils.createOffsetMenuItem("+150 Coins\n10 Eggs", coins150Id, activity, activity.getGameTextures().powerUpButtonSheet);
		coins450Item = GameUtils.createOffsetMenuItem("+450 Coins\n30 Eggs", coins450Id, activity, activity.getGameTextures().powerUpButtonSheet);		
		coins750Item = GameUtils.createOffsetMenuItem("+750 Coins\n50 Eggs", coins750Id, activity, activity.getGameTextures().powerUpButtonSheet);		
		lives5Item = GameUtils.createOffsetMenuItem("+5 Lives\n2 Eggs", lives5Id, activity, activity.getGameTextures().powerUpButtonSheet);
		lives10Item = GameUtils.createOffsetMenuItem("+10  Lives\n3 Eggs", lives10Id, activity, activity.getGameTextures().powerUpButtonSheet);		
		lives15Item = GameUtils.createOffsetMenuItem("+15  Lives\n5 Eggs", lives15Id, activity, activity.getGameTextures().powerUpButtonSheet);		
		attack20Item = GameUtils.createOffsetMenuItem("+20% Attack\n5 Eggs", attack20Id, activity, activity.getGameTextures().powerUpButtonSheet);		
		attack25Item = GameUtils.createOffsetMenuItem("+25% Attack\n8 Eggs", attack25Id, activity, activity.getGameTextures().powerUpButtonSheet);		
		attack30Item = GameUtils.createOffsetMenuItem("+30% Attack\n10 Eggs", attack30Id, activity, activity.getGameTextures().powerUpButtonSheet);
		backItem = GameUtils.createMenuItem("Back", backId, activity, activity.getGameTextures().btnBg);

		// Menu items are children of this scene, not of the panel, so panel.getX and getY are
		// added to centre the coin column on the panel at rows 140, 210 and 280 below its top.
		coins150Item.setPosition(panel.getX() + panel.getWidth()/2 - coins150Item.getWidth()/2, panel.getY() + 140);
		coins450Item.setPosition(panel.getX() + panel.getWidth()/2 - coins450Item.getWidth()/2, panel.getY() + 210);
		coins750Item.setPosition(panel.getX() + panel.getWidth()/2 - coins750Item.getWidth()/2, panel.getY() + 280);
		
		// The lives column sits left of each coin item with a gap of 30, using scaled widths.
		lives5Item.setPosition(coins150Item.getX() - lives5Item.getWidthScaled() - 30, panel.getY() + 140);
		lives10Item.setPosition(coins450Item.getX() - lives10Item.getWidthScaled() - 30, panel.getY() + 210);
		lives15Item.setPosition(coins750Item.getX() - lives15Item.getWidthScaled() - 30, panel.getY() + 280);
		
		// Mirrors the lives column on the right side of the coin column.
		attack20Item.setPosition(coins150Item.getX() + coins150Item.getWidthScaled() + 30, panel.getY() + 140);
		attack25Item.setPosition(coins450Item.getX() + coins450Item.getWidthScaled() + 30, panel.getY() + 210);
		attack30Item.setPosition(coins750Item.getX() + coins750Item.getWidthScaled() + 30, panel.getY() + 280);
		// Back is centred under the last coin row, 5 below its scaled bottom edge.
		backItem.setPosition(panel.getX() + panel.getWidth()/2 - backItem.getWidth()/2, coins750Item.getY()+ coins750Item.getHeightScaled() + 5);
		
		// Registering an item through addMenuItem is what routes its clicks to onMenuItemClicked.
		addMenuItem(coins150Item);
		addMenuItem(coins750Item);
		addMenuItem(coins450Item);
		addMenuItem(lives5Item);
		addMenuItem(lives10Item);
		addMenuItem(lives15Item);
		addMenuItem(attack20Item);
		addMenuItem(attack25Item);
		addMenuItem(attack30Item);
		addMenuItem(backItem);
		
		// Each label gets its own deep copy of the button background region; the placeholder text
		// is replaced by setLabelText a few lines below.
		eggsText = GameUtils.createLabeledSprite("xxxxxxxxxxxxxxx", activity, activity.getGameTextures().btnBg.deepCopy());
		coinsText = GameUtils.createLabeledSprite("xxxxxxxxxxxxxxxx", activity, activity.getGameTextures().btnBg.deepCopy());
		eggsIcon = new DitheredSprite(0,0, activity.getGameTextures().eggIconLarge, activity.getVertexBufferObjectManager());
		coinsIcon = new DitheredSprite(0,0, activity.getGameTextures().coinIconLarge, activity.getVertexBufferObjectManager());
		// The eggs label sits 5 above the +5 lives item and is shifted right by half the icon
		// width, so the icon, set half its width left of the label, lines up with the item's left
		// edge.
		eggsText .setPosition(lives5Item.getX() + eggsIcon.getWidthScaled()/2,lives5Item.getY()-eggsText.getHeightScaled()-5 );
		// The coins label is right-aligned with the +20% attack item and placed 5 above it.
		coinsText.setPosition(attack20Item.getX()+attack20Item.getWidthScaled()-coinsText.getWidthScaled(), attack20Item.getY()-coinsText.getHeightScaled()-5);
		GameUtils.setLabelText(activity.getString(R.string.txt_eggs)+": "+AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
		GameUtils.setLabelText(activity.getString(R.string.txt_Coins)+": "+AnalyticsTracker.getInstance(activity).getCoins(), coinsText);
		// Each icon straddles its label's left edge, with its bottom 5 below the label's bottom.
		eggsIcon.setPosition(eggsText.getX() - eggsIcon.getWidthScaled()/2,eggsText.getY() + eggsText.getHeightScaled() - eggsIcon.getHeightScaled()+5 );
		coinsIcon.setPosition(coinsText.getX() - coinsIcon.getWidthScaled()/2,coinsText.getY() + coinsText.getHeightScaled() - coinsIcon.getHeightScaled()+5 );
		this.attachChild(eggsText);
		this.attachChild(coinsText);
		this.attachChild(eggsIcon);
		this.attachChild(coinsIcon);
		
		//show the power boost tutorial while its training step is active
		if (activity.getPreferenceStore().readCount("P_TRAINING") == 1)
			showTutorialStep(this);
	}
	
	/**
	 * Shows the tutorial hint pointing at the lives item.
	 * @param scene scene the hint belongs to
	 */
	private void showTutorialStep(Scene scene) {
		tutorialHint = new TutorialHint(activity, scene);
		this.attachChild(tutorialHint);
		// xPos is the horizontal centre of the +5 lives item and yPos is its top edge.
		float xPos = lives5Item.getX() + (lives5Item.getWidth()/2);
		float yPos = lives5Item.getY();
		tutorialHint.setHintText(GameUtils.wrapText( activity.getString(R.string.txt_powerup_step3) , 15));
		// The hint box is centred horizontally on the item and placed 100 below its top, then
		// showCenteredAt receives the hint's centre x and a y that is 30 above the item's bottom
		// edge.
		tutorialHint.setPosition(xPos - (tutorialHint.getWidth()/2f), yPos + 100);
		tutorialHint.showCenteredAt(tutorialHint.getX() + (tutorialHint.getWidth()/2f), lives5Item.getY() + lives5Item.getHeight() - 30);		
		// A Flurry event is logged each time this step is shown.
		FlurryAgent.onEvent( "Tutorial Powerup 3" );
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {		
		// Only the coin cases overwrite these defaults, with exchangeEggs returning eggs at index
		// 0 and coins at index 1, as the labels read them.
		int[] balances = {0,0};
		// While the P_TRAINING counter is 1, only the +5 lives item reacts; every other
		// click, including Back, falls through and still returns true, so the tap is consumed
		// without effect.
		if (activity.getPreferenceStore().readCount("P_TRAINING") != 1 ||  pMenuItem.getID() == lives5Id) //only allow to click if the tutorial is ended, at lives5Item step allow the click
			switch(pMenuItem.getID()) {
			// Coin purchases pass only the egg cost to exchangeEggs, which decides the coins
			// credited; the check uses >=, so exactly 10 eggs is enough and leaves 0.
			case coins150Id: 
				if(AnalyticsTracker.getInstance(activity).getEggs()>=10){
					balances = AnalyticsTracker.getInstance(activity).exchangeEggs(10);
					GameUtils.setLabelText("Eggs "+balances[0], eggsText);
					GameUtils.setLabelText("Coins "+balances[1], coinsText);
				}
				else
				{
					// With too few eggs the menu closes and the scene manager switches to scene 5;
					// every purchase case ends the same way on a shortfall.
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;	
			case coins450Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=30){
					balances = AnalyticsTracker.getInstance(activity).exchangeEggs(30);
					GameUtils.setLabelText("Eggs "+balances[0], eggsText);
					GameUtils.setLabelText("Coins "+balances[1], coinsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			case coins750Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=50){
					balances = AnalyticsTracker.getInstance(activity).exchangeEggs(50);
					GameUtils.setLabelText("Eggs "+balances[0], eggsText);
					GameUtils.setLabelText("Coins "+balances[1], coinsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			// Example: with 2 eggs the check passes, extraLives rises by 5 and the eggs label then
			// shows 0.
			case lives5Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=2){
					// The lives items add to extraLives and the attack items add to attackBoostPercent,
					// each by the number shown on the button label.
					activity.extraLives += 5;
					AnalyticsTracker.getInstance(activity).spendEggs(2);
					GameUtils.setLabelText("Eggs "+ AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
					
					//close the tutorial
					if (tutorialHint != null )
					{	
						if (tutorialHint.isVisible()) {
							if (activity.getPreferenceStore().readCount("P_TRAINING") != 2) {//prevent a second invocation while the tutorial hint is not yet hidden
								// Writing 2 ends the training step, so the guard at the top of
								// this method lets every item respond from then on.
								activity.getPreferenceStore().writeCount(2, "P_TRAINING");
								tutorialHint.setVisible(false);
								tutorialHint.hide();
							}
						}
					}
				}
				else
				{
					// A shortfall here still writes 2, so the tutorial restriction ends even when
					// the purchase fails.
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
					activity.getPreferenceStore().writeCount(2, "P_TRAINING");
				}
				break;
			case lives10Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=3){
					activity.extraLives += 10;
					AnalyticsTracker.getInstance(activity).spendEggs(3);
					GameUtils.setLabelText("Eggs "+ AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			case lives15Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=5){
					activity.extraLives += 15;
					AnalyticsTracker.getInstance(activity).spendEggs(5);
					GameUtils.setLabelText("Eggs "+ AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			// Attack boosts accumulate: buying +20% twice adds 40 to attackBoostPercent.
			case attack20Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=5){
					activity.attackBoostPercent += 20;
					AnalyticsTracker.getInstance(activity).spendEggs(5);
					GameUtils.setLabelText("Eggs "+ AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			case attack25Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=8){
					activity.attackBoostPercent += 25;
					AnalyticsTracker.getInstance(activity).spendEggs(8);
					GameUtils.setLabelText("Eggs "+ AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			case attack30Id:
				if(AnalyticsTracker.getInstance(activity).getEggs()>=10){
					activity.attackBoostPercent += 30;
					AnalyticsTracker.getInstance(activity).spendEggs(10);
					GameUtils.setLabelText("Eggs "+ AnalyticsTracker.getInstance(activity).getEggs(), eggsText);
				}
				else
				{
					closeMenuScene();
					activity.getSceneManager().switchScene(5);
				}
				break;
			// Back only closes the menu and costs nothing.
			case backId:
				closeMenuScene();
				break;
			// Unknown IDs return false, so the click is reported as not handled.
			default:
				return false;
			}
		
		return true;
	   
	}

}
