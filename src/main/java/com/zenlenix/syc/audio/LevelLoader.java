/*
 * Builds a level's tile grid from a CSV asset. loadLevel reads a header record with size and
 * variant, skips one record, then reads one record per board cell in row-major order. Column 1 of
 * each cell record holds a type code, which createComponent maps to a tile object placed at its
 * TMX tile's position plus the board layer offset. Other columns hold type-specific values read
 * through parseValue and parseBoolean.
 */
package com.zenlenix.syc.audio;

import com.csvreader.CsvReader;
import com.zenlenix.syc.defence.ActionButton;
import com.zenlenix.syc.defence.AnimatedEnemy;
import com.zenlenix.syc.defence.FireTower;
import com.zenlenix.syc.defence.FrostTower;
import com.zenlenix.syc.defence.PlacedTile;
import com.zenlenix.syc.defence.SpecialTower;
import com.zenlenix.syc.defence.StaticTile;
import com.zenlenix.syc.defence.TileGrid;
import com.zenlenix.syc.defence.Tower;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.andengine.extension.tmx.TMXTile;

public class LevelLoader {
	public TGBMainGameActivity activity;
	

	public LevelLoader(TGBMainGameActivity activity){
		this.activity=activity;
	}
	
	// Reads an int from "key=value" or a plain number; 0 if neither parses
	private static int parseValue(String value){
		
		// Traces: "level=5" gives 5. "7" has no parts[1], so the first parse throws and parts[0]
		// gives 7. "abc" logs an error and gives 0. Null or empty returns 0 without logging.
		int returnValue=0;
		
		if(value!=null && !value.equalsIgnoreCase("")){
			String[] parts=value.split("=");
			
			try {
				returnValue=Integer.parseInt(parts[1]);
			} catch (Exception e) {
				try {
					returnValue=Integer.parseInt(parts[0]);
				} catch (Exception e2) {
					ErrorLogger.logError("Unable to convert Int value from String "+value);
				}
			}
		}
		
		return returnValue;
		
	}
	
	
	
	private Tower createComponent(TGBMainGameActivity gameActivity, TMXTile tile, int type, CsvReader reader, int variant) throws IOException{
		
		
		Tower component=null;
		// Every type except 1 is placed at this board-space position; type 1 receives the TMX tile
		// itself.
		float towerPx=tile.getTileX()+ activity.getBoardLoader().getBoardLayer().getX();
		float towerPy=tile.getTileY()+ activity.getBoardLoader().getBoardLayer().getY();
		
		switch(type){

		case 1:
			// Type 1 reads columns 2 to 8: ints from 2 and 4 to 7, and booleans from 3 and 8.
			component=new PlacedTile(gameActivity, tile,parseValue(reader.get(2)),parseBoolean(reader.get(3)),parseValue(reader.get(4)),parseValue(reader.get(5)),parseValue(reader.get(6)),parseValue(reader.get(7)),parseBoolean(reader.get(8)), activity.getVertexBufferObjectManager());
			break;
		case 2:
			component=new SpecialTower(towerPx, towerPy,activity.getGameTextures().pickRandomTile(2), activity.getVertexBufferObjectManager());
			break;
		case 3:
			component=new SpecialTower(towerPx, towerPy,activity.getGameTextures().pickRandomTile(3), activity.getVertexBufferObjectManager());
			break;
		case 4:
			component=new SpecialTower(towerPx, towerPy,activity.getGameTextures().pickRandomTile(4), activity.getVertexBufferObjectManager());
			break;
		case 5:
			component=new SpecialTower(towerPx, towerPy,activity.getGameTextures().pickRandomTile(5), activity.getVertexBufferObjectManager());
			break;
		case 21:
			component=new FireTower(towerPx, towerPy,activity.getGameTextures().pickRandomTile(21), activity.getVertexBufferObjectManager());
			break;
		case 18:
			component=new AnimatedEnemy(towerPx, towerPy, activity,activity.getGameTextures().cave, activity.getVertexBufferObjectManager());
			break;
		case 19:
			// Column 2 is read twice: once as the tile's value and once to pick its pond texture.
			component=new StaticTile(towerPx, towerPy,parseValue(reader.get(2)),activity.getGameTextures().loadPondTile(parseValue(reader.get(2))), activity.getVertexBufferObjectManager());
			break;

		case 20:
			component=new FrostTower(towerPx, towerPy,activity.getGameTextures().pickRandomTile(15), activity.getVertexBufferObjectManager());
			break;
		case 22:	
			component=new ActionButton(towerPx, towerPy,activity,parseBoolean(reader.get(8)),tile, activity.getVertexBufferObjectManager());
			break;
		default:
			// Unknown type codes, including 0 from an unparseable column, return null and leave
			// the cell empty.
			break;
		}
		return component;
	}
	
	
	private static boolean parseBoolean(String value){

		// Only "true" in any letter case gives true; null and every other string give false.
		if(value!=null && value.equalsIgnoreCase("True"))
			return true;
		else
			return false;

	}
	

	public TileGrid loadLevel(TGBMainGameActivity activity,int episode, int level) throws IOException {

		TileGrid root=new TileGrid();
		// A missing asset file throws IOException to the caller.
		InputStream  stream = activity.getAssets().open("data/" + episode + "/" + level + ".csv");
	 	
	 	CsvReader reader=new CsvReader(stream,Charset.defaultCharset());
	 	int size = 0,variant=0;
	 	
	 	reader.readRecord();
	 	String[] values =reader.getValues();
	 	
	 	if(values[0]!=null && values[0].length()>=1){
	 		
	 		size=parseValue(values[0]);
	 		// The header record needs at least two fields here.
	 		variant=parseValue(values[1]);
	 		reader.readRecord();
	 		
	 		// Grid is boardRows rows by boardColumns columns, reading one CSV record per cell
	 		// in row-major order.
	 		Tower[][] itemGrid=new Tower[DifficultySettings.boardRows][DifficultySettings.boardColumns];
	 		
	 		for(int row=0;row<DifficultySettings.boardRows;row++){
	 			
	 			for(int col=0;col<DifficultySettings.boardColumns ;col++){
	 				
	 				reader.readRecord();
	 				
	 				int type=parseValue(reader.get(1));
	 			
	 				// getTMXTile takes the column before the row, the reverse of the grid's index
	 				// order.
	 				Tower itemObject=createComponent(activity,activity.getBoardLoader().getBoardLayer().getTMXTile(col, row),type,reader,variant);
	 				itemGrid[row][col]=itemObject;
	 				
	 			}
	 			
	 		}
	 		reader.close();
	 		// size comes from the header, but the grid dimensions always come from
	 		// DifficultySettings.
	 		root.setSize(size);
	 		root.setTiles(itemGrid);
	 		return root;
	 		
	 		
	 
	 	}
	 	
	 	// An empty first field logs an error and returns null.
	 	reader.close();
	 	ErrorLogger.logError("Unable to read Shelf Components data");
	 	
	 	return null;
	 	
	}
	
}
