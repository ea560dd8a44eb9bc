/**
 * Creates new Entity ShipEntity based off of general Entity class.
 * Meant to be a ship to be displayed by the game and can exists in game loop.
 */
public class ShipEntity extends Entity {
	


	private Game game;	
	/**
	 * Six frames in total: 0 and 1 are stances, 2 and 3 the first slash, 4 and 5 the second slash.
	 * The left/right order inside each pair differs between the green and red sets.
	 */
	Sprite[] allSprites = new Sprite[6];
	int spriteToShow=0;
	/**
	 * Creates new Entity ship and assigns with the following parameters
	 * @param g The game in which the ship is being created
	 * @param spriteName The reference to the sprite which should be used for this ship
	 * @param newX The initial x location of the ship
	 * @param newY The initial y location of the ship
	 * @param playerNum 1 for the green player, anything else for the red player
	 *  
	 */
	public ShipEntity(Game g, String spriteName, int newX, int newY, int playerNum) {
		super(spriteName,newX, newY);
		game = g;
		spriteToShow=0;
		if (playerNum == 1) {
			allSprites[0] = SpriteStore.get().getSprite("sprites/stancegreenleft.png");
			allSprites[1] = SpriteStore.get().getSprite("sprites/stancegreenright.png");
			allSprites[2] = SpriteStore.get().getSprite("sprites/greenslashoneright.png");
			allSprites[3] = SpriteStore.get().getSprite("sprites/greenslashoneleft.png");
			allSprites[4] = SpriteStore.get().getSprite("sprites/greenslashtwoleft.png");
			allSprites[5] = SpriteStore.get().getSprite("sprites/greenslashtworight.png");
		} else {
			allSprites[0] = SpriteStore.get().getSprite("sprites/stanceredright.png");
			allSprites[1] = SpriteStore.get().getSprite("sprites/stanceredleft.png");
			allSprites[2] = SpriteStore.get().getSprite("sprites/redslashoneleft.png");
			allSprites[3] = SpriteStore.get().getSprite("sprites/redslashoneright.png");
			allSprites[4] = SpriteStore.get().getSprite("sprites/redslashtwoleft.png");
			allSprites[5] = SpriteStore.get().getSprite("sprites/redslashtworight.png");
		}
			
		
	}
	/**
	 * Request that the ship move itself based on elapsed time
	 * @param delta The time that has passed in milliseconds since the last move
	 */
	public void move(long delta) {
		/*If we're moving left and have reached the left hand side of the
		 * screen, don't move
		 * or if we are moving right and have reached the right hand side of the screen, dont move
		 */
		if((dx<0) && (x<=10)) {
			// Only the horizontal motion stops, so a jump or fall still goes on at a screen edge.
			dx = 0;
		}
		else if ((dx>0) && (x>1800)) {
			dx = 0;
		}
		// Screen y grows downward. y 400 is the jump apex and 750 is the ground.
		if(y<=400) {
			falling=true;
		}
		if(y>=750) {
			inAir = true;
		}
		if((airborne == true) && (inAir==true)) {
			// Rising at 400 px/s covers 750 down to 400 in about 875 ms.
			dy = -400;
			if(y<=400) {
				airborne=false;
				falling=true;
				dy=0;
			}
		}
		if(falling == true) {
			// Falling also runs at 400 px/s. The landing test at 748 can leave y a little past it,
			// by up to one frame's step, for example 8 pixels at 20 ms.
			dy = 400;
			if(y >= 748) {
			
				dy = 0;
				falling=false;
				
			}
		}
		
		
	
		// Entity.move then applies dx and the dy chosen above.
		super.move(delta);
	}
	
	public void switchSprite(int frame) {
		// frame must be 0 to 5. Any other value throws ArrayIndexOutOfBoundsException.
		sprite = allSprites[frame];
		
	}

}
