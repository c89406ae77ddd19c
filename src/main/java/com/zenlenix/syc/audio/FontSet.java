/*
 * Creates and loads the game's text fonts in one pass. loadFonts gives each font its own bitmap
 * texture atlas, builds it from either the bold default typeface or the typeface returned by
 * GameUtils.loadFont, and loads it at once. The fonts sit in public fields that stay null until
 * loadFonts runs, so it must be called after the activity's texture and font managers exist and
 * before any text uses them.
 */
package com.zenlenix.syc.audio;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontSet {
	/**
	 * Supplies the texture manager and font manager used by loadFonts; the constructor only stores
	 * it and creates nothing.
	 */
	private TGBMainGameActivity activity;
	
	/**
	 * Each atlas backs exactly one font created in loadFonts.
	 */
	private BitmapTextureAtlas  atlas15;
	private BitmapTextureAtlas  atlas10Bold;
	private BitmapTextureAtlas  atlasStroke25;
	private BitmapTextureAtlas  atlas18;
	private BitmapTextureAtlas  atlas16;
	private BitmapTextureAtlas atlasStroke90;
	private BitmapTextureAtlas atlasStroke24;
	private BitmapTextureAtlas atlasStrokeYellow50;
	private BitmapTextureAtlas atlas20;
	private BitmapTextureAtlas atlas20Black;
	private BitmapTextureAtlas atlasStroke60;
	private BitmapTextureAtlas atlas19;
	private BitmapTextureAtlas atlas30;
	private BitmapTextureAtlas atlasStrokeGreen50;
	private BitmapTextureAtlas  atlas48Bold;
	
	
	/**
	 * Plain fonts are named by point size and, where given, style or colour; all are filled white
	 * except font10Bold and font20Black, which are black.
	 */
	public Font font10Bold;
	public Font font18;
	public Font font20Black;
	public Font font15;
	public Font font20;
	public Font font30;
	public Font font16;
	public Font font48Bold;
	public Font font19;
	/**
	 * Outlined fonts; the fill colour, outline width and outline colour of each are set in
	 * loadFonts.
	 */
	public StrokeFont strokeFont25;
	public StrokeFont strokeFont90;
	public StrokeFont strokeFont60;
	public StrokeFont strokeFont24;
	public StrokeFont strokeFontYellow50;
	public StrokeFont strokeFontGreen50;
	
	public FontSet(TGBMainGameActivity activity){
		this.activity=activity;
		
		
	}
	
	public void loadFonts(){
		// Points FontFactory at the fonts/ asset folder; this is a static setting shared with any
		// other FontFactory caller.
		FontFactory.setAssetBasePath("fonts/");
		
		 // Most atlases are 256 by 256; only the 90 point, 60 point and yellow 50 point stroke
		 // fonts get 512 by 512. All use premultiplied-alpha bilinear filtering.
		 atlas15 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 atlas10Bold =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 atlasStroke25 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 atlas18 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas16 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlasStroke90 =new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlasStroke24 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlasStrokeYellow50 =new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas20 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas20Black=new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlasStroke60 =new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas19 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas30 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlasStrokeGreen50 =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas48Bold =new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// Each font is built with antialiasing on and then loaded right away, which registers it
		// and its texture for drawing.
		font10Bold=new Font(activity.getFontManager(), atlas10Bold, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 10, true, Color.BLACK);
		font10Bold.load();
		
		 // GameUtils.loadFont is called once per font, so each font gets whatever typeface it
		 // returns at that call.
		 font18=new Font(activity.getFontManager(), atlas18, GameUtils.loadFont(activity), 18, true, Color.WHITE);
		font18.load();
		
		font30=new Font(activity.getFontManager(), atlas30, GameUtils.loadFont(activity), 30, true, Color.WHITE);
		font30.load();
		
		 font20Black=new Font(activity.getFontManager(), atlas20Black, GameUtils.loadFont(activity), 20, true, Color.BLACK);
			font20Black.load();
		
		 font16=new Font(activity.getFontManager(), atlas16, GameUtils.loadFont(activity), 16, true, Color.WHITE);
			font16.load();
			
			 font15=new Font(activity.getFontManager(), atlas15, GameUtils.loadFont(activity), 15, true, Color.WHITE);
			 font15.load();
			 
			 font20=new Font(activity.getFontManager(), atlas20, GameUtils.loadFont(activity), 20, true, Color.WHITE);
			 font20.load();
			 
			 font48Bold=new Font(activity.getFontManager(), atlas48Bold, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 48, true, Color.WHITE);
			 font48Bold.load();
			 
			 font19=new Font(activity.getFontManager(), atlas19, GameUtils.loadFont(activity), 19, true, Color.WHITE);
			 font19.load();
			 
		 // For StrokeFont, the arguments after size and antialiasing are fill colour, outline
		 // width and outline colour. strokeFont25 is the only stroke font built on the bold
		 // default typeface.
		 strokeFont25=new StrokeFont(activity.getFontManager(), atlasStroke25, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true,Color.WHITE, 2, Color.BLACK);
	        strokeFont25.load();
	        
	        // strokeFont90 and strokeFont60 share a white fill and the same 4-pixel outline
	        // colour, and differ only in size.
	        strokeFont90=new StrokeFont(activity.getFontManager(), atlasStroke90, GameUtils.loadFont(activity), 90, true,Color.rgb(255, 255, 255), 4,Color.rgb(1, 88, 102));
	        strokeFont90.load();
	        
	        strokeFont60=new StrokeFont(activity.getFontManager(), atlasStroke60, GameUtils.loadFont(activity), 60, true,Color.rgb(255, 255, 255), 4,Color.rgb(1, 88, 102));
	        strokeFont60.load();
	        
	        // An outline width of 0, with fill and outline in the same colour, gives single-colour
	        // 24 point text.
	        strokeFont24=new StrokeFont(activity.getFontManager(), atlasStroke24, GameUtils.loadFont(activity), 24, true,Color.rgb(1, 88, 102), 0,Color.rgb(1, 88, 102));
	        strokeFont24.load();
			 
			 // The two 50 point fonts share a white fill and a 3-pixel outline and differ in
			 // outline colour and atlas size: yellow gets 512, green 256.
			 strokeFontYellow50=new StrokeFont(activity.getFontManager(), atlasStrokeYellow50, GameUtils.loadFont(activity), 50, true,Color.WHITE, 3, Color.rgb(255, 229, 12));
			 strokeFontYellow50.load();
			 
			 strokeFontGreen50=new StrokeFont(activity.getFontManager(), atlasStrokeGreen50, GameUtils.loadFont(activity), 50, true,Color.WHITE, 3, Color.rgb(1, 88, 102));
			 strokeFontGreen50.load();
			 
	}

}
