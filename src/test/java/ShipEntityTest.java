/*
 * Builds ShipEntity objects directly, without a Game, drives them with move(20) and the setters,
 * and checks the resulting positions and doKill results against fixed numbers.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Rules of ShipEntity and Entity that the jobs rest on: edges, jump, hit boxes. */
public class ShipEntityTest {

	@Test
	public void moveStopsAtTheScreenEdges() {
		ShipEntity ship = new ShipEntity(null,"sprites/stancegreenleft.png",10,750,1);
		ship.setHorizontalMovement(-550);
		ship.startJump(true);
		// Starting at x 10 and moving left, x must stay at 10.
		ship.move(20);
		assertEquals(10, ship.getX());
		// a jump still rises there
		assertEquals(742, ship.getY());
		ship.setHorizontalMovement(550);
		ship.move(20);
		// The expected 21 is 10 plus 11 from one move(20) at 550.
		assertEquals(21, ship.getX());
		ship.setX(1801);
		ship.move(20);
		// At 1801, past 1800, a right move must leave x unchanged.
		assertEquals(1801, ship.getX());
	}

	@Test
	public void jumpRisesToTheApexAndLandsOnTheGround() {
		ShipEntity ship = new ShipEntity(null,"sprites/stancegreenleft.png",100,750,1);
		ship.startJump(true);
		int top = 750;
		for (int i = 0; i < 200; i++) {
			ship.move(20);
			top = Math.min(top, ship.getY());
		}
		assertTrue(top <= 400);
		assertEquals(0, ship.getVerticalMovement(), 0);
		// Landing is accepted anywhere from 748 to 755, not only at 750.
		assertTrue(ship.getY() >= 748 && ship.getY() < 756);
		int landed = ship.getY();
		ship.move(20);
		assertEquals(landed, ship.getY());
	}

	@Test
	public void doKillNeedsOverlapAndTheSlashWidensIt() {
		ShipEntity green = new ShipEntity(null,"sprites/stancegreenleft.png",100,750,1);
		ShipEntity red = new ShipEntity(null,"sprites/stanceredright.png",1800,750,2);
		assertFalse(green.doKill(red));
		// touching edges do not count
		red.setX(100 + green.sprite.getWidth());
		assertFalse(green.doKill(red));
		// Only after switchSprite(2) does the same placement count as a hit.
		green.switchSprite(2);
		assertTrue(green.doKill(red));
	}
}
