package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Progress bar shown while the menu's or a game's resources load
public final class LoadingScreen extends Canvas implements Runnable {
    public int progress = 10;       // Length of the bar in pixels
    public static int mode = 0;     // 0: the menu's resources, PHASE_RUNNING: a game's
    public static int delay = 1000; // Ms that the full bar stays up
    public Game game;               // The game being loaded

    public LoadingScreen(Game game) {
        this.game = game;
        setFullScreenMode(true);
        // The thread never ends; it only advances and repaints while this screen is shown.
        new Thread(this).start();
    }

    // Move the bar up to a quarter of the screen, one pixel a frame, while shown
    public final void run() {
        while (true) {
            if (isShown()) {
                // The bar stops at a quarter of the width; from 10 pixels on a 240-wide screen,
                // that is 50 frames.
                if (progress < GameUtils.screenWidth / 4) {
                    progress++;
                }
                repaint();
            }
            try {
                Thread.sleep(GameUtils.frameDelay);
            } catch (Exception e) {
                // Ignore errors
            }
        }
    }

    // Draw the progress bar
    protected final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.fillRect(10, getHeight() / 2, progress, 4);
    }
}
