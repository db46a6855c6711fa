package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

// Full-screen canvas that shows the play field and the menu
public final class MainCanvas extends Canvas {
    public midMain midlet;              // The MIDlet
    public HelpScreen helpScreen;       // The menu's pictures
    public PlayScreen playScreen;       // Player and spikes
    public PauseMenu pauseMenu;         // Restart, exit and more-fun menu
    public ScoreKeeper scoreKeeper;     // Score and high score
    public static int state;            // STATE_MENU or STATE_PLAY
    public static boolean running;      // True while a game is played
    public static int STATE_MENU = 0;
    public static int STATE_PLAY = 1;

    public MainCanvas(midMain midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Read after full-screen mode is set, so the sizes cover the whole screen, and before any
        // picture is scaled.
        GameUtils.screenWidth = getWidth();
        GameUtils.screenHeight = getHeight();
        // One icon is an eighth of the width, e.g. 30 pixels on a 240-wide screen.
        GameUtils.iconSize = GameUtils.screenWidth / 8;
        helpScreen = new HelpScreen();
        playScreen = new PlayScreen(this);
        pauseMenu = new PauseMenu(this);
        scoreKeeper = new ScoreKeeper(this);
    }

    // Load the pictures of the menu and the play field
    public final void loadResources() {
        GameUtils.loadImages();
        helpScreen.load();
        playScreen.loadImages();
    }

    // Load the high score, keep the full bar up, then open the menu
    public final void loadResources(int delay) {
        scoreKeeper.load();
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
            // Ignore errors
        }
        // The menu opens only after the high score is read and the delay has passed.
        GameUtils.loopPhase = GameUtils.PHASE_MENU;
    }

    // Advance one frame
    public final void refresh() {
        // When a game has ended but the state is still STATE_PLAY, neither the field nor the menu
        // moves; only the repaint runs.
        if (state == STATE_PLAY && running) {
            playScreen.update();
        } else if (state == STATE_MENU) {
            pauseMenu.slide();
        }
        repaint();
    }

    // Show the loading bar, then a new game
    public final void startGame() {
        LoadingScreen.mode = GameUtils.PHASE_RUNNING;
        midlet.loading.progress = 10;
        Display.getDisplay(midlet).setCurrent(midlet.loading);
        GameUtils.loopPhase = GameUtils.PHASE_LOADING;
    }

    // Draw the play field and the scores, and the menu over them
    protected final void paint(Graphics g) {
        playScreen.paint(g);
        scoreKeeper.draw(g);
        if (state == STATE_MENU) {
            pauseMenu.paint(g);
        }
    }

    // Sound key, then the menu or the player
    protected final void keyPressed(int key) {
        // The sound key is handled in every state, ahead of the menu and the player.
        if (key == -6) {
            // Sound off and on
            GameUtils.toggleSound();
            if (!GameUtils.soundEnabled) {
                // Only sound 1 is stopped; turning sound back on does not restart it here.
                midlet.sound.stop(1);
            }
        } else if (state == STATE_MENU) {
            pauseMenu.onKeyPressed(key);
        } else {
            jump();
        }
    }

    // A tap on the menu, or a jump
    protected final void pointerPressed(int x, int y) {
        if (state == STATE_MENU) {
            pauseMenu.onPointer(x, y);
        } else {
            jump();
        }
    }

    // Make the player jump, or start a game when none is running
    private void jump() {
        // In STATE_PLAY with no game running, a key or a tap starts a new game.
        if (running) {
            playScreen.player.jump();
        } else {
            startGame();
        }
    }
}
