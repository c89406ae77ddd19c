/*
 * A sprite that carries a centred text label as a child, plus an index fixed at construction that
 * callers read back through getIndex.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextLabelSprite extends ScaledAnimatedSprite
{	
	private int index = -1;
	
	private TGBMainGameActivity activity;

	private Text label;
	
	public TextLabelSprite(float pX, float pY, int index,  TGBMainGameActivity activity, ITiledTextureRegion pTiles, VertexBufferObjectManager pVBOM)
	{			
		super(pX, pY, pTiles, pVBOM);
		
		this.index = index;
		
		this.activity = activity;
		
		// The placeholder sizes the Text for five characters, and the text is then cleared so
		// nothing shows at first.
		label = new Text(0, 0, this.activity.getFontSet().font15, "xxxxx", pVBOM);
		
		label.setText("");
		
		this.attachChild(label);
	}
	
	public int getIndex()
	{
		return this.index;
	}
	
	public void setLabelText(String pText)
	{
		label.setText(pText);
		
		// The label is recentred after each change because its width follows the text. It stays at
		// y 0.
		label.setPosition(this.getWidth()/2 - label.getWidth()/2, 0);
	}
	
	public void hideLabel()
	{
		label.setVisible(false);
	}
	
	public void showLabel()
	{
		label.setVisible(true);
	}
}
