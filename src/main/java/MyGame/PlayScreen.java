package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// The play field: the player and the spikes
public final class PlayScreen {
    /**
     * Eight distinct rows are drawn from ROWS, so the length must not exceed ROWS.
     */
    public static int[] spikeRows = new int[8];             // Distinct rows of the spikes
    public static int ROWS = 10;                            // Rows that spikes can stand in
    /**
     * One spike for each entry in spikeRows.
     */
    public SpikeTrap[] spikes = new SpikeTrap[spikeRows.length]; // One spike a level
    public Player2 player;                                  // The flying player
    private MainCanvas canvas;

    public PlayScreen(MainCanvas canvas) {
        this.canvas = canvas;
        player = new Player2(this);
        for (int i = 0; i < spikes.length; i++) {
            spikes[i] = new SpikeTrap(canvas);
        }
    }

    // Load the pictures of the spikes, the player and its bubble
    public final void loadImages() {
        try {
            Image spikeImage = GameUtils.scaleImage(
                Image.createImage("/page3/play/spike.png"),
                GameUtils.iconSize / 2,
                GameUtils.screenHeight / (ROWS + 2)
            );
            for (int i = 0; i < spikes.length; i++) {
                // Each spike gets its own sprites, since position is kept per sprite; the image is
                // shared.
                spikes[i].fromLeftSprite = new Sprite(spikeImage);
                spikes[i].fromRightSprite = new Sprite(spikeImage);
            }
            player.playerSprite = new Sprite(GameUtils.scaleImage(
                Image.createImage("/page3/play/player.png"),
                GameUtils.iconSize * 3 / 4,
                GameUtils.iconSize * 3 / 4
            ));
        } catch (IOException e) {
            // Ignore errors
        }
        // Outside the try, so the bubble loads even when a picture failed.
        player.bubble.load();
    }

    // Start a new game
    public final void resetGame() {
        canvas.scoreKeeper.load();
        GameUtils.randomUnique(spikeRows, 0, ROWS);
        player.reset();
        for (int i = 0; i < spikes.length; i++) {
            // Level i is shown when i ≤ score / 10 + 1: a score of 0 shows levels 0 and 1, a score
            // of 25 shows levels 0 to 3.
            spikes[i].place(i, i <= ScoreKeeper.score / 10 + 1 ? 1 : 0);
        }
        SpeechBubble.showScore = true;
        MainCanvas.running = true;
        MainCanvas.state = MainCanvas.STATE_PLAY;
        canvas.midlet.sound.stop(1);
        Display.getDisplay(canvas.midlet).setCurrent(canvas);
        GameUtils.loopPhase = GameUtils.PHASE_RUNNING;
    }

    // Move the player, then the spikes
    public final void update() {
        player.update();
        for (int i = 0; i < spikes.length; i++) {
            spikes[i].update();
        }
    }

    // Draw the background, the spikes and the player
    public final void paint(Graphics g) {
        g.setColor(32, 64, 128);
        g.fillRect(0, 0, GameUtils.screenWidth, GameUtils.screenHeight);
        for (int i = 0; i < spikes.length; i++) {
            spikes[i].paint(g);
        }
        player.paint(g);
    }

    // The player reached a wall: new spike rows and a point
    public final void wallReached() {
        // Called after the player turned, so the spikes change rows on every wall.
        GameUtils.randomUnique(spikeRows, 0, ROWS);
        canvas.scoreKeeper.addPoint(1);
        canvas.midlet.sound.play(2);
    }

    // End the game, once
    public final void onPlayerDied() {
        // The player can stay off the screen for more frames, so this runs only once a game.
        if (MainCanvas.running) {
            MainCanvas.running = false;
            player.bubble.show(SpeechBubble.KIND_DEATH);
            canvas.midlet.sound.play(3);
            GameUtils.loopPhase = GameUtils.PHASE_MENU;
        }
    }
}
