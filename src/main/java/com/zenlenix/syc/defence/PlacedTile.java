/*
 * A board tile tower placed at its TMX tile's pixel position plus the board layer's offset. It
 * registers itself for touches and may add a start-direction marker or a finish marker on scene
 * child 13, and a shield overlay. Its state decides what a wave change does: in state 1 it drops a
 * stone and, through the level grid, puts neighbouring tiles into state 2. In state 3 it dims the
 * board. A tap sets toggled, half alpha and a countdown text, and onManagedUpdate ends that window
 * by advancing toggleTime. Whether it can fire depends only on the global
 * DifficultySettings.alwaysOn flag.
 */
package com.zenlenix.syc.defence;

import android.opengl.GLES20;

import com.zenlenix.syc.views.TGBMainGameActivity;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Map tile that reacts to wave changes and taps; state 1 and 3 react when the wave equals
 * triggerWave, and a tap toggles it for five seconds.
 */
public class PlacedTile extends Tower
{

	private TMXTile tmxTile;
	private TGBMainGameActivity gameActivity;

	/**
	 * Chooses the texture together with the shield flag, which neighbours propagation reaches (1:
	 * above and below, 2: all four sides), and the finish marker's angle.
	 */
	private int tileType;
	/**
	 * Only the value 1 has an effect here: it adds the start-direction marker.
	 */
	private int kind=0;

	private int direction=0;
	private boolean finishTile=false;
	/**
	 * Values acted on here are 1 and 3 on the trigger wave; neighbours receive 2 when propagation
	 * activates them and 0 when it deactivates them.
	 */
	private int state=0;
	private int triggerWave=-1;
	private boolean hasShield=false;
	private boolean toggled = false;
	private boolean touchDown = false;
	private Text timerText;
	/**
	 * Seconds since the toggle began; it starts at 5 so no window is open until a tap sets it to
	 * 0.
	 */
	private float toggleTime = 5;

	private ScaledAnimatedSprite fallingSprite;
	private Rectangle dimOverlay;

	public PlacedTile(TGBMainGameActivity gameActivity, TMXTile tile,int tileType,boolean finishTile,int kind,int direction,int state,int triggerWave,boolean isShielded, VertexBufferObjectManager veboManager)
	{
		// Adding the board layer's x and y turns tile coordinates into scene coordinates, so the
		// tile sits over its map cell.
		super(tile.getTileX()+gameActivity.getBoardLoader().getBoardLayer().getX(),
				tile.getTileY()+gameActivity.getBoardLoader().getBoardLayer().getY(), gameActivity.getGameTextures().getPondOrTile(tileType, isShielded),veboManager);

		this.tmxTile=tile;
		this.gameActivity=gameActivity;
		this.tileType=tileType;
		this.kind=kind;
		this.direction=direction;
		// Without this registration the scene never calls onAreaTouched for this tile.
		this.gameActivity.getGameScene().registerTouchArea(this);
		if(kind==1)
		{
			// Kind 1 adds an animated direction marker on scene child 13, turned by direction.
			ScaledAnimatedSprite dir=new ScaledAnimatedSprite(tile.getTileX()+gameActivity.getBoardLoader().getBoardLayer().getX(),
					tile.getTileY()+gameActivity.getBoardLoader().getBoardLayer().getY(), this.gameActivity.getGameTextures().start, this.gameActivity.getVertexBufferObjectManager());
			dir.animate(500);
			dir.setRotation(GameUtils.rotationForDirection(this.direction));
			this.gameActivity.getGameScene().getChildByIndex(13).attachChild(dir);
		}
		this.finishTile = finishTile;
		if(finishTile)
		{
			// The finish marker gets its angle from getRotationFor, so it depends on the tile's
			// row or column.
			ScaledAnimatedSprite finishMarker = new ScaledAnimatedSprite(tmxTile.getTileX()+gameActivity.getBoardLoader().getBoardLayer().getX(),
					tmxTile.getTileY()+gameActivity.getBoardLoader().getBoardLayer().getY(), this.gameActivity.getGameTextures().finish, this.gameActivity.getVertexBufferObjectManager());
			finishMarker.setRotation(getRotationFor(this.tileType));
			finishMarker.animate(500);
			this.gameActivity.getGameScene().getChildByIndex(13).attachChild(finishMarker);
		}
		this.state=state;
		this.triggerWave=triggerWave;
		this.hasShield = isShielded;
		if(this.hasShield) {
			this.attachChild(new ScaledAnimatedSprite(0, 0, gameActivity.getGameTextures().loadWaterTile(tileType), veboManager));
			// The animation runs on this tile itself, frames 0 to 10 at 200 each, not on the
			// attached shield overlay.
			GameUtils.animateSprite(this, 0, 10, 200);
		}
		// Alpha blending lets the 0.5 alpha set by a tap show what lies beneath the tile.
		setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
		// The starting text is never seen: the text is set to "5.0" before it is first made
		// visible.
		timerText = new Text(25, 20, gameActivity.getFontSet().font15, "Timetttt", gameActivity.getVertexBufferObjectManager());
		this.attachChild(timerText);
		timerText.setVisible(false);
	}

	/**
	 * Sets state 2 on neighbouring grid cells that hold a PlacedTile; cells holding anything else
	 * are skipped, and tile types other than 1 and 2 reach no neighbours.
	 */
	private void propagateActivate()
	{
		switch(tileType)
		{
		case 1:
			int row=tmxTile.getTileRow();
			int column=tmxTile.getTileColumn();
			{
				if(gameActivity.getLevelController().grid[row-1][column]!=null &&
						gameActivity.getLevelController().grid[row-1][column] instanceof PlacedTile)
					((PlacedTile)gameActivity.getLevelController().grid[row-1][column]).setState(2);
				if(gameActivity.getLevelController().grid[row+1][column]!=null &&
						gameActivity.getLevelController().grid[row+1][column] instanceof PlacedTile)
					((PlacedTile)gameActivity.getLevelController().grid[row+1][column]).setState(2);

			}
			break;
		case 2:
			int tileRow=tmxTile.getTileRow();
			int tileColumn=tmxTile.getTileColumn();
			if(gameActivity.getLevelController().grid[tileRow][tileColumn-1]!=null && 
					gameActivity.getLevelController().grid[tileRow][tileColumn-1] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow][tileColumn-1]).setState(2);
			if(gameActivity.getLevelController().grid[tileRow][tileColumn+1]!=null && 
					gameActivity.getLevelController().grid[tileRow][tileColumn+1] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow][tileColumn+1]).setState(2);
			if(gameActivity.getLevelController().grid[tileRow-1][tileColumn]!=null && 
					gameActivity.getLevelController().grid[tileRow-1][tileColumn] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow-1][tileColumn]).setState(2);
			if(gameActivity.getLevelController().grid[tileRow+1][tileColumn]!=null && 
					gameActivity.getLevelController().grid[tileRow+1][tileColumn] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow+1][tileColumn]).setState(2);	
			break;
		}
	}

	/**
	 * Resets to state 0 the neighbours that propagateActivate set to state 2.
	 */
	private void propagateDeactivate()
	{
		// Reaches exactly the cells that propagateActivate reaches for each type, so any change to
		// one neighbour set must be made in the other as well.
		switch(tileType)
		{
		case 1:
			int row=tmxTile.getTileRow();
			int column=tmxTile.getTileColumn();
			if(gameActivity.getLevelController().grid[row-1][column]!=null &&
					gameActivity.getLevelController().grid[row-1][column] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[row-1][column]).setState(0);
			if(gameActivity.getLevelController().grid[row+1][column]!=null &&
					gameActivity.getLevelController().grid[row+1][column] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[row+1][column]).setState(0);
			break;
		case 2:
			int tileRow=tmxTile.getTileRow();
			int tileColumn=tmxTile.getTileColumn();
			if(gameActivity.getLevelController().grid[tileRow][tileColumn-1]!=null && 
					gameActivity.getLevelController().grid[tileRow][tileColumn-1] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow][tileColumn-1]).setState(0);
			if(gameActivity.getLevelController().grid[tileRow][tileColumn+1]!=null && 
					gameActivity.getLevelController().grid[tileRow][tileColumn+1] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow][tileColumn+1]).setState(0);
			if(gameActivity.getLevelController().grid[tileRow-1][tileColumn]!=null && 
					gameActivity.getLevelController().grid[tileRow-1][tileColumn] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow-1][tileColumn]).setState(0);
			if(gameActivity.getLevelController().grid[tileRow+1][tileColumn]!=null && 
					gameActivity.getLevelController().grid[tileRow+1][tileColumn] instanceof PlacedTile)
				((PlacedTile)gameActivity.getLevelController().grid[tileRow+1][tileColumn]).setState(0);
			break;
		}
	}

	@Override
	public void onWaveChanged(int wave)
	{
		// On the trigger wave a sprite drops from y -100 to this tile over 2 seconds while
		// turning one full turn.
		if((state==1) && (wave == triggerWave))
		{
			// Neighbours are switched before the stone is spawned; once in state 2 they no longer
			// react as state 1 or 3 tiles on later waves.
			propagateActivate();
			fallingSprite = new ScaledAnimatedSprite(this.getX(),-100, gameActivity.getGameTextures().stone1.deepCopy(), gameActivity.getVertexBufferObjectManager());
			// The stone goes on scene child 2, separate from this tile, so it is not hidden or
			// moved with the tile.
			gameActivity.getGameScene().getChildByIndex(2).attachChild(fallingSprite);
			fallingSprite.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(2,fallingSprite.getY(),this.getY()),
					new RotationModifier(2,0,360)));
		}
		else if((fallingSprite!=null) && (state==1) && (wave != triggerWave))
		{
			// On a later, different wave the stone is only hidden, not detached, and neighbours go
			// back to state 0; fallingSprite stays set, so this branch runs again on each
			// non-matching wave.
			state=1;
			fallingSprite.setVisible(false);
			propagateDeactivate();
		}
		// State 3 dims the whole map layer at 65% black on scene child 11 while the wave matches.
		if((state==3) && (wave == triggerWave))
		{
			// A new rectangle the size of the board layer is made on each matching wave; a later
			// wave hides only the most recent one.
			dimOverlay=new Rectangle(0, 0, gameActivity.getBoardLoader().getBoardLayer().getWidth(), gameActivity.getBoardLoader().getBoardLayer().getHeight(),getVertexBufferObjectManager());
			dimOverlay.setColor(0, 0, 0);
			dimOverlay.setAlpha(0.65f);
			gameActivity.getGameScene().getChildByIndex(11).attachChild(dimOverlay);
		}
		else if((dimOverlay!=null) && (state==3) && (wave != triggerWave))
		{
			dimOverlay.setVisible(false);
		}
	}
	public void setToggled(boolean toggled) {
		this.toggled = toggled;
	}
	@Override
	public boolean canFire() {
		// Returns the global DifficultySettings.alwaysOn value; the tile's own state and toggle
		// play no part.
		if(DifficultySettings.alwaysOn)
			return true;
		else
			return false;
	}

	public void setState(int state) {
		this.state = state;
	}
	public boolean isToggled() {
		return toggled;
	}

	/**
	 * Angle for the finish marker: type 1 gives 180 above row 4 (row 3 gives 180, row 4 gives 0);
	 * type 2 gives 90 left of column 4 and -90 otherwise (column 2 gives 90, column 6 gives -90);
	 * other types give 0.
	 */
	public float getRotationFor(int type)
	{
		float rotation=0;
		switch(type)
		{
		case 1:
			if(this.tmxTile.getTileRow()<4)
				rotation=180;
			break;
		case 2:
			if(this.tmxTile.getTileColumn()<4)
				rotation=90;
			else
				rotation=-90;
			break;
		}
		return rotation;
	}
	public int getTileType() {
		return tileType;
	}
	public int getState() {
		return state;
	}
	public boolean isShielded() {
		return hasShield;
	}
	public TMXTile getTmxTile() {
		return tmxTile;
	}
	public boolean isFinishTile() {
		return finishTile;
	}
	public int getKind()
	{
		return kind;
	}
	public int getDirection() {
		return direction;
	}
	@Override
	public boolean onAreaTouched(TouchEvent evt, float x, float y) {
		boolean flag=false;
		// Taps are handled when training is off, or the stored TRAINING count is at most 1 or at
		// least 5; with training on and a count of 3 every tap is ignored and false is returned.
		if ((!DifficultySettings.trainingActive)||(gameActivity.getPreferenceStore().readCount("TRAINING")<=1)||
				(gameActivity.getPreferenceStore().readCount("TRAINING")>=5))
		{
			switch (evt.getAction()) {

			case TouchEvent.ACTION_DOWN:
				touchDown = true;
				break;

			case TouchEvent.ACTION_UP:
				// A toggle needs a down event seen on this tile first, so a press that starts
				// elsewhere and is released here changes nothing.
				if(touchDown) {
					if(toggled) {
						setToggled(false);
						setAlpha(1f);
						// Putting toggleTime back to 5 keeps the expiry check in onManagedUpdate
						// from acting again.
						toggleTime = 5;
						timerText.setText("5.0");
						timerText.setVisible(false);
					}
					else {
						setToggled(true);
						setAlpha(0.5f);
						// Setting toggleTime to 0 starts the five-second window that
						// onManagedUpdate runs.
						toggleTime = 0;
						timerText.setText("5.0");
						timerText.setVisible(true);
					}
				}
				touchDown = false;
				try
				{
					// One tutorial step tied to level 2, episode 1, tile row 4 column 7 and a
					// TRAINING count of 6: it shows step 50, stores 50 and turns training off. Any
					// exception is printed so touch handling carries on.
					if((DifficultySettings.trainingActive)&&(gameActivity.getLevelNo()==2)&&(gameActivity.getEpisodeNo()==1)&&
							(tmxTile.getTileRow()==4)&&(tmxTile.getTileColumn()==7)&&(gameActivity.getPreferenceStore().readCount("TRAINING")==6))
					{
						gameActivity.getTutorialController().showStep(50);
						gameActivity.getPreferenceStore().writeCount(50, "TRAINING");
						DifficultySettings.trainingActive=false;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			// The superclass result is returned only when the training gate let the tap through.
			flag=super.onAreaTouched(evt, x, y);
		}
		return flag;
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(EggPacks.doubleSpeed) {
			// With double speed on, time is scaled, so the toggle window shortens or lengthens to
			// match.
			toggleTime += EggPacks.doubleSpeedScale * pSecondsElapsed;
		}
		else
			toggleTime += pSecondsElapsed;
		// The window ends as soon as toggleTime passes 5: alpha goes back to 1 and the countdown
		// is hidden.
		if(toggleTime > 5 && toggled) {
			toggled = false;
			timerText.setVisible(false);
			setAlpha(1);
		}
		else if(toggled) {
			// Shows whole seconds left; at toggleTime 1.4 that is round(3.6) = 4.
			timerText.setText("" + Math.round(5 - toggleTime));
		}
	}
}
