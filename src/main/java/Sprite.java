import java.awt.Graphics;
import java.awt.Image;

/**
 * One picture that an Entity is drawn with. Sprites come from SpriteStore, which loads each
 * picture once, so entities that share a picture share its Sprite.
 */
public class Sprite {
	/** The picture this sprite draws*/
	private Image image;
	
	/**
	 * Create a new sprite based on a loaded picture
	 * @param image The picture this sprite draws
	 */
	public Sprite(Image image) {
		this.image = image;
	}
	
	/**
	 * @return Width of the picture in pixels, used for collision boxes
	 */
	public int getWidth() {
		return image.getWidth(null);
	}
	
	/**
	 * @return Height of the picture in pixels, used for collision boxes
	 */
	public int getHeight() {
		return image.getHeight(null);
	}
	
	/**
	 * Draw this sprite onto the graphics context provided
	 * @param g The graphics context on which to draw
	 * @param x The x location of the picture's top left corner
	 * @param y The y location of the picture's top left corner
	 */
	public void draw(Graphics g,int x,int y) {
		g.drawImage(image,x,y,null);
	}
}
