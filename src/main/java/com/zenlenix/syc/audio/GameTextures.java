/*
 * Loads the game's images with AndEngine and keeps the resulting texture regions in public fields
 * for the rest of the game to draw with. loadTextures must run first: it fills most fields, either
 * giving each image its own texture through loadTiledTexture and loadTexture or placing it at a
 * fixed pixel offset on a shared atlas that is uploaded at the end. The lookup methods turn
 * integer type codes into regions: path tiles and decorations come back as deep copies of those
 * fields, water and pond tiles are read anew on every call, and menu items are the shared fields
 * themselves.
 */
package com.zenlenix.syc.audio;

import com.zenlenix.syc.views.TGBMainGameActivity;

import java.io.IOException;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class GameTextures {

	/**
	 * Loaded from the same image as grayWolf but into a texture of its own, so the two regions
	 * share no texture object.
	 */
	public ITiledTextureRegion grayWolfAlt;

	public ITiledTextureRegion cave;
	public ITiledTextureRegion cross;
	public ITiledTextureRegion removableCross;
	public ITiledTextureRegion spiralHole;
	public ITiledTextureRegion firingTower;
	public ITiledTextureRegion bullet;
	public ITiledTextureRegion blast;
	public ITiledTextureRegion watchTower;
	public ITiledTextureRegion fireArrow;
	public ITiledTextureRegion watchTowerBlast;
	public ITiledTextureRegion blinkAnim;

	public ITiledTextureRegion start;
	public ITiledTextureRegion finish;

	/**
	 * Single-tile path regions on tileAtlas; copyTileRegion hands out copies of them by tile code
	 * rather than the fields themselves.
	 */
	public TiledTextureRegion tileLrtb;
	public TiledTextureRegion tileTb;
	public TiledTextureRegion tileLr;
	public TiledTextureRegion tileRb;
	public TiledTextureRegion tileRt;
	public TiledTextureRegion tileLt;
	public TiledTextureRegion tileLb;
	
	public ITiledTextureRegion chicken;
	
	public TiledTextureRegion tree1;
	public TiledTextureRegion tree2;
	public TiledTextureRegion stone1;
	public TiledTextureRegion stone2;
	
	public TextureRegion gameBg;
	
	public ITiledTextureRegion electricFence;
	public ITiledTextureRegion cageBar;
	public ITiledTextureRegion cage;
	public ITiledTextureRegion sonicTower;

	public ITiledTextureRegion range;
	public ITiledTextureRegion remove;
	
	public ITiledTextureRegion bgSprite;
	
	public ITextureRegion menuBg;
	public ITiledTextureRegion btnBg;
	public ITextureRegion fbIcon;
	
	public ITiledTextureRegion storeBg;
	public ITiledTextureRegion lcfScreenBg;
	public ITiledTextureRegion menuHeadingBg;
	public ITiledTextureRegion storeButtonSheet;
	public ITiledTextureRegion powerUpButtonSheet;
	public ITiledTextureRegion star;
	public ITiledTextureRegion eggsBg;
	public ITiledTextureRegion coinsBg;
	public ITiledTextureRegion dollar;
	public ITiledTextureRegion trainBg;
	public ITiledTextureRegion handPointer;
	
	public ITextureRegion stateBg;
	public ITiledTextureRegion flagLock;
	public ITextureRegion levelBg;
	public ITiledTextureRegion levelButton;
	
	public ITextureRegion dots;
	public ITextureRegion particlePoint;

	public TextureRegion radar;
	/**
	 * Public, unlike the other atlases, and shared by lifeBar and lifeBar2.
	 */
	public BitmapTextureAtlas lifeBarAtlas;
	public ITextureRegion hudBar;
	public ITextureRegion iconLive;
	public ITextureRegion iconCoin;
	public ITextureRegion coinIconLarge;
	public ITextureRegion iconWave;
	public ITextureRegion iconEgg;
	public ITextureRegion eggIconLarge;

	public ITiledTextureRegion defenceMenuCancel;
	public ITiledTextureRegion menuNext;
	public ITiledTextureRegion menuBack;
	public ITiledTextureRegion defenceMenuItemEf;
	public ITiledTextureRegion defenceMenuItemSonic;
	public ITiledTextureRegion defenceMenuItemFire;
	public ITiledTextureRegion defenceMenuItemSpiral;
	public ITiledTextureRegion defenceMenuItemCage;
	public ITiledTextureRegion defenceMenuItemWatch;
	public ITiledTextureRegion defenceMenuChick;
	public TiledTextureRegion defenceMenu;

	public ITiledTextureRegion btnSpeedUp;
	public ITiledTextureRegion btnSound;
	
	public ITiledTextureRegion pause;
	
	public ITiledTextureRegion defenceUpgradeBtn;

	public ITextureRegion mapBorder;
	

	public TiledTextureRegion sand;
	public TiledTextureRegion grass;
	public TiledTextureRegion grassTree;
	public TiledTextureRegion smallGrass;
	public TiledTextureRegion smallHouse;
	
	public ITiledTextureRegion enemyTree;
	public ITiledTextureRegion snakeHole;
	
	public TextureRegion lifeBar;
	
	public TiledTextureRegion tileLtb;
	public TiledTextureRegion tileLrb;
	public TiledTextureRegion tileLrt;
	public TiledTextureRegion tileRtb;
	
	/**
	 * Shared atlases created in loadTextures; the regions placed on them only carry real pixels
	 * after the load calls at the end of that method.
	 */
	private BitmapTextureAtlas treeAtlas;
	private BitmapTextureAtlas tileAtlas;
	private BitmapTextureAtlas gameBgAtlas;
	private BitmapTextureAtlas extraAtlas;
	private BitmapTextureAtlas smallAtlas;
	private BitmapTextureAtlas miscAtlas;
	
	private BitmapTextureAtlas radarAtlas;
	public TextureRegion lifeBar2;

	public ITiledTextureRegion owl;
	public ITiledTextureRegion hornedOwl;
	public ITiledTextureRegion eagle;
	public ITiledTextureRegion hawk;
	public ITiledTextureRegion chickenHawk;
	public ITiledTextureRegion bobCat;
	public ITiledTextureRegion crocodile;
	public ITiledTextureRegion indigoSnake;
	public ITiledTextureRegion racoon;
	public ITiledTextureRegion coyote;
	public ITiledTextureRegion alligator;
	public ITiledTextureRegion brownBear;
	public ITiledTextureRegion scarletSnake;
	public ITiledTextureRegion rattleSnake;
	public ITiledTextureRegion rat;
	public ITiledTextureRegion grayWolf;
	

	/**
	 * Supplies the texture manager for every texture and, through the asset openers in this
	 * package, the asset manager the images are read from.
	 */
	TGBMainGameActivity activity;

	/**
	 * Only stores the activity; no image is read until loadTextures is called.
	 */
	public GameTextures(TGBMainGameActivity activity) {
		this.activity = activity;
	}

	// Returns a copy of the path tile for the given tile type, or null if unknown
	private TiledTextureRegion copyTileRegion(int tileType) {
		TiledTextureRegion dup = null;

		// Codes 1 to 7 and the three-digit codes 146, 157, 245 and 267 each select one of the
		// eleven tile fields, the same codes loadWaterTile accepts; any other code matches no case
		// and null is returned. deepCopy gives the caller a region of its own, so changing its
		// current tile leaves the shared field alone; the fields must already be set by
		// loadTextures.
		switch (tileType) {
		case 1:
			dup = tileTb.deepCopy();
			break;
		case 2:
			dup = tileLr.deepCopy();
			break;
		case 3:
			dup = tileLrtb.deepCopy();
			break;
		case 4:
			dup = tileRb.deepCopy();
			break;
		case 5:
			dup = tileLb.deepCopy();
			break;
		case 6:
			dup = tileRt.deepCopy();
			break;
		case 7:
			dup = tileLt.deepCopy();
			break;
		case 146:
			dup = tileRtb.deepCopy();
			break;
		case 157:
			dup = tileLtb.deepCopy();
			break;
		case 245:
			dup = tileLrb.deepCopy();
			break;
		case 267:
			dup = tileLrt.deepCopy();
			break;
		}

		return dup;
	}

	/**
	 * Reads one whole image into its own texture and returns a region covering all of it. If
	 * reading the asset throws an IOException, the stack trace is printed and null is returned, so
	 * the receiving field stays null instead of the whole load failing.
	 */
	public ITextureRegion loadTexture(String name) {
		TextureRegion temp;
		try {
			BitmapTexture texture = new BitmapTexture(
					activity.getTextureManager(), new TextureAssetOpener(this,
							name), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Registers the texture with the texture manager for upload; without this the region
			// would point at a texture that is never sent to the graphics card.
			texture.load();
			temp = TextureRegionFactory.extractFromTexture(texture);
		} catch (IOException e) {
			temp = null;
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Water versions of the path tiles, keyed by the same codes as copyTileRegion. Each call loads
	 * a new texture from the watergfx folder instead of reusing one, so two calls with code 3
	 * yield two separate textures; unknown codes return null.
	 */
	public ITiledTextureRegion loadWaterTile(int type) {
		ITiledTextureRegion temp = null;
		switch (type) {
		case 1:
			temp = loadTiledTexture("watergfx/t_s_tb.png", 1, 1);
			break;
		case 2:
			temp = loadTiledTexture("watergfx/t_s_lr.png", 1, 1);
			break;
		case 3:
			temp = loadTiledTexture("watergfx/t_c_lrtb.png", 1, 1);
			break;
		case 4:
			temp = loadTiledTexture("watergfx/t_c_rb.png", 1, 1);
			break;
		case 5:
			temp = loadTiledTexture("watergfx/t_c_lb.png", 1, 1);
			break;
		case 6:
			temp = loadTiledTexture("watergfx/t_c_rt.png", 1, 1);
			break;
		case 7:
			temp = loadTiledTexture("watergfx/t_c_lt.png", 1, 1);
			break;
		case 146:
			temp = loadTiledTexture("watergfx/t_c_rtb.png", 1, 1);
			break;
		case 157:
			temp = loadTiledTexture("watergfx/t_c_ltb.png", 1, 1);
			break;
		case 245:
			temp = loadTiledTexture("watergfx/t_c_lrb.png", 1, 1);
			break;
		case 267:
			temp = loadTiledTexture("watergfx/t_c_lrt.png", 1, 1);
			break;

		}
		return temp;
	}

	/**
	 * With pondOrTile true the type is ignored and the pond_c sheet is loaded anew with the same
	 * (3, 4) grid as loadPondTile; with false a copy of the path tile for type comes back, or null
	 * for an unknown code.
	 */
	public ITiledTextureRegion getPondOrTile(int type, boolean pondOrTile) {
		return pondOrTile ? loadTiledTexture("watergfx/pond_c.png", 3, 4)
				: copyTileRegion(type);
	}

	/**
	 * Loads one image into its own texture and cuts it into a grid of equal tiles. The grid sizes
	 * reach the factory swapped: row goes first, into its tile-column slot, and col into its
	 * tile-row slot, so bobCat's (4, 3) becomes 3 columns by 4 rows, 12 tiles. The name is opened
	 * as a plain asset path, so the gfx/ base path set in loadTextures does not apply and callers
	 * spell out the folder. On IOException the stack trace is printed and null returned.
	 */
	public ITiledTextureRegion loadTiledTexture(String name, int col, int row) {
		TiledTextureRegion temp;

		BitmapTexture texture;
		try {
			texture = new BitmapTexture(activity.getTextureManager(),
					new TiledTextureAssetOpener(this, name),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			temp = TextureRegionFactory.extractTiledFromTexture(texture, row, col);
		} catch (IOException e) {
			temp = null;
			e.printStackTrace();
		}

		return temp;
	}

	/**
	 * Returns a deep copy so each placed cross gets its own region; both source fields are set in
	 * loadTextures, which must run first.
	 */
	public ITiledTextureRegion getCrossRegion(boolean removable) {
		return removable ? removableCross.deepCopy()
				: cross.deepCopy();
	}
	
	public void loadTextures() {
		// The base path only prefixes names given to BitmapTextureAtlasTextureRegionFactory, which
		// is why the atlas images below are named without gfx/ while the loadTiledTexture and
		// loadTexture calls include it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		gameBgAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		tileAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		extraAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		smallAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		miscAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		treeAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		
		radarAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		
		lifeBarAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 64,
				28, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		
		// Each of these calls creates and registers a separate texture at once, independent of the
		// atlases created above.
		bobCat = loadTiledTexture("gfx/bob_cat.png", 4, 3);
		crocodile = loadTiledTexture("gfx/crocodile.png", 3, 4);
		racoon = loadTiledTexture("gfx/racoon.png", 4, 3);
		coyote = loadTiledTexture("gfx/coyote.png", 4, 3);
		alligator = loadTiledTexture("gfx/aligator.png", 3, 4);
		rat = loadTiledTexture("gfx/rat.png",4, 3);
		grayWolf = loadTiledTexture("gfx/gray_wolf.png", 4,3);
		grayWolfAlt= loadTiledTexture("gfx/gray_wolf.png", 4,3);
		brownBear = loadTiledTexture("gfx/brown_bear.png", 4,3);

		scarletSnake = loadTiledTexture("gfx/scarlet_snake.png", 4,4);
		rattleSnake =  loadTiledTexture("gfx/rattle_snake.png", 4,4);
		indigoSnake =  loadTiledTexture("gfx/indigo_snake.png", 4,4);

		owl = loadTiledTexture("gfx/owl.png", 2, 3);
		hornedOwl = loadTiledTexture("gfx/horned_owl.png", 2,3);
		eagle = loadTiledTexture("gfx/eagle.png", 2, 3);
		hawk = loadTiledTexture("gfx/hawk.png", 2,3);
		chickenHawk = loadTiledTexture("gfx/chicken_hawk.png", 2, 3);

		storeBg = loadTiledTexture("gfx/store_bg.png", 1, 1);
		lcfScreenBg = loadTiledTexture("gfx/lcf_screenbg.png", 1, 1);
		star = loadTiledTexture("gfx/star.png", 1, 2);
		eggsBg = loadTiledTexture("gfx/eggs_bg.png", 1, 1);
		coinsBg = loadTiledTexture("gfx/coins_bg.png", 1, 1);
		menuHeadingBg = loadTiledTexture("gfx/menu_heading_bg.png", 1, 2);
		powerUpButtonSheet = loadTiledTexture(
				"gfx/power_up_button_sheet.png", 1, 2);
		storeButtonSheet = loadTiledTexture("gfx/store_button_sheet.png", 1, 2);
		dollar = loadTiledTexture("gfx/dollar.png", 1, 1);
		trainBg = loadTiledTexture("gfx/traingbg.png", 1, 1);
		handPointer = loadTiledTexture("gfx/hand_pointer.png", 1, 2);
		
		cave = loadTiledTexture("gfx/cave.png", 1, 2);
		cross = loadTiledTexture("gfx/cross.png", 1, 3);
		removableCross = loadTiledTexture("gfx/removable_cross.png", 1, 3);
		spiralHole = loadTiledTexture("gfx/spiral_hole.png", 1, 5);
		firingTower = loadTiledTexture("gfx/firing_tower.png", 4, 7);

		bullet = loadTiledTexture("gfx/bullet.png", 1, 1);
		blast = loadTiledTexture("gfx/blast.png", 2, 3);

		watchTower = loadTiledTexture("gfx/watch_tower.png", 4, 7);
		fireArrow = loadTiledTexture("gfx/fire_arrow.png", 1, 1);

		watchTowerBlast = loadTiledTexture("gfx/watchTower_blast.png", 2, 4);
		blinkAnim = loadTiledTexture("gfx/blink_anim.png", 1, 2);

		electricFence = loadTiledTexture("gfx/electric_fence.png", 2, 3);
		cageBar = loadTiledTexture("gfx/cage_bar.png", 1, 4);
		cage = loadTiledTexture("gfx/cage.png", 1, 1);
		sonicTower = loadTiledTexture("gfx/sonic_tower.png", 1, 5);

		range = loadTiledTexture("gfx/range.png", 1, 2);
		remove = loadTiledTexture("gfx/remove.png", 1, 1);
		start = loadTiledTexture("gfx/start.png", 1, 2);
		finish = loadTiledTexture("gfx/finish.png", 1, 2);
		
		// Atlas regions only reserve a spot on their atlas; the pixels are uploaded when the atlas
		// is loaded at the end of this method. lifeBar2 sits at x 45, beside lifeBar at x 0.
		lifeBar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				lifeBarAtlas, activity, "life_bar.png", 0, 0);


		lifeBar2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				lifeBarAtlas, activity, "life_bar_2.png", 45, 0);
			
		
		hudBar = loadTexture("gfx/hud_bar.png");
		iconCoin = loadTexture("gfx/icon_coin.png");
		coinIconLarge = loadTexture("gfx/coin_icon_large.png");
		iconWave = loadTexture("gfx/icon_wave.png");
		iconEgg = loadTexture("gfx/icon_egg.png");
		eggIconLarge = loadTexture("gfx/egg_icon_large.png");
		iconLive = loadTexture("gfx/icon_live.png");
	
		radar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				radarAtlas, activity, "radar.png", 0, 0);
		
		chicken = loadTiledTexture("gfx/chicken.png",1,3);
		
		bgSprite = loadTiledTexture("gfx/bg_sprite.png", 1, 1);
		gameBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBgAtlas, activity, "game_bg.png", 0, 0);

		// Path tiles are laid out on tileAtlas in 75-pixel steps: six across the top row from x 0
		// to 375, then tileLt at (0, 75) starts the second row, whose other tiles sit at x 75,
		// 150, 300 and 375.
		tileLrtb = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tileAtlas, activity, "t_s_lrtb.png", 0,
						0, 1, 1);

		tileTb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				tileAtlas, activity, "t_s_tb.png", 75, 0, 1, 1);

		tileLr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				tileAtlas, activity, "t_s_lr.png", 150, 0, 1, 1);

		tileRb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				tileAtlas, activity, "t_c_rb.png", 225, 0, 1, 1);

		tileLb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				tileAtlas, activity, "t_c_lb.png", 300, 0, 1, 1);

		tileRt = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				tileAtlas, activity, "t_c_rt.png", 375, 0, 1, 1);

		tileLt = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tileAtlas, activity, "t_c_lt.png", 0, 75,
						1, 1);
		
		tileLtb = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tileAtlas, activity, "t_ltb.png", 75, 75,
						1, 1);
		
		tileLrb = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tileAtlas, activity, "t_lrb.png", 150, 75,
						1, 1);
		
		tileLrt = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tileAtlas, activity, "t_lrt.png", 300, 75,
						1, 1);
		
		tileRtb = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(tileAtlas, activity, "t_rtb.png", 375, 75,
						1, 1);

		// Decorations use the same 75-pixel grid on treeAtlas: tree1 and tree2 on the top row,
		// stones, sand, smallHouse and grass on the second, and the two grass variants at y 150.
		tree1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "tree1.png", 0, 0, 1, 1);
		
		tree2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "tree2.png", 75, 0, 1, 1);

		stone1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "stone1.png", 0, 75, 1, 1);
		
		stone2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "stone2.png", 75, 75, 1, 1);

		sand = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "sand.png", 150, 75, 1, 1);
		
		smallHouse = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "small_house.png", 300, 75, 1, 1);

		grass = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "grass.png", 375, 75, 1, 1);

		grassTree = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "grass_tree.png", 0, 150, 1, 1);
		smallGrass = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				treeAtlas, activity, "small_grass.png", 75, 150, 1, 1);
		
		enemyTree = loadTiledTexture("gfx/enemy_tree.png", 1, 1);
		snakeHole = loadTiledTexture("gfx/snake_hole.png", 1, 1);

				
		// The cast holds because loadTiledTexture builds its result as a TiledTextureRegion; a
		// null result also passes the cast.
		defenceMenu = (TiledTextureRegion) loadTiledTexture(
				"gfx/defence_menu.png", 1, 1);
		defenceMenuCancel = loadTiledTexture("gfx/defence_menu_cancel.png", 1,
				1);
		menuNext = loadTiledTexture("gfx/menu_next.png", 1, 1);
		menuBack = loadTiledTexture("gfx/menu_back.png", 1, 1);
		defenceMenuItemEf = loadTiledTexture("gfx/defence_menu_item_ef.png", 1,
				3);
		defenceMenuItemSonic = loadTiledTexture(
				"gfx/defence_menu_item_sonic.png", 1, 3);
		defenceMenuItemFire = loadTiledTexture("gfx/defence_menu_item_fire.png", 1,
				3);
		defenceMenuItemSpiral = loadTiledTexture(
				"gfx/defence_menu_item_spiral.png", 1, 3);
		defenceMenuItemCage = loadTiledTexture("gfx/defence_menu_item_cage.png",
				1, 3);
		defenceMenuItemWatch = loadTiledTexture(
				"gfx/defence_menu_item_watch.png", 1, 3);
		defenceMenuChick = loadTiledTexture("gfx/defence_menu_chick.png", 2, 3);
		menuBg = loadTexture("gfx/menu_bg.png");
		btnBg = loadTiledTexture("gfx/btn_bg.png", 1, 2);
		fbIcon = loadTexture("gfx/fb_icon.png");
		stateBg = loadTexture("gfx/state_bg.png");
		flagLock = loadTiledTexture("gfx/falg_lock.png", 1, 5);
		particlePoint = loadTexture("gfx/particle_point.png");
		levelBg = loadTexture("gfx/level_bg.png");
		levelButton = loadTiledTexture("gfx/level_button.png", 1, 3);
		dots = loadTexture("gfx/dots.png");
		btnSpeedUp = loadTiledTexture("gfx/btn_speed_up.png", 1, 2);
		btnSound = loadTiledTexture("gfx/btn_sound.png", 1, 2);
		pause = loadTiledTexture("gfx/pause.png", 1, 1);
		defenceUpgradeBtn = loadTiledTexture("gfx/defence_upgrade_btn.png", 1, 3);
		mapBorder = loadTexture("gfx/map_border.png");
		
		

		
		// The atlases are loaded only after every region has been placed on them, so each upload
		// includes all the images placed above.
		gameBgAtlas.load();
		tileAtlas.load();
		extraAtlas.load();
		smallAtlas.load();
		miscAtlas.load();
		treeAtlas.load();
		radarAtlas.load();
		
		lifeBarAtlas.load();

	}

	/**
	 * Maps codes 1 to 13 to one pond image each in watergfx, every one cut as a (3, 4) grid by
	 * loadTiledTexture; like loadWaterTile it loads a new texture on every call, and any other
	 * code returns null.
	 */
	public ITiledTextureRegion loadPondTile(int type) {
		ITiledTextureRegion it = null;
		switch (type) {
		case 1:
			it = loadTiledTexture("watergfx/pond_bc.png", 3, 4);
			break;
		case 2:
			it = loadTiledTexture("watergfx/pond_tc.png", 3, 4);
			break;
		case 3:
			it = loadTiledTexture("watergfx/pond_c.png", 3, 4);
			break;
		case 4:
			it = loadTiledTexture("watergfx/pond_tl.png", 3, 4);
			break;
		case 5:
			it = loadTiledTexture("watergfx/pond_tr.png", 3, 4);
			break;
		case 6:
			it = loadTiledTexture("watergfx/pond_bl.png", 3, 4);
			break;
		case 7:
			it = loadTiledTexture("watergfx/pond_br.png", 3, 4);
			break;
		case 8:
			it = loadTiledTexture("watergfx/pond_l.png", 3, 4);
			break;
		case 9:
			it = loadTiledTexture("watergfx/pond_r.png", 3, 4);
			break;
		case 10:
			it = loadTiledTexture("watergfx/pond_b_lc.png", 3, 4);
			break;
		case 11:
			it = loadTiledTexture("watergfx/pond_b_rc.png", 3, 4);
			break;
		case 12:
			it = loadTiledTexture("watergfx/pond_t_rc.png", 3, 4);
			break;
		case 13:
			it = loadTiledTexture("watergfx/pond_t_lc.png", 3, 4);
			break;

		}
		return it;
	}

	// Picks a random decoration copy for the given map tile type, or null if none
	TiledTextureRegion pickRandomTile(int type) {
		TiledTextureRegion tile = null;
		
		
		// Every branch returns a deep copy, so each placed decoration gets its own region; the
		// source fields must already be set by loadTextures.
		switch(type) {
		
		case 4:
			// MathUtils.random includes both bounds, so tree1 and tree2 each come up half the
			// time.
			switch (MathUtils.random(1, 2)) {
			case 1:
				tile = tree1.deepCopy();
				break;
			case 2:
				tile = tree2.deepCopy();
				break;
			default:
				tile = tree1.deepCopy();
				break;
			}
			break;
			
		case 5:
			// Draws 1 to 4: both 1 and 2 give smallHouse, so it comes up half the time, while sand
			// and grassTree take a quarter each.
			switch (MathUtils.random(1, 4)) {
			case 1:
				tile = smallHouse.deepCopy();
				break;
				
			case 2:
				tile = smallHouse.deepCopy();
				break;
				
			case 3:
				tile = sand.deepCopy();
				break;
				
			case 4:
				tile = grassTree.deepCopy();
				break;
				
			case 5:
				tile = grass.deepCopy();
				break;

			default:
				tile = tree1.deepCopy();
				break;
			}
			break;
		case 2:
			// Four outcomes at a quarter each: grass, grassTree, smallGrass or smallHouse.
			switch (MathUtils.random(1, 4)) {
			case 1:
				tile = grass.deepCopy();
				break;
				
			case 2:
				tile = grassTree.deepCopy();
				break;
				
			case 3:
				tile = smallGrass.deepCopy();
				break;
				
			case 4:
				tile = smallHouse.deepCopy();
				break;
				
			default:
				tile = stone1.deepCopy();
				break;
			}
			break;
			
		// Fixed choices with no randomness; the casts hold because both fields come from
		// loadTiledTexture, which builds TiledTextureRegion objects.
		case 15:
			tile = (TiledTextureRegion) snakeHole.deepCopy();
			break;
			
		case 21:
			tile = (TiledTextureRegion) enemyTree.deepCopy();
			break;
			
		case 3:
			// stone1, stone2 and sand each come up a third of the time.
			switch (MathUtils.random(1, 3)) {
			case 1:
				tile = stone1.deepCopy();
				break;
			case 2:
				tile = stone2.deepCopy();
				break;
			case 3:
				tile = sand.deepCopy();
				break;
			default:
				tile = stone1.deepCopy();
				break;
			}
			break;
			

		}
		// A type with no case, such as 1, leaves tile null.
		return tile;
	}

	/**
	 * Maps tower type codes 1 to 6 to their menu item sheets. Unlike the tile lookups it returns
	 * the shared field, not a copy, so every caller gets the same region object; any other code
	 * returns null.
	 */
	public ITiledTextureRegion getDefenceMenuItem(int towerType) {
		ITiledTextureRegion it = null;
		switch (towerType) {
		case 1:
			it = defenceMenuItemEf;
			break;
		case 2:
			it = defenceMenuItemSpiral;
			break;
		case 6:
			it = defenceMenuItemWatch;
			break;
		case 3:
			it = defenceMenuItemCage;
			break;

		case 5:
			it = defenceMenuItemFire;
			break;
		case 4:
			it = defenceMenuItemSonic;
			break;
			
		}
		return it;
	}

}
