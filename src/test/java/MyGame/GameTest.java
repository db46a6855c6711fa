package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// Plays the game through the real MIDlet in MicroEmulator, in order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    private static midMain midlet;
    private static MainCanvas canvas;
    private static final Vector<String> messages = new Vector<>(); // What the host told the user

    @BeforeClass
    public static void startMidlet() {
        // Collects message texts so test b can find the URL given to platformRequest.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        // Reads the manifest for the MIDlet's properties, MIDlet-Info-URL among them.
        Headless.main(new String[] {"--usesystemclassloader", "MyGame.midMain",
            "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
        midlet = (midMain) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.canvas;
    }

    /**
     * Polls every 10 ms; gives false once millis have passed.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    private static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    private static boolean menuShown() {
        // The menu counts as shown only once the loop phase is back at PHASE_RUNNING.
        return MainCanvas.state == MainCanvas.STATE_MENU && GameUtils.loopPhase == GameUtils.PHASE_RUNNING
            && current() == canvas;
    }

    private static boolean gameRunning() {
        return MainCanvas.running && MainCanvas.state == MainCanvas.STATE_PLAY && current() == canvas;
    }

    @Test
    public void a_startLoadsIntoTheMenu() throws Exception {
        assertTrue(waitFor(() -> current() instanceof LoadingScreen, 2000));
        assertTrue(waitFor(GameTest::menuShown, 20000));
    }

    @Test
    public void b_upWrapsToMoreFunWhichOpensInfoUrl() throws Exception {
        // Up from the first item wraps to More fun, and -5 selects it.
        canvas.keyPressed(-1);
        canvas.keyPressed(-5);
        assertTrue(waitFor(() -> messages.toString().contains("http://localhost/"), 2000));
    }

    @Test
    public void c_downWrapsToRestartWhichStartsAGame() throws Exception {
        // From More fun, down wraps to Restart.
        canvas.keyPressed(-2);
        canvas.keyPressed(-5);
        assertTrue(waitFor(() -> current() instanceof LoadingScreen, 2000));
        assertTrue(waitFor(GameTest::gameRunning, 20000));
    }

    @Test
    public void d_reachingTheWallScoresAPoint() throws Exception {
        // Spikes of the two showing levels at the bottom, the player high and next to the right wall
        PlayScreen play = canvas.playScreen;
        int rowHeight = play.spikes[0].fromRightSprite.getHeight();
        // Rows 8 and 9, at the bottom, so a high player misses them.
        PlayScreen.spikeRows[0] = PlayScreen.ROWS - 2;
        PlayScreen.spikeRows[1] = PlayScreen.ROWS - 1;
        play.spikes[0].place(0, 1);
        play.spikes[1].place(1, 1);
        // Waits until the spikes have slid into those rows, which are drawn one row below the top
        // band.
        assertTrue(waitFor(() -> play.spikes[0].fromRightSprite.getY() >= (PlayScreen.ROWS - 1) * rowHeight
            && play.spikes[1].fromRightSprite.getY() >= PlayScreen.ROWS * rowHeight, 1000));
        Sprite player = play.player.playerSprite;
        // The jump keeps the player from falling during the wait.
        play.player.jump();
        // One pixel from the right wall and well above the spikes, so the next step reaches the
        // wall.
        player.setPosition(GameUtils.screenWidth - player.getWidth() - 1, 4 * rowHeight);
        assertTrue(waitFor(() -> ScoreKeeper.score == 1, 1000));
        assertEquals(0, Player2.direction);
    }

    @Test
    public void e_aSpikeKillsAndTheMenuComesBack() throws Exception {
        Sprite spike = canvas.playScreen.spikes[0].fromLeftSprite;
        // Painted on the left wall, in its row below the top band
        assertTrue(waitFor(() -> spike.getY() >= spike.getHeight(), 1000));
        Sprite player = canvas.playScreen.player.playerSprite;
        canvas.playScreen.player.jump();
        player.setPosition(spike.getX(), spike.getY());
        assertTrue(waitFor(() -> !MainCanvas.running, 1000));
        // Killed inside the screen, so by the spike and not by a fall
        assertTrue(player.getY() >= 0 && player.getY() <= GameUtils.screenHeight - player.getHeight());
        assertTrue(waitFor(GameTest::menuShown, 2000));
    }

    @Test
    public void f_highScoreIsStoredAndReadBack() {
        // Test d's point was stored as the high score.
        assertEquals("" + ScoreKeeper.score, Storage.read("highScore"));
        Storage.write("highScore", "7");
        canvas.scoreKeeper.load();
        // 3 + 1 stays below the stored 7, so nothing is written.
        ScoreKeeper.score = 3;
        canvas.scoreKeeper.addPoint(1);
        assertEquals("7", Storage.read("highScore"));
        // A new high score is saved, and every fifty points the loop speeds up
        ScoreKeeper.score = 49;
        canvas.scoreKeeper.addPoint(1);
        assertEquals("50", Storage.read("highScore"));
        assertEquals(95, GameUtils.frameDelay);
        // Restores the delay for the tests that follow.
        GameUtils.frameDelay = 100;
        assertEquals("", Storage.read("neverWritten"));
    }

    @Test
    public void g_leftSoftKeyTurnsSoundOffAndOn() {
        boolean before = GameUtils.soundEnabled;
        canvas.keyPressed(-6);
        assertNotEquals(before, GameUtils.soundEnabled);
        canvas.keyPressed(-6);
        assertEquals(before, GameUtils.soundEnabled);
    }

    @Test
    public void g_soundPlayerWithoutItsMusicStaysSilent() throws Exception {
        ClassLoader hidesMusic = new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()},
                getClass().getClassLoader()) {
            // SoundPlayer is defined by this loader, so its resource lookups come here and
            // music.mid is hidden; other classes are delegated.
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                return name.equals("MyGame.SoundPlayer") ? findClass(name) : super.loadClass(name, resolve);
            }

            public URL getResource(String name) {
                return name.equals("music.mid") ? null : super.getResource(name);
            }
        };
        // Passes with a null MIDlet if play and stop throw nothing.
        Object sound = hidesMusic.loadClass("MyGame.SoundPlayer").getConstructor(midMain.class)
                .newInstance((Object) null);
        sound.getClass().getMethod("play", int.class).invoke(sound, 1);
        sound.getClass().getMethod("stop", int.class).invoke(sound, 1);
    }

    @Test
    public void r_randomUniqueGivesDistinctValuesInRange() {
        for (int n = 0; n < 20; n++) {
            // Eight distinct values from [2, 10) must be all eight, so the range is tested at its
            // limit.
            int[] rows = GameUtils.randomUnique(new int[8], 2, 10);
            Set<Integer> seen = new HashSet<>();
            for (int row : rows) {
                assertTrue(row >= 2 && row < 10);
                seen.add(row);
            }
            assertEquals(8, seen.size());
        }
    }

    @Test
    public void r_scaleImageGivesTheAskedSize() {
        // 3 to 17 stretches and 5 to 4 shrinks.
        Image scaled = GameUtils.scaleImage(Image.createImage(3, 5), 17, 4);
        assertEquals(17, scaled.getWidth());
        assertEquals(4, scaled.getHeight());
    }

    @Test
    public void r_spikeShowsOnlyLevelsUpToScoreByTenPlusOne() {
        // A score of 10 shows levels up to 2, so level 3 stays hidden.
        ScoreKeeper.score = 10;
        Image screen = Image.createImage(GameUtils.screenWidth, GameUtils.screenHeight);
        for (int level = 2; level <= 3; level++) {
            SpikeTrap spike = new SpikeTrap(canvas);
            spike.fromLeftSprite = new Sprite(Image.createImage(4, 4));
            spike.fromRightSprite = new Sprite(Image.createImage(4, 4));
            // Placed while heading left, then turned right, so update moves a shown spike to the
            // right wall.
            Player2.direction = 0;
            spike.place(level, 1);
            Player2.direction = Player2.DIR_RIGHT;
            spike.update();
            spike.paint(screen.getGraphics());
            // Only a shown spike is painted, at the right wall
            assertEquals(level == 2, spike.fromRightSprite.getX() > GameUtils.screenWidth / 2);
        }
    }

    @Test
    public void x_everyNinetySecondsTheMenuGivesWayToAFullScreenAd() throws Exception {
        assertEquals(MainCanvas.STATE_MENU, MainCanvas.state);
        // Waits up to 120 s for the 90-second ad.
        assertTrue(waitFor(() -> current() instanceof Alert, 120000));
        assertEquals(MainCanvas.STATE_PLAY, MainCanvas.state);
        assertTrue(waitFor(() -> current() == canvas, 10000));
    }

    @Test
    public void z_exitEndsTheMidlet() throws Exception {
        // The play state starts a game at a key; the player falls, and the menu comes back
        canvas.keyPressed(-5);
        assertTrue(waitFor(GameTest::gameRunning, 20000));
        assertTrue(waitFor(GameTest::menuShown, 10000));
        // As the test name says, down and select end the MIDlet.
        canvas.keyPressed(-2);
        canvas.keyPressed(-5);
        assertTrue(waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet, 2000));
    }
}
