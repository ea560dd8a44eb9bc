import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the game, played through Game and its key handler the way main starts it.
 * Needs a display: run it under xvfb-run.
 */
public class GameTest {
	private Thread thread;
	private JFrame frame;
	private Game game;

	@Before
	public void start() {
		thread = new Thread(() -> new Game());
		thread.setDaemon(true);
		// the loop of a closed game fails on its next frame; that ends it
		thread.setUncaughtExceptionHandler((t, e) -> {});
		thread.start();
		waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				// the game's frame may be seen here before its root pane is
				if (f.isShowing() && ((JFrame) f).getRootPane() != null) {
					frame = (JFrame) f;
					game = (Game) frame.getContentPane().getComponent(0);
				}
			}
			return game != null && get("player2") != null;
		});
	}

	@After
	public void close() {
		frame.dispose();
	}

	@Test
	public void startShowsTheInstructionsAndBothPlayersOnTheGround() throws Exception {
		assertEquals("SWORDRUNNER", frame.getTitle());
		assertEquals(new Dimension(1900,1000), game.getSize());
		waitForPicture("instructions.jpg");
		assertSame(sprite("stancegreenleft"), player(1).sprite);
		assertEquals(100, player(1).getX());
		assertEquals(750, player(1).getY());
		assertSame(sprite("stanceredright"), player(2).sprite);
		assertEquals(1800, player(2).getX());
		assertEquals(750, player(2).getY());
	}

	@Test
	public void theFirstTypedKeyBeginsPlayAndPressesBeforeItAreIgnored() {
		press(KeyEvent.VK_1);
		press(KeyEvent.VK_D);
		assertEquals(true, get("gameInstructions"));
		assertEquals(false, get("rightPressed1"));
		type('x');
		assertEquals(false, get("waitingForKeyPress"));
	}

	@Test
	public void keyOneLeavesTheInstructionsForTheMiddleMap() throws Exception {
		begin();
		waitForPicture("backgroundfour.jpg");
		press(KeyEvent.VK_D);
		waitFor(() -> player(1).getHorizontalMovement() == 550 && player(1).getX() > 100);
	}

	@Test
	public void playersWalkTurnAndStopAtTheEdges() throws Exception {
		begin();
		press(KeyEvent.VK_A);
		press(KeyEvent.VK_RIGHT);
		// past 10, not at 10.5 that reads as 10, since the stop is tested before each step
		waitFor(() -> player(1).getX() < 10 && player(2).getX() > 1800);
		assertSame(sprite("stancegreenright"), player(1).sprite);
		assertSame(sprite("stanceredleft"), player(2).sprite);
		int x1 = player(1).getX(), x2 = player(2).getX();
		Thread.sleep(500);
		assertEquals(x1, player(1).getX());
		assertEquals(x2, player(2).getX());
	}

	@Test
	public void playersJumpToTheTopAndLandOnTheGround() throws Exception {
		begin();
		press(KeyEvent.VK_W);
		press(KeyEvent.VK_UP);
		// falling is set once y has reached 400
		waitFor(() -> player(1).falling);
		waitFor(() -> player(2).falling);
		for (int n = 1; n <= 2; n++) {
			Entity player = player(n);
			waitFor(() -> !player.falling && player.getVerticalMovement() == 0);
			int y = player.getY();
			assertTrue(y >= 748);
			Thread.sleep(300);
			assertEquals(y, player.getY());
		}
	}

	@Test
	public void stabShowsTheSlashWhileHeldAndTheSecondSlashOnRelease() throws Exception {
		begin();
		press(KeyEvent.VK_G);
		press(KeyEvent.VK_QUOTE);
		Entity green = player(1);
		assertSame(sprite("greenslashoneright"), green.sprite);
		assertSame(sprite("redslashoneright"), player(2).sprite);
		// a held stab slows the walk to 50 px/s, on every frame
		press(KeyEvent.VK_D);
		Thread.sleep(200);
		int x = player(1).getX();
		Thread.sleep(1000);
		assertTrue(player(1).getX() - x < 150);
		release(KeyEvent.VK_D);
		Thread release = new Thread(() -> key(KeyEvent.KEY_RELEASED, KeyEvent.VK_G));
		release.start();
		waitFor(() -> green.sprite == sprite("greenslashtworight"));
		release.join();
		assertSame(sprite("stancegreenleft"), green.sprite);
		release(KeyEvent.VK_QUOTE);
		assertSame(sprite("stanceredleft"), player(2).sprite);
	}

	@Test
	public void aStabSendsTheOtherPlayerBackToItsSpawn() {
		begin();
		press(KeyEvent.VK_LEFT);
		waitFor(() -> player(2).getX() < 1300);
		release(KeyEvent.VK_LEFT);
		// crossing a map also puts both players at their spawn points, so the map must stay 3;
		// the stab is held only near the other player, since it slows the walk
		press(KeyEvent.VK_D);
		waitFor(() -> player(1).getX() > 1000);
		press(KeyEvent.VK_G);
		waitFor(() -> player(2).getX() == 1800);
		release(KeyEvent.VK_D);
		release(KeyEvent.VK_G);
		assertEquals(3, get("index"));
		assertEquals(750, player(2).getY());
		int x1 = player(1).getX();
		press(KeyEvent.VK_LEFT);
		waitFor(() -> player(2).getX() < x1 + 300);
		press(KeyEvent.VK_QUOTE);
		waitFor(() -> player(1).getX() == 100);
		release(KeyEvent.VK_LEFT);
		assertEquals(3, get("index"));
		assertEquals(750, player(1).getY());
	}

	@Test
	public void crossingAnEdgeMovesToTheNextMap() throws Exception {
		begin();
		press(KeyEvent.VK_LEFT);
		waitFor(() -> (int) get("index") == 2);
		release(KeyEvent.VK_LEFT);
		waitForPicture("backgroundthree.jpg");
		// the game goes on with its one key listener
		assertEquals(1, game.getKeyListeners().length);
		assertEquals(100, player(1).getX());
		assertTrue(player(2).getX() > 1700);
		press(KeyEvent.VK_D);
		waitFor(() -> (int) get("index") == 3);
		release(KeyEvent.VK_D);
		waitForPicture("backgroundfour.jpg");
		assertTrue(player(1).getX() < 200);
		assertEquals(1800, player(2).getX());
	}

	@Test
	public void reachingTheLastMapWins() throws Exception {
		Process one = play(String.valueOf(KeyEvent.VK_D));
		Process two = play(String.valueOf(KeyEvent.VK_LEFT));
		assertTrue(end(one).contains("player 1 wins"));
		assertTrue(end(two).contains("player 2 wins"));
	}

	@Test
	public void escapeOrClosingTheWindowEndsTheGame() throws Exception {
		Process escape = play("escape");
		Process close = play("close");
		end(escape);
		end(close);
	}

	/**
	 * A game of its own for the jobs that end the process: begins play, then holds down the
	 * key code given, types escape or closes the window.
	 */
	public static void main(String[] args) throws Exception {
		GameTest test = new GameTest();
		test.start();
		test.begin();
		if (args[0].equals("escape")) {
			test.type((char) 27);
		} else if (args[0].equals("close")) {
			test.frame.dispatchEvent(new WindowEvent(test.frame, WindowEvent.WINDOW_CLOSING));
		} else {
			test.press(Integer.parseInt(args[0]));
		}
		test.thread.join();
		System.exit(1);
	}

	private Process play(String arg) throws Exception {
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "GameTest", arg).redirectErrorStream(true).start();
	}

	/** Waits for the game to end on its own and returns what it printed */
	private String end(Process process) throws Exception {
		try {
			assertTrue("the game did not end", process.waitFor(120, TimeUnit.SECONDS));
			String output = new String(process.getInputStream().readAllBytes());
			assertEquals(output, 0, process.exitValue());
			return output;
		} finally {
			process.destroyForcibly();
		}
	}

	private void begin() {
		type('x');
		press(KeyEvent.VK_1);
	}

	private void key(int id, int code) {
		game.dispatchEvent(new KeyEvent(game, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	private void press(int code) {
		key(KeyEvent.KEY_PRESSED, code);
	}

	private void release(int code) {
		key(KeyEvent.KEY_RELEASED, code);
	}

	private void type(char c) {
		game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
	}

	private Object get(String name) {
		try {
			Field field = Game.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private Entity player(int n) {
		return (Entity) get("player" + n);
	}

	private static Sprite sprite(String name) {
		return SpriteStore.get().getSprite("sprites/" + name + ".png");
	}

	/** Polls, since how fast the game runs depends on the machine */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the middle of the window shows the given picture */
	private void waitForPicture(String name) throws Exception {
		int rgb = ImageIO.read(Game.class.getResource("sprites/" + name)).getRGB(950, 300);
		Robot robot = new Robot();
		Point at = game.getLocationOnScreen();
		waitFor(() -> robot.getPixelColor(at.x + 950, at.y + 300).getRGB() == rgb);
	}
}
