import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class Entity {
	
	private Game game;  //Current Game
	public boolean airborne=false;	//Is player currently jumping
	public boolean falling = false;//Is player currently falling
	public boolean inAir = true;  //Player is touching ground
	public boolean isStab = false;//Player currently using weapon
	boolean stabCertain = false;//Is ship certain to use current weapon
	int spriteIndex = 0;//Indexes the sprite arraylist from current character class
	protected double x;  //Current x location.
	protected double y; //Current y location.
	protected Sprite sprite;//Current Sprite
	protected double dx; //Speed of the ship in the x axis (pixel/sec)
	protected double dy; //Speed of the ship in the y axis

	
	/** Rectangle that represents this Entity while the game is running, used for collison*/
	private Rectangle player = new Rectangle();
	/** Rectangle that represents any other Entity in the game, used to detect collisions.*/
	private Rectangle otherPlayer = new Rectangle();
	/** Construct Entity
	 * 
	 * 
	 * 
	 * @param spriteRef The reference to the sprite we should be drawn with
	 * 
	 * @param newX The initial x location of this Entity
	 * 
	 * @param newY The initial y location of this Entity
	 * 
	 */
	public Entity(String spriteRef,int newX, int newY) {
		x=newX; y=newY;
		sprite = SpriteStore.get().getSprite(spriteRef);
	}
	
	
	/**
	 * delta is in milliseconds and dx, dy are in pixels per second, so the product is divided by
	 * 1000. For example, 20 ms at dx 550 moves 11 pixels. Position stays a double so fractional
	 * steps add up over frames.
	 */
	public void move(long delta) {
		// update the location of the Entity based on move speeds
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
		
		
	} 

	public void setHorizontalMovement(double dx) {
		this.dx = dx;
	}
	
	
	public void setVerticalMovement(double dy) {
			this.dy = dy;
		}
	public double getHorizontalMovement() {
		return dx;
	}

	public double getVerticalMovement() {
		return dy;
	}

	/**
	 * Method used to get current x location of this Entity
	 * @return Integer value of current location
	 */
	public int getX() {
		// The cast truncates toward zero, so 10.9 reports as 10. Edge checks in Game compare
		// against this truncated value.
		return (int)x;
	}
	
	/**
	 * Method used to set the x location of this Entity
	 * @param xcord X coordinate to be assigned to this Entity
	 */
	public void setX(double xcord) {
		x = xcord;
	}
	
	/**
	 * Method used to set the y location of this Entity
	 * @param ycord Y coordinate to be assigned to this Entity
	 */
	public void setY(double ycord) {
		y = ycord;
	}
	
	/**
	 * Method used to get current y location of this Entity
	 * @return Integer value of current location
	 */
	public int getY() {
		return (int)y;
	}
	
	public void setStab(boolean stab) {
		this.isStab = stab;
	}
	
	public boolean getStab() {
		return isStab;
	}
	/** Draw this entity to the graphics context provided.
	 * Use the sprite associated with this Entity to draw at the
	 * entity's location.
	

	 * @param g The graphics context on which to draw
	 */
	public void draw(Graphics g) {
		// Drawn at the truncated position, the same one used for collision boxes.
		sprite.draw(g,(int)x,(int)y);
		
	}

	public void startJump(boolean jump) {
		
		 airborne = true;
		

	}
	public void fall(boolean jump) {
	
		falling=false;

	}
	
	/** Do the logic associated with this entity. This method
	 * will be called periodically based on game events.
	 */
	public void doLogic() {

	} 
	
	/** Checks if this entity has collided with another
	 * Normal usage is to check if the player has collidied with any
	 * thing in the game scale. Note this only returns a true or false.
	 * So if you need some resolution after detection then user other
	 * methods offered.
	 * 
	 * @param other the other entity to check collision against
	 * @return True the two Entities are currently colliding
	 */
	public boolean doKill(Entity other) {
		//Set up the bounding rectangles of this entity and the other one
		player.setBounds((int)x,(int)y, sprite.getWidth(), sprite.getHeight());
		// Both boxes use each entity's current sprite size, so switching to a wider slash sprite
		// also widens the hit area.
		otherPlayer.setBounds(other.getX(), other.getY(), other.sprite.getWidth(), other.sprite.getHeight());
		// java.awt.Rectangle.intersects needs real overlap. Boxes that only share an edge do not
		// count as colliding.
		return player.intersects(otherPlayer); // Check if the two Entities are currently colliding.
		
	}

	}
