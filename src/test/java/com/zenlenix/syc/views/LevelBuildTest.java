package com.zenlenix.syc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlenix.syc.defence.ActionButton;
import com.zenlenix.syc.defence.DefenceItem;
import com.zenlenix.syc.defence.DraggablePiece;
import com.zenlenix.syc.defence.DraggableUnit;
import com.zenlenix.syc.defence.Enemy;
import com.zenlenix.syc.defence.PlacedTile;
import com.zenlenix.syc.defence.TileMover;
import com.zenlenix.syc.defence.Tower;
import com.zenlenix.syc.defence.Turret;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.entity.IEntity;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Defences on the board: the build menu, the six tower kinds at work, a tower's range with Upgrade
 * and Sell, a path tile closed for a while and an obstacle bought out.
 */
public class LevelBuildTest extends PlayTestCase {

	@Test
	public void anEmptyCellOpensTheBuildMenuWithTheLevelsTowersAndPricesAndAnAffordableOneIsBuilt() {
		// Georgia's first level offers the fire tower alone.
		startLevel(1, 1);
		continueStory();
		ScaledAnimatedSprite menu = activity.getTowerBuildManager().placementMenu;

		tapCell(3, 4);
		assertFalse(menu.isVisible());

		// A cell near the top-left corner, where the closed menu stood when the level began.
		tapCell(1, 2);
		assertTrue(menu.isVisible());
		// Menu button tiles: 0 means offered and affordable, 1 means offered but too dear, and 2
		// means not offered on this level.
		assertEquals(0, menuButton(5).getCurrentTileIndex());
		// 130 is the fire tower's price, as the 500 to 370 below shows.
		assertTrue(texts().contains("130"));
		for (int kind : new int[] { 1, 2, 3, 4, 6 })
			assertEquals(2, menuButton(kind).getCurrentTileIndex());
		// A kind the level does not offer builds nothing and leaves the menu open.
		tapEntity(menuButton(3));
		assertTrue(menu.isVisible());
		assertNull(cell(1, 2));

		tapEntity(activity.getTowerBuildManager().cancelButton);
		assertFalse(menu.isVisible());
		assertNull(cell(1, 2));

		// The arguments are build(row, column, kind), and 500 - 130 = 370.
		build(1, 2, 5);
		assertTrue(cell(1, 2) instanceof Turret);
		assertFalse(menu.isVisible());
		assertEquals("Coins 370", hud("Coins"));

		// Two more leave 110 coins: the fire tower is too dear.
		build(2, 1, 5);
		build(2, 2, 5);
		// Three towers cost 390, leaving 110, which is under the 130 price.
		tapCell(5, 5);
		assertEquals(1, menuButton(5).getCurrentTileIndex());
		tapEntity(menuButton(5));
		assertNull(cell(5, 5));
		assertEquals("Coins 110", hud("Coins"));
	}

	@Test
	public void aLevelOffersItsOwnTowers() {
		// Ohio's last level offers the fire tower alone, not Michigan's first level's towers too.
		startLevel(4, 8);
		continueStory();
		tapCell(5, 5);
		assertEquals(0, menuButton(5).getCurrentTileIndex());
		for (int kind : new int[] { 1, 2, 3, 4, 6 })
			assertEquals(2, menuButton(kind).getCurrentTileIndex());
	}

	@Test
	public void fireAndWatchTowersShootAndTheFenceHurtsAndAKillPaysItsCoins() {
		// Each tower stands alone by the cave, so a predator hurt is its work.
		startLevel(8, 7, 2000);
		continueStory();

		build(2, 1, 5);
		final List<Enemy> seen = new ArrayList<Enemy>();
		// Read before the kill so that the pay can be checked against it.
		int coins = activity.getLevelController().getCoins();
		assertTrue(runUntil(60, () -> killed(seen) != null));
		int pay = EggPacks.rewardFor(killed(seen).typeId);
		assertTrue(texts().contains("+" + pay));
		// The HUD may lag behind the floating +pay text, so it is polled for half a second.
		assertTrue(runUntil(0.5, () -> hud("Coins").equals("Coins " + (coins + pay))));

		// Selling frees the cell for the next kind.
		tapTowerButton(2, 1, "SellButton");
		build(2, 1, 6);
		assertEquals("Turret2", cell(2, 1).getClass().getSimpleName());
		assertNotNull(runUntilAPredatorIsHurt(60));

		tapTowerButton(2, 1, "SellButton");
		build(2, 1, 1);
		assertEquals("RangeTower", cell(2, 1).getClass().getSimpleName());
		assertNotNull(runUntilAPredatorIsHurt(60));
	}

	@Test
	public void theHoleAndTheCageCatchPredatorsAndTheSonicTowerTurnsThemBackHurt() {
		// California's seventh level has twenty waves, and the label holds the count.
		startLevel(10, 7, 2000);
		continueStory();
		assertEquals("Wave 1 of 20", hud("Wave"));

		build(2, 1, 2);
		build(1, 2, 3);
		Tower hole = cell(2, 1), cage = cell(1, 2);
		assertTrue(hole instanceof DraggableUnit);
		assertTrue(cage instanceof DraggablePiece);
		final List<Enemy> seen = new ArrayList<Enemy>();
		// A trap springs once: its cell is free again, and it fades from the board.
		assertTrue(runUntil(60, () -> {
			killed(seen);
			// Both cells empty means both traps have sprung.
			return cell(2, 1) == null && cell(1, 2) == null;
		}));
		// Gives the sprung traps time to fade and leave the board.
		run(2.5);
		killed(seen);
		assertNull(hole.getParent());
		assertNull(cage.getParent());
		// Each pulled its predator in, and the catch paid the predator's coins.
		Enemy inHole = caughtIn(hole, seen), inCage = caughtIn(cage, seen);
		// 1900 is the 2000 start less what the hole and the cage cost.
		assertEquals("Coins " + (1900 + EggPacks.rewardFor(inHole.typeId) + EggPacks.rewardFor(inCage.typeId)),
				hud("Coins"));

		build(2, 1, 4);
		Enemy hurt = runUntilAPredatorIsHurt(60);
		// A predator hit by the sonic tower is left stopped.
		assertTrue(hurt.isStopped());
	}

	@Test
	public void aTappedTowerShowsItsRangeWithUpgradeAndSell() {
		// The third argument is the starting coins: 160 - 130 = 30.
		startLevel(1, 1, 160);
		continueStory();
		build(2, 5, 5);
		assertEquals("Coins 30", hud("Coins"));
		Turret tower = (Turret) cell(2, 5);
		// Index -1 takes the first DefenceItem under the tower, which is the range circle.
		DefenceItem range = find(tower, DefenceItem.class, -1);
		assertFalse(range.isVisible());

		tapCell(2, 5);
		assertTrue(range.isVisible());
		// The circle's width is twice the range: 110 gives 220, and 135 gives 270.
		assertEquals(220, range.getWidth(), 0);
		// Before the upgrade the labels read 30 to upgrade and 65 to sell; after it they read 35
		// and 80.
		assertTrue(texts().contains("30"));
		assertTrue(texts().contains("65"));

		tapEntity(byName(tower, "UpgradeButton"));
		assertEquals(135, tower.getRange());
		assertEquals(270, range.getWidth(), 0);
		// 30 - 30 = 0.
		assertEquals("Coins 0", hud("Coins"));
		assertTrue(texts().contains("35"));
		assertTrue(texts().contains("80"));
		// The next level costs 35 coins, which are not there.
		tapEntity(byName(tower, "UpgradeButton"));
		assertEquals(135, tower.getRange());

		tapEntity(byName(tower, "SellButton"));
		// Selling the upgraded tower returns its shown sell price of 80.
		assertEquals("Coins 80", hud("Coins"));
		assertNull(cell(2, 5));
		assertNull(tower.getParent());
		// Its buttons went with it: the cell above, under where Upgrade stood, opens the build menu.
		ScaledAnimatedSprite menu = activity.getTowerBuildManager().placementMenu;
		tapCell(1, 5);
		assertTrue(menu.isVisible());
		assertEquals("Coins 80", hud("Coins"));
		// And the cell is free to build on again.
		tapEntity(activity.getTowerBuildManager().cancelButton);
		tapCell(2, 5);
		assertTrue(menu.isVisible());
	}

	@Test
	public void aTappedPathTileClosesForFiveSecondsAndChickensTurnAwayFromIt() {
		startLevel(1, 1);
		continueStory();
		// The first chicken is past x 250 but still short of the tapped tile.
		assertTrue(runUntil(15, () -> chickens().length > 0 && chickens()[0].getX() > 250));
		final TileMover first = chickens()[0];
		PlacedTile tile = (PlacedTile) cell(3, 6);

		tapCell(3, 6);
		assertTrue(tile.isToggled());
		assertTrue(texts().contains("5"));
		final float[] furthest = { 0 };
		// The condition never holds, so this runs the full 4 s while recording the furthest x.
		runUntil(4, () -> {
			furthest[0] = Math.max(furthest[0], first.getX());
			return false;
		});
		assertTrue(tile.isToggled());
		// The closed tile starts at x 6 * 74 = 444, and the chicken stayed short of it by at least
		// half its width.
		assertTrue(furthest[0] < 6 * 74 - first.getWidth() / 2);
		// Turning away means it ended more than 20 px back from its furthest point.
		assertTrue(first.getX() < furthest[0] - 20);

		// 4 s + 1.2 s passes the five seconds, so the tile opens again.
		run(1.2);
		assertFalse(tile.isToggled());
	}

	@Test
	public void aBuyableObstacleShowsDollarAndTwentyCoinsClearItsCell() {
		startLevel(1, 1);
		continueStory();
		ActionButton obstacle = (ActionButton) cell(4, 4);
		IEntity dollar = byName(obstacle, "BuyButton");
		assertFalse(dollar.isVisible());

		// Taps on the obstacle's lower half, below the dollar sign.
		tapBoard(4 * 74 + 20, 4 * 74 + 60);
		assertTrue(dollar.isVisible());
		// The second tap hides the dollar again, and the third shows it for the buy tap.
		tapBoard(4 * 74 + 20, 4 * 74 + 60);
		assertFalse(dollar.isVisible());
		tapBoard(4 * 74 + 20, 4 * 74 + 60);

		tapEntity(dollar);
		assertNull(cell(4, 4));
		assertNull(obstacle.getParent());
		// Buying out the obstacle costs 20: 500 - 20 = 480.
		assertEquals("Coins 480", hud("Coins"));
		tapCell(4, 4);
		assertTrue(activity.getTowerBuildManager().placementMenu.isVisible());
	}

	/** Notes the predators come so far and returns the first of them that died, or null. */
	private Enemy killed(List<Enemy> seen) {
		for (Enemy predator : predators())
			if (!seen.contains(predator))
				seen.add(predator);
		for (Enemy predator : seen)
			if (predator.isDead())
				return predator;
		return null;
	}

	/** The dead predator that lies in the trap's cell. */
	private static Enemy caughtIn(IEntity trap, List<Enemy> seen) {
		for (Enemy predator : seen)
			if (predator.isDead() && predator.getX() >= trap.getX() && predator.getX() < trap.getX() + 74
					&& predator.getY() >= trap.getY() && predator.getY() < trap.getY() + 74)
				return predator;
		throw new AssertionError("nothing caught");
	}
}
