import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

/** 
 * Main Program that runs SWORDRUNNER game
 **/
public class Game extends Canvas {
	/**Buffer strategy for game */
	private BufferStrategy strategy;
	/** True if the game is currently "waiting" for the player to press a key to start.*/
	private boolean waitingForKeyPress = true;
	/** True if the game is currently in the "Display Instructions"*/
	private boolean gameInstructions = true;
	/** True if the left cursor key is currently pressed for Player 1*/
	private boolean leftPressed1 = false;
	/** True if the right cursor key is currently pressed for Player 1*/
	private boolean rightPressed1 = false;
	/** True if the crouch cursor key is currently pressed for Player 1*/
	public boolean crouchPressed1 = false;
	
	
	/** True if the stab key is currently pressed for player 1*/

	public boolean stabPressed1 = false;
	/** True if the left cursor key is currently pressed for Player 2*/
	private boolean leftPressed2 = false;
	/** True if the right cursor key is currently pressed for Player 2*/
	private boolean rightPressed2 = false;
	/** True if the crouch cursor key is currently pressed for Player 2*/
	public boolean crouchPressed2 = false;
	/** True if the stab key is currently pressed for player 2*/
	public boolean stabPressed2 = false;
	/** True if the game is currently running for gameLoop method*/
	private boolean gameRunning = true;
	
	/** True if currently in a jump.*/
	private boolean isJump = false;
	/** Arraylist which stores Entities currently residing in the game*/
	private ArrayList<Entity> entities = new ArrayList<Entity>();	
	

	/** Entity representing Player 1*/
	private Entity player1;
	/** Entity representing Player 2*/
	private Entity player2;
	
	/** Move Speed of player 1 ship*/
	private double moveSpeed1 = 550;
	
	private double moveSpeed2 = 550;
	/** The direction how player 1 is facing. Screen Left = false, Screen Right = true*/
	private boolean directionP1 = true;
	/** The direction how player 2 is facing. Screen Left = true, Screen Right = false*/

	private boolean directionP2 = false;

	

	/**	True if there are certain logic required in this game loop */
	private boolean logicRequiredThisLoop = false;
	/** saves all the map file names */
	private String[] mapContents = {"sprites/backgroundone.jpg","sprites/backgroundtwo.jpg","sprites/backgroundthree.jpg","sprites/backgroundfour.jpg","sprites/backgroundfive.jpg","sprites/backgroundsix.jpg","sprites/backgroundseven.jpg","sprites/instructions.jpg"};
	/** puts all maps in an Image array */
	private Image[] mapList = {(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[0]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[1]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[2]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[3]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[4]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[5]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[6]))),(Toolkit.getDefaultToolkit().getImage(Game.class.getResource(mapContents[7])))};
	/**
	 * index picks the background from mapList. It starts at 3, the middle of maps 0 to 6. Reaching
	 * 6 lets player 1 win and reaching 0 lets player 2 win. Slot 7 holds the instructions image
	 * and is only drawn at 373.
	 */
	private int index = 3;
	
	/**
	 * Construct our game and set it running.
	 * 
	 */
	public Game() {
		// create a frame to contain our game
		JFrame container = new JFrame("SWORDRUNNER"); //Title of our game
		
		// get hold the content of the frame and set up the resolution of the game
		JPanel panel = (JPanel) container.getContentPane();
		// The 1900x1000 size matches the hard-coded coordinates elsewhere: spawns at 100 and 1800,
		// ground at y 750, map edges at 11 and 1799.
		panel.setPreferredSize(new Dimension(1900,1000)); 
		// A null layout makes the panel keep the bounds set on the canvas below.
		panel.setLayout(null);
		
		// setup our canvas size and put it into the content of the frame
		setBounds(0,0,1900,1000); 
		panel.add(this);
		
		// Tell AWT not to bother repainting our canvas since we're
		// going to do that our self in accelerated mode
		setIgnoreRepaint(true);
		
		// finally make the window visible 
		container.pack();
		container.setResizable(false);
		// The frame must be visible before createBufferStrategy further down, because AWT refuses
		// to build a strategy for a component that is not displayable.
		container.setVisible(true);
		
		// add a listener to respond to the user closing the window. If they
		// do we'd like to exit the game
		container.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
		});
		
		
		
		// add a key input system (defined below) to our canvas(player inputs)
		// so we can respond to key pressed
		addKeyListener(new KeyInputHandler());
		// Focus sends key events to this canvas instead of the frame.
		requestFocus();
		
		// create the buffering strategy which will allow AWT
		// to manage our accelerated graphics
		createBufferStrategy(2);
		strategy = getBufferStrategy();
		
		// initialize the entities on the Game object.
		initEntities();
		
		// start the game
		gameLoop();
		
		
		
	}
	/**
	 * Method that draws next map and reinitalize the entities.
	 */
	public void newMap() {
		// This runs from inside gameLoop after a map edge is crossed. The caller has already
		// removed both players, so initEntities adds fresh ones at the spawn points, and the
		// calling loop goes on with the key listener and buffer strategy the constructor made.
		requestFocus();
		
		// initialize the entities on the Game object.
		initEntities();
		
	}
	
	
	/*
	 * Method that creates entities for the game
	 */
	
	private void initEntities(){
		// The last argument selects the green sprite set (1) or the red one. y 750 is the ground
		// line that ShipEntity.move uses.
		player1 = new ShipEntity(this,"sprites/stancegreenleft.png",100,750,1);
		entities.add(player1);
		player2 = new ShipEntity(this,"sprites/stanceredright.png",1800,750,2);
		entities.add(player2);
	}
	
	/**
	 *  Notification from a game entity that the logic of the game should be run at the next opportunity
	 *  or on next loop, normally as a result of a collision, timer expiry.
	 */
	public void updateLogic(){
		logicRequiredThisLoop = true;
	}
	
	
	/**
	 *  Starts a jump for the given player while the jump key is held,
	 *  and ends its fall once it has no vertical movement.
	 *  
	 */
	public void isJumping(Entity player) {
		if(isJump) {
			player.startJump(isJump);
		}
		// An exact zero test works because ShipEntity.move sets dy to exactly 0 on landing and at
		// the jump apex.
		if(player.dy == 0) {
			player.fall(isJump);
		}

	}
	
	/** 
	 * The main game loop. Controls keyboard input from players and moves players
	 * realize scrolling when screen edge is hit and game instruction wait for key
	 * pressed.
	 *
	 */
	public void gameLoop() {
		long lastLoopTime = System.currentTimeMillis();
		while (gameRunning) {
			
			// work out how long its been since the last update, this
			// will be used to calculate how far the entities should
			// move this loop
			long delta = System.currentTimeMillis() - lastLoopTime;
			lastLoopTime = System.currentTimeMillis();
			
				
			// Get hold of a graphics context for the accelerated 
			// surface and blank it out			 
			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			//at the instruction screen stop movement
			if(gameInstructions) {
				// On the instructions screen both speeds and vertical motion are zeroed every
				// frame, so held keys cannot move anyone until 1 is pressed.
				moveSpeed1 = 0;
				moveSpeed2 = 0;
				player1.setVerticalMovement(0);
				player2.setVerticalMovement(0);
				g.drawImage(mapList[7],0,0,null);
			}
			//get into the game and get Players moving.
			if(!gameInstructions) {
				// Speeds are set back on every frame once the instructions are gone: 550, or 50
				// while the stab key is held.
				moveSpeed1 = stabPressed1 ? 50 : 550;
				moveSpeed2 = stabPressed2 ? 50 : 550;
				g.drawImage(mapList[index],0,0,null);
			}
			
			
			
			// Nothing moves until the first typed key clears waitingForKeyPress.
			if (!waitingForKeyPress) {
				
				for (int i=0;i<entities.size();i++) {
					Entity entity = entities.get(i);
					entity.move(delta);
					
					if(index==6 && player1.getX()>=1500) {
						System.out.println("player 1 wins");
						System.exit(0);
						
					}
					if(index==0 && player2.getX()<= 400) {
						System.out.println("player 2 wins");
						System.exit(0);
					}
					
					
					// ShipEntity.move only stops rightward motion once x is past 1800, so x can
					// still reach 1799 and trigger the next map. Going right increments index
					// toward player 1's winning map.
					if(player1.getX()>=1799) {
						index++;
						entities.remove(player1);
						entities.remove(player2);
						player1.x = 1850;
						player2.dx = 1000;
						newMap();
						
					}
					// Leftward motion stops only once x is 10 or less, so a threshold of 11 is
					// still reached. Going left decrements index toward player 2's winning map.
					if(player2.getX()<=11) {
						index--;
						entities.remove(player1);
						entities.remove(player2);
						player2.x = 1850;
						player1.dx = 1000;
						newMap();
					}
			}
				
			}
			// cycle round drawing all the entities we have in the game
			for (int i=0;i<entities.size();i++) {
				Entity entity = entities.get(i);
				entity.draw(g);
			}
			
			// A mutual stab with overlap zeroes both speeds. That zero carries into the movement
			// step later in this same frame.
			if(stabPressed2 && stabPressed1) {
				if(player2.doKill(player1)) {
					moveSpeed1=0;
					moveSpeed2=0;
				}
			}
			
			// A hit sends player 2 back to its spawn point (1800, 750) with all motion cleared.
			if(stabPressed1){
				if(player1.doKill(player2) ) {
					player2.setHorizontalMovement(0);
					player2.setVerticalMovement(0);
					player2.setX(1800);
					player2.setY(750);
				
				}
					
			}
			// This runs after player 1's check. That check may already have moved player 2 away to
			// 1800, so when both hit at once, player 1's hit can land first.
			if(stabPressed2) {
				if(player2.doKill(player1) ) {
					player1.setHorizontalMovement(0);
					player1.setVerticalMovement(0);
					player1.setX(100);
					player1.setY(750);
					
					
				}
			}

			// if a game event has indicated that game logic should
			// be resolved, cycle round every entity requesting that
			// their personal logic should be considered.
			if (logicRequiredThisLoop) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = entities.get(i);
					entity.doLogic();
				}
				
				// The flag is cleared after one pass, so each updateLogic request runs doLogic
				// once per entity.
				logicRequiredThisLoop = false;
			}
			
			// finally, we've completed drawing so clear up the graphics
			// and flip the buffer over
			g.dispose();
			// show flips the back buffer to the screen, so every draw for this frame has to happen
			// before it.
			strategy.show();
			
			// resolve the movement of the ship. First assume the ship 
			// isn't moving. If either cursor key is pressed then
			// update the movement appropraitely/
			// Player 1 resets
			player1.setHorizontalMovement(0);
			// Player 2 resets	
			player2.setHorizontalMovement(0);
			
			//Move Player 1 left
			if ((leftPressed1) && (!rightPressed1)) {
				player1.setHorizontalMovement(-moveSpeed1);
				((ShipEntity) player1).switchSprite(1);
			
			} 
			//Move Player 1 right
			else if ((rightPressed1) && (!leftPressed1)) {
				player1.setHorizontalMovement(moveSpeed1);
				((ShipEntity) player1).switchSprite(0);
			
				
			}
			//Face Screen Left while at stab with Player 1
			if((leftPressed1) && (stabPressed1) && (!rightPressed1)) {
				// These stab branches run after the plain move branches. They keep the same dx but
				// replace the sprite with a slash frame.
				player1.setHorizontalMovement(-moveSpeed1);
				((ShipEntity) player1).switchSprite(3);
			}
			//Face Screen Right while at stab with Player 1
			else if((rightPressed1) && (stabPressed1) && (!leftPressed1)) {
				player1.setHorizontalMovement(moveSpeed1);
				((ShipEntity) player1).switchSprite(2);
			}
			
			//Move Player 2 left
			if((leftPressed2) && (!rightPressed2)) {
				// Player 2's sprite array is ordered differently from player 1's, so the indices
				// used here follow player 2's own table in ShipEntity.
				player2.setHorizontalMovement(-moveSpeed2);
				((ShipEntity) player2).switchSprite(0);
			}
			//Move Player 2 right
			else if((rightPressed2) && (!leftPressed2)) {
				player2.setHorizontalMovement(moveSpeed2);
				((ShipEntity) player2).switchSprite(1);
			}
			//Face Screen Right while at stab with Player 2
			if((leftPressed2) && (stabPressed2) && (!rightPressed2)) {
				player2.setHorizontalMovement(-moveSpeed2);
				((ShipEntity) player2).switchSprite(2);
			}
			//Face Screen Left while at stab with Player 2
			else if((rightPressed2) && (stabPressed2) && (!leftPressed2)) {
		
				player2.setHorizontalMovement(moveSpeed2);
				((ShipEntity) player2).switchSprite(3);
	
			}
			
			}
	}
	/** 
	 * Start a fresh game
	 */
	
	private void startGame() {
		
		// Clearing first means the list holds only the two new players.
		entities.clear();
		initEntities();
		
		
		// blank out any keyboard settings we might currently have
		leftPressed1 = false;
		rightPressed1 = false;
		crouchPressed1 = false;
		stabPressed1 = false;
		leftPressed2 = false;
		rightPressed2 = false;
		crouchPressed2 = false;
		stabPressed2 = false;
		
	}
	/** 
	 * A class to handle KeyBoardInput from Entity players .
	 * Movement,collision, and actions all from KeyPress and KeyReleased
	 */
	private class KeyInputHandler extends KeyAdapter {
		/** The number of key presses we've had while waiting for an "any key" press */
		private int pressCount = 1;
		
		
		/**
		 * Notification from AWT that a key has been pressed. Note that
		 * a key being pressed is equal to being pushed down but *NOT*
		 * released. Thats where keyTyped() comes in.
		 *
		 * @param e The details of the key that was pressed 
		 */
		public void keyPressed(KeyEvent e) {
			// if we're waiting for an "any key" typed then we don't want
			// to do anything with just a "press"
			if (waitingForKeyPress) {
				// Presses are ignored until a typed key has started the game through keyTyped.
				return;
			}
			
			//Handle all the keys correctly for player 1
			if (e.getKeyCode() == KeyEvent.VK_A) {
				leftPressed1 = true;
				directionP1=false;

			
			}
			
			//Handle all the keys correctly for player 2
			if(e.getKeyCode() == KeyEvent.VK_LEFT) {
				leftPressed2 = true;
				directionP2 = true;

				
			}
			
			//Handle all the keys correctly for player 1
			if (e.getKeyCode() == KeyEvent.VK_D) {
				rightPressed1 = true;
				directionP1= true;

			
			}
			
			//Handle all the keys correctly for player 2
			if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
				rightPressed2 = true;
				directionP2 = false;

				
			}
			//Handle all the keys correctly for player 1
			if ((e.getKeyCode() == KeyEvent.VK_G) && (directionP1==true)) {
				// The facing flag, last set by A or D, picks which slash sprite is used.
				// moveSpeed1 drops to 50 while G is held.
				stabPressed1 = true; 
				player1.getStab();
				((ShipEntity) player1).switchSprite(2);	
				moveSpeed1=50;

			}
			//Handle all the keys correctly for player 1
			if ((e.getKeyCode() == KeyEvent.VK_G) && (directionP1==false)) {
				stabPressed1 = true; 
				player1.getStab();
				((ShipEntity) player1).switchSprite(3);	
				moveSpeed1=50;

			}
			//Handle all the keys correctly for player 2
			if ((e.getKeyCode() == KeyEvent.VK_QUOTE) && (directionP2==false)) {
				stabPressed2= true;
				player2.getStab();
				((ShipEntity) player2).switchSprite(3);
				moveSpeed2 =50;
				
			}
			//Handle all the keys correctly for player 2
			if ((e.getKeyCode() == KeyEvent.VK_QUOTE) && (directionP2==true)) {
				stabPressed2= true;
				player2.getStab();
				((ShipEntity) player2).switchSprite(2);
				moveSpeed2 =50;

			}
			//Handle all the keys correctly for player 2
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				isJump = true;
				isJumping(player2);
			}
			//Handle all the keys correctly for player 1
			if (e.getKeyCode() == KeyEvent.VK_W) {
				isJump = true;
				isJumping(player1);
			}
		
			// Key 1 leaves the instructions screen. Play itself starts only after the first typed
			// key.
			if(e.getKeyCode() == KeyEvent.VK_1) {
				gameInstructions = false;
			}

		}
		
		/**
		 * Notification from AWT that a key has been released
		 * 
		 * @param e The details of the key that is being released
		 */
		public void keyReleased(KeyEvent e) {
			// if we're waiting for an "any key" typed then we don't 
			// want to do anything with key release
			if (waitingForKeyPress) {
				return;
			}
			
			//Handle all the keys correctly for player 1
			if (e.getKeyCode() == KeyEvent.VK_A) {
				leftPressed1 = false;
			
			}
			//Handle all the keys correctly for player 2
			if(e.getKeyCode() == KeyEvent.VK_LEFT) {
				leftPressed2 = false;
				
			}
			//Handle all the keys correctly for player 1
			if (e.getKeyCode() == KeyEvent.VK_D) {
				rightPressed1 = false;
			
			}	
			//Handle all the keys correctly for player 2
			if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
				rightPressed2 = false;

				
			}
			
			//Handle all the keys correctly for player 1
			if ((e.getKeyCode() == KeyEvent.VK_G) && (directionP1==true)) {
				stabPressed1 = false;
				player1.setStab(false);
				((ShipEntity) player1).switchSprite(5);
				
				try {
					// This sleep runs on the AWT event thread while gameLoop keeps drawing on its
					// own thread. The slash-end sprite therefore shows for about 100 ms, and other
					// key events wait until it finishes.
					Thread.sleep(100);
				} catch (InterruptedException e1) {
				}
				((ShipEntity) player1).switchSprite(0);	
				moveSpeed1 =550;
			}
			//Handle all the keys correctly for player 1
			if((e.getKeyCode() == KeyEvent.VK_G) && (directionP1==false)) {
				stabPressed1 = false;
				player1.setStab(false);
				((ShipEntity) player1).switchSprite(4);
				
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
				}
				((ShipEntity) player1).switchSprite(1);
				moveSpeed1 =550;

			}
			//Handle all the keys correctly for player 2
			if((e.getKeyCode() == KeyEvent.VK_QUOTE) && (directionP2==true)) {
				stabPressed2 = false;
				player2.setStab(false);
				((ShipEntity) player2).switchSprite(0);	
				moveSpeed2=550;


			}
			//Handle all the keys correctly for player 2
			if((e.getKeyCode() == KeyEvent.VK_QUOTE) && (directionP2==false)) {
				stabPressed2 = false;
				player2.setStab(false);
				((ShipEntity) player2).switchSprite(1);	
				moveSpeed2=550;
			}
			//Handle all the keys correctly for player 2
			if(e.getKeyCode() == KeyEvent.VK_UP) {
				isJump=false;
			}
			//Handle all the keys correctly for player 1
			if(e.getKeyCode() == KeyEvent.VK_W) {
				isJump = false;
			}
			

		} 
		
		/**
		 * Notification from AWT that a key has been typed. Note that typing a key
		 * means to both press and then release it.
		 *
		 * @param e The details of the key that was typed. 
		 */
		public void keyTyped(KeyEvent e) {
			// if we're waiting for a "any key" type then
			// check if we've received any recently. We may
			// have had a keyType() event from the user releasing
			// the shoot or move keys, hence the use of the "pressCount"
			// counter.
			if (waitingForKeyPress) {
				// pressCount starts at 1, so the very first typed key starts the game. Resetting
				// it to 0 means any later typed key only increments it.
				if (pressCount == 1) {
					// since we've now recieved our key typed
					// event we can mark it as such and start 
					// our new game
					waitingForKeyPress = false;
					startGame();
					pressCount = 0;
				} else {
					pressCount++;
				}
			}
			
			// if we hit escape, then quit the game
			if (e.getKeyChar() == 27) {
				// Char 27 is ASCII escape. It quits in any state, including before the game
				// starts.
				System.exit(0);
			}
		}
	}

	/**
	 * Main Program
	 * 
	 */
	public static void main(String argv[]) {
		// The constructor only returns when gameLoop ends, because the loop runs on this calling
		// thread. Key handlers run separately on the AWT event thread.
		Game g = new Game();
	} 
}
