/*
 * Checks that two requests for one reference return the same Sprite and that an unknown reference
 * throws a RuntimeException naming it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SpriteStoreTest {

	@Test
	public void eachPictureIsLoadedOnceAndAMissingOneFails() {
		Sprite sprite = SpriteStore.get().getSprite("sprites/redslashoneleft.png");
		assertSame(sprite, SpriteStore.get().getSprite("sprites/redslashoneleft.png"));
		try {
			SpriteStore.get().getSprite("sprites/missing.png");
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("sprites/missing.png"));
		}
	}
}
