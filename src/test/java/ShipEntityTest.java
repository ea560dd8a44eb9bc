import static org.junit.Assert.*;

import org.junit.Test;

/** Rules of ShipEntity and Entity that the jobs rest on: edges, jump, hit boxes. */
public class ShipEntityTest {

	@Test
	public void moveStopsAtTheScreenEdges() {
		ShipEntity ship = new ShipEntity(null,"sprites/stancegreenleft.png",10,750,1);
		ship.setHorizontalMovement(-550);
		ship.move(20);
		assertEquals(10, ship.getX());
		ship.setHorizontalMovement(550);
		ship.move(20);
		assertEquals(21, ship.getX());
		ship.setX(1801);
		ship.move(20);
		assertEquals(1801, ship.getX());
	}

	@Test
	public void doKillNeedsOverlapAndTheSlashWidensIt() {
		ShipEntity green = new ShipEntity(null,"sprites/stancegreenleft.png",100,750,1);
		ShipEntity red = new ShipEntity(null,"sprites/stanceredright.png",1800,750,2);
		assertFalse(green.doKill(red));
		// touching edges do not count
		red.setX(100 + green.sprite.getWidth());
		assertFalse(green.doKill(red));
		green.switchSprite(2);
		assertTrue(green.doKill(red));
	}
}
