/*
 * Moves one sprite tile by tile across a TMX board, steering it by the placed tiles it enters and
 * letting a touch reverse it. Each frame onManagedUpdate lets the PhysicsHandler move the sprite,
 * sets the rotation for the heading and calls that heading's steer method. The steer method
 * samples the tile under the sprite; only when the tile differs from the last one handled does it
 * ask chooseTurn or chooseTurnAtTile for a turn code, which it maps to a velocity and a new
 * heading. tileRow and tileColumn remember the last tile handled, and setting them to -1 makes the
 * same tile be evaluated again on the next frame, which is how dead ends, kind-1 tiles and touches
 * take effect. randomizeTurn splits multi-exit codes into one exit at random, and the finished and
 * dead flags end movement.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * The sprite starts hidden and still and moves only after setStarted(true); its heading is kept in
 * direction, with 1 for east, 2 for west, 3 for south and 4 for north.
 */
public class TileMover extends ScaledAnimatedSprite {

	/**
	 * Row and column of the last tile a steer method handled. -1 matches no real tile, so the next
	 * sampled tile always counts as new.
	 */
	private int tileRow = -1;
	private int tileColumn = -1;
	/**
	 * Pixels per second along the heading, passed to PhysicsHandler.setVelocity; heading east on a
	 * straight tile sets the velocity to (40, 0).
	 */
	private float speed = 40;
	/**
	 * Small sideways component used while turning. A north turn from heading east sets the
	 * velocity to (4, -40), so the sprite drifts 1 pixel east for every 10 pixels it climbs.
	 */
	private float diagonalSpeed = 4;

	/**
	 * Registered as an update handler in the constructor, so any velocity set on it moves the
	 * sprite during each managed update.
	 */
	public PhysicsHandler physics = null;
	/**
	 * Until this is set through setStarted, onManagedUpdate keeps the velocity at zero and skips
	 * steering.
	 */
	private boolean started = false;
	/**
	 * Set when a finish tile is entered; onManagedUpdate then stops and hides the sprite, and
	 * isActive returns false.
	 */
	private boolean finished = false;
	/**
	 * Copies isShielded of the last placed tile that was steered. A kind-1 tile that turns the
	 * mover back returns before this is updated, so the value stays as it was.
	 */
	private boolean shielded = false;
	/**
	 * Becomes true only through kill(true); after that, kill does nothing and onManagedUpdate
	 * holds the sprite still.
	 */
	private boolean dead = false;

	public ChickenSpawner spawner;

	/**
	 * Supplies the board layer, the level grid, audio, preferences and the tutorial used
	 * throughout this class.
	 */
	private TGBMainGameActivity gameActivity;
	/**
	 * Alternates on toggled tiles. The first evaluation of a toggled tile uses chooseTurnAtTile
	 * and sets this flag; the next evaluation of any tile uses chooseTurn and clears it.
	 */
	private boolean choicePending = false;

	// 1 - East 2 - West 3 - South 4 - North
	private int direction;

	public TileMover(int row, int col, TGBMainGameActivity gameActivity,
			int no, ITiledTextureRegion region, ChickenSpawner spawner,
			VertexBufferObjectManager mgr) {
		super(0, 0, region, mgr);
		this.spawner = spawner;
		// getTMXTile takes the column first while the constructor takes the row first. Adding the
		// layer's own offset turns the tile coordinates into scene coordinates.
		float posX = gameActivity.getBoardLoader().getBoardLayer()
				.getTMXTile(col, row).getTileX()
				+ gameActivity.getBoardLoader().getBoardLayer().getX();
		float posY = gameActivity.getBoardLoader().getBoardLayer()
				.getTMXTile(col, row).getTileY()
				+ gameActivity.getBoardLoader().getBoardLayer().getY();
		// Centres the sprite on the point 37 pixels right of and below the tile's corner. For
		// example, a 32 by 32 sprite on a tile at (100, 200) is placed at (121, 221).
		setPosition(posX + 37 - getWidth() / 2, posY + 37 - getHeight() / 2);
		this.gameActivity = gameActivity;
		// The sprite stays hidden and heads east (direction 1) until other code changes its
		// visibility or calls setDirection.
		setVisible(false);
		physics = new PhysicsHandler(this);
		// The handler applies the velocity inside the sprite's own update, and onManagedUpdate
		// runs that update through its super call before it steers.
		registerUpdateHandler(physics);
		direction = 1;
	}

	/**
	 * Steering while heading east. It acts only on the frame the sampled tile changes, and then
	 * turns, stops, reverses or keeps going.
	 */
	private void steerEast() {
		// Samples the scene position of the local point (16, 32), so the tile is read where that
		// point of the rotated sprite sits, not at the sprite's origin.
		float[] pos = convertLocalToSceneCoordinates(16, 32);
		float x = pos[0];
		float y = pos[1];
		TMXTile tmxTile = gameActivity.getBoardLoader().getBoardLayer()
				.getTMXTileAt(x, y);
		// A null tile means the point is off the board layer. In that case nothing changes and the
		// sprite keeps its last velocity.
		if (tmxTile != null
				&& (tmxTile.getTileRow() != tileRow || tmxTile
						.getTileColumn() != tileColumn)) {
			int turn;

			// The tile is recorded before any check, so a stop or a turn is decided once per tile
			// and not on every frame while the sprite stays on it.
			tileRow = tmxTile.getTileRow();
			tileColumn = tmxTile.getTileColumn();
			// grid is indexed row first, unlike getTMXTile.
			Tower ti = gameActivity.getLevelController().grid[tileRow][tileColumn];

			if (ti != null && ti instanceof PlacedTile) {

				if (((PlacedTile) ti).isFinishTile())
					finished = true;
				// A kind-1 tile whose direction does not match the heading turns the mover back
				// west. The tile reset makes the next update evaluate this same tile again with
				// the new heading.
				if (((PlacedTile) ti).getKind() == 1
						&& ((PlacedTile) ti).getDirection() != direction) {
					direction = 2;
					tileColumn = tileRow = -1;
					return;
				}

				if (((PlacedTile) ti).isShielded())
					shielded = true;
				else
					shielded = false;

				// State 2 stops the mover only when isBlockedAhead finds a state-1 tile in the
				// next column east; otherwise the tile is steered like any other.
				if (((PlacedTile) ti).getState() == 2
						&& isBlockedAhead())
					physics.setVelocity(0, 0);
				else {
					turn = 0;
					if (((PlacedTile) ti).isToggled() && !choicePending) {
						turn = chooseTurnAtTile();
						choicePending = true;
					} else {
						choicePending = false;
						turn = chooseTurn();
					}

					// Turn codes while heading east: 2 keeps east, 7 turns north and 5 turns
					// south. The sprite is rotated to its new heading by onManagedUpdate on the
					// next frame.
					if (turn != 0 && turn == 2) {
						physics.setVelocity(speed, 0);
						direction = 1;
						startAnimation();
					} else if (turn != 0 && turn == 7) {
						physics.setVelocity(diagonalSpeed, -speed);
						direction = 4;
						startAnimation();
					} else if (turn != 0 && turn == 5) {
						physics.setVelocity(diagonalSpeed, speed);
						direction = 3;
						startAnimation();
					} else if (turn != 0 && turn == -1) {
						// On a dead end, chooseTurn or chooseTurnAtTile has already reversed
						// direction. Clearing the tile lets the next frame's steer method for the
						// new heading evaluate this same tile, and the velocity is left as it was
						// until then.
						tileRow = -1;
						tileColumn = -1;
					} else {
						// Any other code stops the mover on this tile, including 0 and codes this
						// heading has no branch for. Because the tile is then unchanged, it stays
						// stopped until a touch clears the remembered tile.
						physics.setVelocity(0, 0);
					}
				}
			} else {
				// A cell with no PlacedTile stops the mover as soon as it enters.
				physics.setVelocity(0, 0);
			}
		}
	}

	/**
	 * Mirror of steerEast for heading west. Code 2 keeps west at -40 on x, 6 turns north and 4
	 * turns south, each turn with a westward drift of 4 pixels per second.
	 */
	private void steerWest() {
		float[] pos = convertLocalToSceneCoordinates(16, 32);
		float x = pos[0];
		float y = pos[1];
		TMXTile tmxTile = gameActivity.getBoardLoader().getBoardLayer()
				.getTMXTileAt(x, y);
		if (tmxTile != null
				&& (tmxTile.getTileRow() != tileRow || tmxTile
						.getTileColumn() != tileColumn)) {
			int turn;

			tileRow = tmxTile.getTileRow();
			tileColumn = tmxTile.getTileColumn();
			Tower ti = gameActivity.getLevelController().grid[tileRow][tileColumn];

			if (ti != null && ti instanceof PlacedTile) {

				if (((PlacedTile) ti).isFinishTile())
					finished = true;
				// A kind-1 tile whose direction does not match the heading turns the mover back
				// east.
				if (((PlacedTile) ti).getKind() == 1
						&& ((PlacedTile) ti).getDirection() != direction) {
					direction = 1;
					tileColumn = tileRow = -1;
					return;
				}

				if (((PlacedTile) ti).isShielded())
					shielded = true;
				else
					shielded = false;

				// As in steerEast, state 2 stops the mover only when isBlockedAhead finds a
				// state-1 tile one column to the west.
				if (((PlacedTile) ti).getState() == 2
						&& isBlockedAhead())
					physics.setVelocity(0, 0);
				else {
					turn = 0;
					if (((PlacedTile) ti).isToggled() && !choicePending) {
						turn = chooseTurnAtTile();
						choicePending = true;
					} else {
						choicePending = false;
						turn = chooseTurn();
					}

					if (turn != 0 && turn == 2) {
						physics.setVelocity(-speed, 0);
						direction = 2;
						startAnimation();
					} else if (turn != 0 && turn == 6) {
						physics.setVelocity(-diagonalSpeed, -speed);
						direction = 4;
						startAnimation();
					} else if (turn != 0 && turn == 4) {
						physics.setVelocity(-diagonalSpeed, speed);
						direction = 3;
						startAnimation();
					} else if (turn != 0 && turn == -1) {
						tileRow = -1;
						tileColumn = -1;
					} else {
						physics.setVelocity(0, 0);
					}
				}
			} else {
				physics.setVelocity(0, 0);
			}
		}
	}

	/**
	 * Steering while heading south. Code 1 keeps south at +40 on y, 7 turns west and 6 turns east,
	 * each turn with a downward drift of 4 pixels per second.
	 */
	private void steerSouth() {
		float[] pos = convertLocalToSceneCoordinates(16, 32);
		float x = pos[0];
		float y = pos[1];
		TMXTile tmxTile = gameActivity.getBoardLoader().getBoardLayer()
				.getTMXTileAt(x, y);
		if (tmxTile != null
				&& (tmxTile.getTileRow() != tileRow || tmxTile
						.getTileColumn() != tileColumn)) {
			int turn;

			tileRow = tmxTile.getTileRow();
			tileColumn = tmxTile.getTileColumn();
			Tower ti = gameActivity.getLevelController().grid[tileRow][tileColumn];

			if (ti != null && ti instanceof PlacedTile) {

				if (((PlacedTile) ti).isFinishTile())
					finished = true;
				if (((PlacedTile) ti).getKind() == 1
						&& ((PlacedTile) ti).getDirection() != direction) {
					// A kind-1 tile whose direction does not match the heading turns the mover back
					// north.
					direction = 4;
					tileColumn = tileRow = -1;
					return;
				}

				if (((PlacedTile) ti).isShielded())
					shielded = true;
				else
					shielded = false;

				// Unlike east and west steering, state 2 stops a southbound mover without looking
				// at the tile ahead.
				if (((PlacedTile) ti).getState() == 2)
					physics.setVelocity(0, 0);
				else {
					turn = 0;
					if (((PlacedTile) ti).isToggled() && !choicePending) {
						turn = chooseTurnAtTile();
						choicePending = true;
					} else {
						choicePending = false;
						turn = chooseTurn();
					}

					// Resolve multi-exit tile codes to a single turn
					if (turn != 0
							&& (turn == 245 || turn == 267 || turn == 157 || turn == 146))
					{
						// With direction 3, randomizeTurn splits 157 into 7 or 1, 267 into 6 or 7,
						// and 146 into 6 or 1, so one of the branches below can take the result.
						turn = randomizeTurn(turn);
					}

					if (turn != 0 && turn == 1) {
						physics.setVelocity(0, speed);
						direction = 3;
						startAnimation();
					} else if (turn != 0 && turn == 7) {
						physics.setVelocity(-speed, diagonalSpeed);
						direction = 2;
						startAnimation();
					} else if (turn != 0 && turn == 6) {
						physics.setVelocity(speed, diagonalSpeed);
						direction = 1;
						startAnimation();
					} else if (turn != 0 && turn == -1) {
						tileRow = -1;
						tileColumn = -1;
					} else {
						physics.setVelocity(0, 0);
					}
				}
			} else {
				physics.setVelocity(0, 0);
			}
		}
	}

	/**
	 * Steering while heading north. Code 1 keeps north at -40 on y, 5 turns west and 4 turns east,
	 * each turn with an upward drift of 4 pixels per second.
	 */
	private void steerNorth() {
		float[] pos = convertLocalToSceneCoordinates(16, 32);
		float x = pos[0];
		float y = pos[1];
		TMXTile tmxTile = gameActivity.getBoardLoader().getBoardLayer()
				.getTMXTileAt(x, y);
		if (tmxTile != null
				&& (tmxTile.getTileRow() != tileRow || tmxTile
						.getTileColumn() != tileColumn)) {
			int turn;

			tileRow = tmxTile.getTileRow();
			tileColumn = tmxTile.getTileColumn();
			Tower ti = gameActivity.getLevelController().grid[tileRow][tileColumn];

			if (ti != null && ti instanceof PlacedTile) {

				if (((PlacedTile) ti).isFinishTile())
					finished = true;
				if (((PlacedTile) ti).getKind() == 1
						&& ((PlacedTile) ti).getDirection() != direction) {
					// A kind-1 tile whose direction does not match the heading turns the mover back
					// south.
					direction = 3;
					tileColumn = tileRow = -1;
					return;
				}

				if (((PlacedTile) ti).isShielded())
					shielded = true;
				else
					shielded = false;

				// As in steerSouth, state 2 stops a northbound mover at once.
				if (((PlacedTile) ti).getState() == 2)
					physics.setVelocity(0, 0);
				else {
					turn = 0;
					if (((PlacedTile) ti).isToggled() && !choicePending) {
						turn = chooseTurnAtTile();
						choicePending = true;
					} else {
						choicePending = false;
						turn = chooseTurn();
					}

					if (turn != 0 && turn == 1) {
						physics.setVelocity(0, -speed);
						direction = 4;
						startAnimation();
					} else if (turn != 0 && turn == 5) {
						physics.setVelocity(-speed, -diagonalSpeed);
						direction = 2;
						startAnimation();
					} else if (turn != 0 && turn == 4) {
						physics.setVelocity(speed, -diagonalSpeed);
						direction = 1;
						startAnimation();
					} else if (turn != 0 && turn == -1) {
						tileRow = -1;
						tileColumn = -1;
					} else {
						physics.setVelocity(0, 0);
					}
				}
			} else {
				physics.setVelocity(0, 0);
			}
		}
	}

	/**
	 * Picks the next turn code for the current tile from its tile type, the heading, and which of
	 * the four neighbours are toggled. It returns -1 for a dead end after reversing direction, a
	 * single turn code, a code from randomizeTurn, the tile type itself when no rule set a code,
	 * or 0 when the cell holds no PlacedTile.
	 */
	private int chooseTurn() {
		Tower t = gameActivity.getLevelController().grid[tileRow][tileColumn];
		int type = 0, next = 0;
		if (t != null && t instanceof PlacedTile) {
			type = ((PlacedTile) t).getTileType();

			// A neighbour counts as blocked only when it is a PlacedTile whose isToggled is true.
			boolean rightBlocked = false, leftBlocked = false, topBlocked = false, bottomBlocked = false;
			// Neighbour checks are bounded: columns by DifficultySettings.boardColumns and rows by
			// DifficultySettings.boardRows. A neighbour past either edge, or one that is not
			// a PlacedTile, counts as open.
			if (tileColumn + 1 < DifficultySettings.boardColumns
					&& gameActivity.getLevelController().grid[tileRow][tileColumn + 1] instanceof PlacedTile)
				rightBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow][tileColumn + 1])
						.isToggled();
			if (tileColumn - 1 >= 0
					&& gameActivity.getLevelController().grid[tileRow][tileColumn - 1] instanceof PlacedTile)
				leftBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow][tileColumn - 1])
						.isToggled();
			if (tileRow + 1 < DifficultySettings.boardRows
					&& gameActivity.getLevelController().grid[tileRow + 1][tileColumn] instanceof PlacedTile)
				bottomBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow + 1][tileColumn])
						.isToggled();
			if (tileRow - 1 >= 0
					&& gameActivity.getLevelController().grid[tileRow - 1][tileColumn] instanceof PlacedTile)
				topBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow - 1][tileColumn])
						.isToggled();

			// Every case except the last has no break, so when a heading's rules leave next at 0,
			// the same type is tried against the next heading's rules. For example, heading east
			// on a type 6 tile finds no rule in case 1; case 2 then returns -1 with direction 3 if
			// the top neighbour is toggled, or 6 otherwise, and steerEast has no branch for 6.
			switch (direction) {
			case 1:
				// Type 3 has exits ahead, up and down. All three toggled is a dead end, and two
				// toggled forces the open exit. One toggled picks between the other two through a
				// two-way code, and none toggled picks among all three. For example, right and
				// bottom toggled gives 7, a north turn.
				if (type != 0 && type == 3) {
					if (rightBlocked && topBlocked && bottomBlocked) {
						// Reversing here is what the -1 branch of steerEast relies on, so the same
						// tile is read again as westbound on the next frame.
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked && bottomBlocked)
						next = 7;
					else if (rightBlocked && topBlocked)
						next = 5;
					else if (bottomBlocked && topBlocked)
						next = 2;
					else if (rightBlocked)
						next = randomizeTurn(157);
					else if (topBlocked)
						next = randomizeTurn(245);
					else if (bottomBlocked)
						next = randomizeTurn(267);
					else if (!rightBlocked && !topBlocked && !bottomBlocked)
						next = randomizeTurn(3);
				}
				// Type 267 heading east has its exits ahead and up, so a toggled right forces 7
				// and a toggled top forces 2.
				if (type != 0 && type == 267) {
					if (rightBlocked && topBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 7;
					else if (topBlocked)
						next = 2;
					else if (!rightBlocked && !topBlocked)
						next = randomizeTurn(267);
				}
				if (type != 0 && type == 245) {
					if (rightBlocked && bottomBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 5;
					else if (bottomBlocked)
						next = 2;
					else if (!rightBlocked && !bottomBlocked)
						next = randomizeTurn(245);
				}
				// Type 157 heading east offers only the two turns. With both toggled, the mover is
				// sent north (direction 4), not west.
				if (type != 0 && type == 157) {
					if (topBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (topBlocked)
						next = 5;
					else if (bottomBlocked)
						next = 7;
					else if (!topBlocked && !bottomBlocked)
						next = randomizeTurn(157);
				}
				// Single-exit types 2, 7 and 5 keep their own code unless that one neighbour is
				// toggled. For example, a toggled top on type 7 reverses the mover to south.
				if (type != 0 && type == 2) {
					if (rightBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (!rightBlocked)
						next = 2;
				}
				if (type != 0 && type == 7) {
					if (topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (!topBlocked)
						next = 7;
				}
				if (type != 0 && type == 5) {
					if (bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (!bottomBlocked)
						next = 5;
				}
				// No rule for this tile: fall through to the next direction's rules
				if (next != 0)
					return next;
			// Westbound rules mirror the eastbound ones, using the left neighbour in place of the
			// right and 6 and 4 as the north and south turns, as steerWest maps them.
			case 2:
				if (type != 0 && type == 3) {
					if (leftBlocked && topBlocked && bottomBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked && bottomBlocked)
						next = 6;
					else if (leftBlocked && topBlocked)
						next = 4;
					else if (bottomBlocked && topBlocked)
						next = 2;
					else if (leftBlocked)
						next = randomizeTurn(146);
					else if (topBlocked)
						next = randomizeTurn(245);
					else if (bottomBlocked)
						next = randomizeTurn(267);
					else if (!leftBlocked && !topBlocked && !bottomBlocked)
						next = randomizeTurn(3);
				}

				if (type != 0 && type == 267) {
					if (leftBlocked && topBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 6;
					else if (topBlocked)
						next = 2;
					else if (!leftBlocked && !topBlocked)
						next = randomizeTurn(267);
				}
				if (type != 0 && type == 245) {
					if (leftBlocked && bottomBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 4;
					else if (bottomBlocked)
						next = 2;
					else if (!leftBlocked && !bottomBlocked)
						next = randomizeTurn(245);
				}
				// Type 146 is the westbound counterpart of 157: a toggled top forces the south
				// turn 4 and a toggled bottom forces the north turn 6.
				if (type != 0 && type == 146) {
					if (topBlocked && bottomBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (topBlocked)
						next = 4;
					else if (bottomBlocked)
						next = 6;
					else if (!topBlocked && !bottomBlocked)
						next = randomizeTurn(146);
				}
				if (type != 0 && type == 2) {
					if (leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (!leftBlocked)
						next = 2;
				}
				if (type != 0 && type == 6) {
					if (topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (!topBlocked)
						next = 6;
				}
				if (type != 0 && type == 4) {
					if (bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (!bottomBlocked)
						next = 4;
				}
				// No rule for this tile: fall through to the next direction's rules
				if (next != 0)
					return next;
			// Southbound rules look at left, right and bottom, with 1 going on south, 7 turning
			// west and 6 turning east, matching steerSouth. For example, type 3 with right and
			// left toggled gives 1.
			case 3:
				if (type != 0 && type == 3) {
					if (rightBlocked && leftBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked && bottomBlocked)
						next = 7;
					else if (rightBlocked && leftBlocked)
						next = 1;
					else if (bottomBlocked && leftBlocked)
						next = 6;
					else if (rightBlocked)
						next = randomizeTurn(157);
					else if (leftBlocked)
						next = randomizeTurn(146);
					else if (bottomBlocked)
						next = randomizeTurn(267);
					else if (!rightBlocked && !leftBlocked && !bottomBlocked)
						next = randomizeTurn(3);
				}
				if (type != 0 && type == 267) {
					if (rightBlocked && leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 7;
					else if (leftBlocked)
						next = 6;
					else if (!rightBlocked && !leftBlocked)
						next = randomizeTurn(267);
				}
				if (type != 0 && type == 146) {
					if (rightBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 1;
					else if (bottomBlocked)
						next = 6;
					else if (!rightBlocked && !bottomBlocked)
						next = randomizeTurn(146);
				}
				if (type != 0 && type == 157) {
					if (leftBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 1;
					else if (bottomBlocked)
						next = 7;
					else if (!leftBlocked && !bottomBlocked)
						next = randomizeTurn(157);
				}
				if (type != 0 && type == 6) {
					if (rightBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (!rightBlocked)
						next = 6;
				}
				if (type != 0 && type == 7) {
					if (leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (!leftBlocked)
						next = 7;
				}
				if (type != 0 && type == 1) {
					if (bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (!bottomBlocked)
						next = 1;
				}
				// No rule for this tile: fall through to the next direction's rules
				if (next != 0)
					return next;
			// Northbound rules look at left, right and top, with 1 going on north, 5 turning west
			// and 4 turning east, matching steerNorth. This case ends with break, so it is the
			// last one tried.
			case 4:
				if (type != 0 && type == 3) {
					if (rightBlocked && leftBlocked && topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked && topBlocked)
						next = 5;
					else if (rightBlocked && leftBlocked)
						next = 1;
					else if (topBlocked && leftBlocked)
						next = 4;
					else if (rightBlocked)
						next = randomizeTurn(157);
					else if (leftBlocked)
						next = randomizeTurn(146);
					else if (topBlocked)
						next = randomizeTurn(245);
					else if (!rightBlocked && !leftBlocked && !topBlocked)
						next = randomizeTurn(3);
				}
				if (type != 0 && type == 245) {
					if (rightBlocked && leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 5;
					else if (leftBlocked)
						next = 4;
					else if (!rightBlocked && !leftBlocked)
						next = randomizeTurn(245);
				}
				if (type != 0 && type == 146) {
					if (rightBlocked && topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 1;
					else if (topBlocked)
						next = 4;
					else if (!rightBlocked && !topBlocked)
						next = randomizeTurn(146);
				}
				if (type != 0 && type == 157) {
					if (leftBlocked && topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 1;
					else if (topBlocked)
						next = 5;
					else if (!leftBlocked && !topBlocked)
						next = randomizeTurn(157);
				}
				if (type != 0 && type == 4) {
					if (rightBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (!rightBlocked)
						next = 4;
				}
				if (type != 0 && type == 5) {
					if (leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (!leftBlocked)
						next = 5;
				}
				if (type != 0 && type == 1) {
					if (topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (!topBlocked)
						next = 1;
				}
				break;
			}
			// Tiles without a rule keep their own code
			if (next == 0)
				next = type;
		} else
			next = 0;
		// A tile type of 0 also comes back as 0, since every rule first tests type != 0.
		return next;
	}

	/**
	 * Uses the same rule table as chooseTurn and is called on the first evaluation of a toggled
	 * tile. With choicePending then set, the following evaluation of that tile goes through
	 * chooseTurn with the real neighbours.
	 */
	private int chooseTurnAtTile() {
		Tower t = gameActivity.getLevelController().grid[tileRow][tileColumn];
		int type = 0, next = 0;
		if (t != null && t instanceof PlacedTile) {
			type = ((PlacedTile) t).getTileType();

			// All four flags read isToggled of the tile being evaluated, and the caller has just
			// found that tile toggled, so each flag is true. For example, heading east on a
			// toggled type 2 tile sets direction 2 and returns -1.
			boolean rightBlocked = false, leftBlocked = false, topBlocked = false, bottomBlocked = false;
			if (gameActivity.getLevelController().grid[tileRow][tileColumn] instanceof PlacedTile)
				rightBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow][tileColumn])
						.isToggled();
			if (gameActivity.getLevelController().grid[tileRow][tileColumn] instanceof PlacedTile)
				leftBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow][tileColumn])
						.isToggled();
			if (gameActivity.getLevelController().grid[tileRow][tileColumn] instanceof PlacedTile)
				bottomBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow][tileColumn])
						.isToggled();
			if (gameActivity.getLevelController().grid[tileRow][tileColumn] instanceof PlacedTile)
				topBlocked = ((PlacedTile) gameActivity.getLevelController().grid[tileRow][tileColumn])
						.isToggled();

			switch (direction) {
			case 1:
				if (type != 0 && type == 3) {
					if (rightBlocked && topBlocked && bottomBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked && bottomBlocked)
						next = 7;
					else if (rightBlocked && topBlocked)
						next = 5;
					else if (bottomBlocked && topBlocked)
						next = 2;
					else if (rightBlocked)
						next = randomizeTurn(157);
					else if (topBlocked)
						next = randomizeTurn(245);
					else if (bottomBlocked)
						next = randomizeTurn(267);
					else if (!rightBlocked && !topBlocked && !bottomBlocked)
						next = randomizeTurn(3);
				}
				if (type != 0 && type == 267) {
					if (rightBlocked && topBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 7;
					else if (topBlocked)
						next = 2;
					else if (!rightBlocked && !topBlocked)
						next = randomizeTurn(267);
				}
				if (type != 0 && type == 245) {
					if (rightBlocked && bottomBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 5;
					else if (bottomBlocked)
						next = 2;
					else if (!rightBlocked && !bottomBlocked)
						next = randomizeTurn(245);
				}
				if (type != 0 && type == 157) {
					if (topBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (topBlocked)
						next = 5;
					else if (bottomBlocked)
						next = 7;
					else if (!topBlocked && !bottomBlocked)
						next = randomizeTurn(157);
				}
				if (type != 0 && type == 2) {
					if (rightBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (!rightBlocked)
						next = 2;
				}
				if (type != 0 && type == 7) {
					if (topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (!topBlocked)
						next = 7;
				}
				if (type != 0 && type == 5) {
					if (bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (!bottomBlocked)
						next = 5;
				}
				// No rule for this tile: fall through to the next direction's rules
				if (next != 0)
					return next;
			case 2:
				if (type != 0 && type == 3) {
					if (leftBlocked && topBlocked && bottomBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked && bottomBlocked)
						next = 6;
					else if (leftBlocked && topBlocked)
						next = 4;
					else if (bottomBlocked && topBlocked)
						next = 2;
					else if (leftBlocked)
						next = randomizeTurn(146);
					else if (topBlocked)
						next = randomizeTurn(245);
					else if (bottomBlocked)
						next = randomizeTurn(267);
					else if (!leftBlocked && !topBlocked && !bottomBlocked)
						next = randomizeTurn(3);
				}

				if (type != 0 && type == 267) {
					if (leftBlocked && topBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 6;
					else if (topBlocked)
						next = 2;
					else if (!leftBlocked && !topBlocked)
						next = randomizeTurn(267);
				}
				if (type != 0 && type == 245) {
					if (leftBlocked && bottomBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 4;
					else if (bottomBlocked)
						next = 2;
					else if (!leftBlocked && !bottomBlocked)
						next = randomizeTurn(245);
				}
				if (type != 0 && type == 146) {
					if (topBlocked && bottomBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (topBlocked)
						next = 4;
					else if (bottomBlocked)
						next = 6;
					else if (!topBlocked && !bottomBlocked)
						next = randomizeTurn(146);
				}
				if (type != 0 && type == 2) {
					if (leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (!leftBlocked)
						next = 2;
				}
				if (type != 0 && type == 6) {
					if (topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (!topBlocked)
						next = 6;
				}
				if (type != 0 && type == 4) {
					if (bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (!bottomBlocked)
						next = 4;
				}
				// No rule for this tile: fall through to the next direction's rules
				if (next != 0)
					return next;
			case 3:
				if (type != 0 && type == 3) {
					if (rightBlocked && leftBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked && bottomBlocked)
						next = 7;
					else if (rightBlocked && leftBlocked)
						next = 1;
					else if (bottomBlocked && leftBlocked)
						next = 6;
					else if (rightBlocked)
						next = randomizeTurn(157);
					else if (leftBlocked)
						next = randomizeTurn(146);
					else if (bottomBlocked)
						next = randomizeTurn(267);
					else if (!rightBlocked && !leftBlocked && !bottomBlocked)
						next = randomizeTurn(3);
				}
				if (type != 0 && type == 267) {
					if (rightBlocked && leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 7;
					else if (leftBlocked)
						next = 6;
					else if (!rightBlocked && !leftBlocked)
						next = randomizeTurn(267);
				}
				if (type != 0 && type == 146) {
					if (rightBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 1;
					else if (bottomBlocked)
						next = 6;
					else if (!rightBlocked && !bottomBlocked)
						next = randomizeTurn(146);
				}
				if (type != 0 && type == 157) {
					if (leftBlocked && bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 1;
					else if (bottomBlocked)
						next = 7;
					else if (!leftBlocked && !bottomBlocked)
						next = randomizeTurn(157);
				}
				if (type != 0 && type == 6) {
					if (rightBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (!rightBlocked)
						next = 6;
				}
				if (type != 0 && type == 7) {
					if (leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (!leftBlocked)
						next = 7;
				}
				if (type != 0 && type == 1) {
					if (bottomBlocked) {
						direction = 4;
						next = -1;// Dead End
						return next;
					} else if (!bottomBlocked)
						next = 1;
				}
				// No rule for this tile: fall through to the next direction's rules
				if (next != 0)
					return next;
			case 4:
				if (type != 0 && type == 3) {
					if (rightBlocked && leftBlocked && topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked && topBlocked)
						next = 5;
					else if (rightBlocked && leftBlocked)
						next = 1;
					else if (topBlocked && leftBlocked)
						next = 4;
					else if (rightBlocked)
						next = randomizeTurn(157);
					else if (leftBlocked)
						next = randomizeTurn(146);
					else if (topBlocked)
						next = randomizeTurn(245);
					else if (!rightBlocked && !leftBlocked && !topBlocked)
						next = randomizeTurn(3);
				}
				if (type != 0 && type == 245) {
					if (rightBlocked && leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 5;
					else if (leftBlocked)
						next = 4;
					else if (!rightBlocked && !leftBlocked)
						next = randomizeTurn(245);
				}
				if (type != 0 && type == 146) {
					if (rightBlocked && topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (rightBlocked)
						next = 1;
					else if (topBlocked)
						next = 4;
					else if (!rightBlocked && !topBlocked)
						next = randomizeTurn(146);
				}
				if (type != 0 && type == 157) {
					if (leftBlocked && topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (leftBlocked)
						next = 1;
					else if (topBlocked)
						next = 5;
					else if (!leftBlocked && !topBlocked)
						next = randomizeTurn(157);
				}
				if (type != 0 && type == 4) {
					if (rightBlocked) {
						direction = 2;
						next = -1;// Dead End
						return next;
					} else if (!rightBlocked)
						next = 4;
				}
				if (type != 0 && type == 5) {
					if (leftBlocked) {
						direction = 1;
						next = -1;// Dead End
						return next;
					} else if (!leftBlocked)
						next = 5;
				}
				if (type != 0 && type == 1) {
					if (topBlocked) {
						direction = 3;
						next = -1;// Dead End
						return next;
					} else if (!topBlocked)
						next = 1;
				}
				break;
			}
			// Tiles without a rule keep their own code
			if (next == 0)
				next = type;
		} else
			next = 0;
		return next;
	}

	/**
	 * True only when heading east or west and the next cell that way holds a PlacedTile in state
	 * 1. Headings 3 and 4, and a neighbour past the board edge, always give false.
	 */
	private boolean isBlockedAhead() {
		if (direction == 1 && tileColumn + 1 < DifficultySettings.boardColumns) {
			Tower t = gameActivity.getLevelController().grid[tileRow][tileColumn + 1];
			if (t != null && t instanceof PlacedTile
					&& ((PlacedTile) t).getState() == 1)
				return true;
		} else if (direction == 2 && tileColumn - 1 >= 0) {
			Tower t = gameActivity.getLevelController().grid[tileRow][tileColumn - 1];
			if (t != null && t instanceof PlacedTile
					&& ((PlacedTile) t).getState() == 1)
				return true;
		}
		return false;
	}

	/**
	 * Scene-coordinate tile lookup on the board layer; onAreaTouched uses it to see which tile
	 * each edge point of the sprite is over.
	 */
	public TMXTile tileAt(float x, float y) {
		return gameActivity.getBoardLoader().getBoardLayer().getTMXTileAt(x, y);
	}

	/**
	 * Takes the same codes as direction: 1 east, 2 west, 3 south, 4 north. With any other value,
	 * onManagedUpdate holds the mover still.
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Must be set to true before onManagedUpdate moves or steers the mover.
	 */
	public void setStarted(boolean started) {
		this.started = started;
	}

	public boolean isFinished() {
		return finished;
	}

	// Picks one of the open exits at random for a multi-exit tile code and the current direction
	public int randomizeTurn(int turn) {
		// While heading east, 3 becomes 2, 7 or 5 with equal chance, since MathUtils.random(0, 2)
		// includes both ends. 245, 267 and 157 each pick one of two codes. Codes with no rule for
		// the heading come back unchanged; for example, 146 while heading east.
		int ret;

		switch (direction) {
		case 1:
			if (turn != 0 && turn == 3) {
				int number = MathUtils.random(0, 2);
				if (number == 0)
					turn = 2;
				else if (number == 1)
					turn = 7;
				else
					turn = 5;
			}
			if (turn != 0 && turn == 245) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					turn = 2;
				else
					turn = 5;
			}
			if (turn != 0 && turn == 267) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					turn = 2;
				else
					turn = 7;
			}
			// 157 sets ret and breaks at once; the other codes are rewritten in turn and then
			// reach ret = turn below.
			if (turn != 0 && turn == 157) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 7;
				else
					ret = 5;
				break;
			}
			ret = turn;
			break;
		// Westbound: 3 becomes 2, 6 or 4, and 245, 267 and 146 each pick between two. Later checks
		// read ret, so a value produced earlier in this case passes through them unchanged.
		case 2:
			if (turn != 0 && turn == 3) {
				int number = MathUtils.random(0, 2);
				if (number == 0)
					ret = 2;
				else if (number == 1)
					ret = 6;
				else
					ret = 4;
			} else
				ret = turn;
			if (ret != 0 && ret == 245) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 2;
				else
					ret = 4;
			}
			if (ret != 0 && ret == 267) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 2;
				else
					ret = 6;
			}
			if (ret != 0 && ret == 146) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 6;
				else
					ret = 4;
				break;
			}
			break;
		// Southbound: 3 becomes 1, 7 or 6, and 157, 267 and 146 each pick between two. 245 has no
		// rule here and is returned as given.
		case 3:
			if (turn != 0 && turn == 3) {
				int number = MathUtils.random(0, 2);
				if (number == 0)
					ret = 1;
				else if (number == 1)
					ret = 7;
				else
					ret = 6;
			} else
				ret = turn;
			if (ret != 0 && ret == 157) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 7;
				else
					ret = 1;
			}
			if (ret != 0 && ret == 267) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 6;
				else
					ret = 7;
			}
			if (ret != 0 && ret == 146) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 6;
				else
					ret = 1;
				break;
			}
			break;
		// Northbound: 3 becomes 1, 5 or 4, and 157, 245 and 146 each pick between two. For
		// example, 245 with a random 0 gives 5, a west turn in steerNorth.
		case 4:
			if (turn != 0 && turn == 3) {
				int number = MathUtils.random(0, 2);
				if (number == 0)
					turn = 1;
				else if (number == 1)
					turn = 5;
				else if (number == 2)
					turn = 4;
			}
			if (turn != 0 && turn == 157) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					turn = 5;
				else
					turn = 1;
			}
			if (turn != 0 && turn == 245) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 5;
				else
					ret = 4;
			} else
				ret = turn;
			if (ret != 0 && ret == 146) {
				int number = MathUtils.random(0, 1);
				if (number == 0)
					ret = 4;
				else
					ret = 1;
				break;
			}
			break;
		// Any other heading leaves the code as given.
		default:
		{
			ret = turn;
		}
		}

		return ret;
	}

	/**
	 * Acts only while the mover is alive. kill(false) still plays the sound and records a loss, but
	 * leaves the mover alive, so it can run again later.
	 */
	public void kill(boolean kill) {
		if (dead==false) {
			gameActivity.getAudioManager().playSound(3);
			gameActivity.getAudioManager().pauseSounds();
			// The sound and recordKill run before dead is set, on every call made while dead is
			// still false.
			dead = kill;
			gameActivity.getLevelController().recordKill();
		}
	}

	public boolean isDead() {
		return dead;
	}

	/**
	 * True while the mover is neither killed with kill(true) nor past a finish tile; a mover that
	 * has not been started also counts as active.
	 */
	public boolean isActive() {
		return (!dead && !finished);
	}

	/**
	 * Called by the steer methods after each velocity change that comes from a turn code.
	 */
	public void startAnimation() {
		if (shielded) {
			GameUtils.animateSprite(this, 0, 2, 100L);
		} else
			GameUtils.animateSprite(this, 0, 2, 100L);
	}

	/**
	 * True once the sprite's position is more than 100 pixels outside the board layer on any side.
	 * For example, with a layer 640 wide, x = 741 counts as off the map but 740 does not.
	 */
	public boolean isOffMap() {
		if (getX() < -100 || getY() < -100
				|| getX() > gameActivity.getBoardLoader().getBoardLayer().getWidth() + 100
				|| getY() > gameActivity.getBoardLoader().getBoardLayer().getHeight() + 100)
			return true;
		return false;
	}

	/**
	 * On a touch down, reverses the mover: it negates the velocity, flips the heading, and clears
	 * the remembered tile so that tile is steered again with the new heading on the next frame.
	 * Other touch actions are ignored but still return true.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			ErrorLogger.logDebug(" Velocity X : " + physics.getVelocityX()
					+ " Y : " + physics.getVelocityY() + " Direction :"
					+ direction);

			// Both velocity components being non-zero means the mover is mid-turn, the only time
			// the edge check below can refuse the reversal.
			if (physics.getVelocityX() != 0 && physics.getVelocityY() != 0) {

				float leftX, leftY, rightX, rightY, topX, topY, bottomX, bottomY;

				// Sample points at the left, right, top and bottom of the local area from 0 to 32,
				// each about halfway along the other axis.
				float[] pos = convertLocalToSceneCoordinates(0, 15);
				leftX = pos[0];
				leftY = pos[1];

				pos = convertLocalToSceneCoordinates(32, 15);
				rightX = pos[0];
				rightY = pos[1];

				pos = convertLocalToSceneCoordinates(15, 0);
				topX = pos[0];
				topY = pos[1];

				pos = convertLocalToSceneCoordinates(15, 32);
				bottomX = pos[0];
				bottomY = pos[1];

				// Only reverse while the sprite's horizontal and vertical extents each lie on a single tile
				if (tileAt(leftX, leftY) == tileAt(rightX, rightY)) {

					if (tileAt(topX, topY) == tileAt(
							bottomX, bottomY)) {
						tileColumn = tileRow = -1;
					} else {
						ErrorLogger.logDebug(" Return To Swap........");
						// Returning false leaves the velocity and heading as they were and reports
						// the touch as not handled.
						return false;
					}
				} else {
					ErrorLogger.logDebug(" Return To Swap........");
					return false;
				}

			} else {
				// Straight movement or standing still can always be reversed. A stopped mover gets
				// a zero velocity back, and only the flipped heading and the cleared tile let it
				// move again.
				tileColumn = tileRow = -1;
			}

			// Negating keeps the speed and mirrors the path; for example, a turning velocity of
			// (4, -40) becomes (-4, 40).
			physics.setVelocity(-physics.getVelocityX(),
					-physics.getVelocityY());

			// Heading codes pair up as opposites: 1 with 2, and 3 with 4.
			if (direction == 1)
				direction = 2;
			else if (direction == 2)
				direction = 1;
			else if (direction == 3)
				direction = 4;
			else if (direction == 4)
				direction = 3;

			if (physics.getVelocityX() != 0 && physics.getVelocityY() != 0)
				ErrorLogger.logDebug(" Velocity X : " + physics.getVelocityX()
						+ " Y : " + physics.getVelocityY() + " Direction :"
						+ direction);
		}
		return true;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		// The super call runs the PhysicsHandler first, so steering reads the tile at the position
		// after this frame's movement.
		super.onManagedUpdate(secondsElapsed);
		if (started && !finished && !dead) {
			// kill(true) sets dead, but this frame still runs the rest of the block; movement
			// stops from the next update.
			if (isOffMap())
				kill(true);
			// This training overlay shows only once, because setting DifficultySettings.trainingActive
			// makes the condition false afterwards.
			if (gameActivity.getLevelNo() == 2
					&& gameActivity.getEpisodeNo() == 1 && tileRow == 3
					&& !DifficultySettings.trainingActive && tileColumn == 6
					&& gameActivity.getPreferenceStore().readInt("TRAINING") == 6) {
				DifficultySettings.trainingActive = true;
				gameActivity.getTutorialController().showStep(6);
				gameActivity.getPreferenceStore().writeInt(6, "TRAINING");
			}
			// Rotation follows the heading, with 0 degrees for north, and is set before the steer
			// method for that heading is called.
			if (direction == 1) {
				setRotation(90);
				steerEast();
			} else if (direction == 3) {
				setRotation(180);
				steerSouth();
			} else if (direction == 2) {
				setRotation(-90);
				steerWest();
			} else if (direction == 4) {
				setRotation(0);
				steerNorth();
			} else
				physics.setVelocity(0, 0);
		} else {
			// A mover that is not started, finished or dead is held still; only a finished one is
			// also hidden.
			physics.setVelocity(0, 0);
			if (finished == true)
				setVisible(false);
		}
	}

}
