import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Loads the pictures for the game's sprites from the class path. Each picture is loaded once
 * and the same Sprite is handed out for every later request of that reference.
 */
public class SpriteStore {
	/** The one store that every Entity shares*/
	private static SpriteStore single = new SpriteStore();
	/** Sprites loaded so far, keyed by their reference*/
	private HashMap<String,Sprite> sprites = new HashMap<String,Sprite>();
	
	/**
	 * @return The one store of the game
	 */
	public static SpriteStore get() {
		return single;
	}
	
	/**
	 * Get the sprite for a picture, loading it the first time it is asked for.
	 * @param ref Class path reference of the picture, such as "sprites/stancegreenleft.png"
	 * @return The sprite for that picture
	 */
	public Sprite getSprite(String ref) {
		Sprite sprite = sprites.get(ref);
		if (sprite != null) {
			return sprite;
		}
		URL url = SpriteStore.class.getClassLoader().getResource(ref);
		if (url == null) {
			throw new RuntimeException("Can't find sprite: "+ref);
		}
		try {
			sprite = new Sprite(ImageIO.read(url));
		} catch (IOException e) {
			throw new RuntimeException("Can't load sprite: "+ref, e);
		}
		sprites.put(ref,sprite);
		return sprite;
	}
}
