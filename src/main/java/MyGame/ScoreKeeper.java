/*
 * Holds the current score and the best score, loads the best score from Storage, saves it whenever
 * it is beaten, and draws both at the top of the screen. Each point can also trigger speech
 * bubbles, advance Game.counter and shorten the frame delay.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

// Keeps track of score and high score
public final class ScoreKeeper {
    public static int score = 0;  // Current score
    private static int highScore = 0; // High score
    private MainCanvas canvas;

    public ScoreKeeper(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void load() {
        score = 0;
        String temp = Storage.read("highScore");
        // A blank stored value gives 0; non-numeric text makes parseInt throw
        // NumberFormatException.
        temp = temp.trim();
        if (temp != null && temp.length() > 0) {
            highScore = Integer.parseInt(temp);
        } else {
            highScore = 0;
        }
    }

    public final void draw(Graphics g) {
        g.setColor(255, 255, 255);
        g.setFont(GameUtils.labelFont);
        g.setFont(GameUtils.menuFont);
        String label = "HIGHEST";
        // Labels sit just below the spike sprite height: HIGHEST flush left and YOUR flush right.
        // Each number is drawn one font line lower, at the x of its label's midpoint.
        g.drawString(label, 0, canvas.playScreen.spikes[0].fromLeftSprite.getHeight(), 0);
        GameUtils.drawNumber(
            "" + highScore,
            g,
            GameUtils.menuFont.stringWidth(label) / 2,
            GameUtils.menuFont.getHeight() + canvas.playScreen.spikes[0].fromLeftSprite.getHeight()
        );
        label = "YOUR";
        g.drawString(
            label,
            GameUtils.screenWidth - GameUtils.menuFont.stringWidth(label),
            canvas.playScreen.spikes[0].fromLeftSprite.getHeight(),
            0
        );
        GameUtils.drawNumber(
            "" + score,
            g,
            GameUtils.screenWidth - GameUtils.menuFont.stringWidth(label) / 2,
            GameUtils.menuFont.getHeight() + canvas.playScreen.spikes[0].fromLeftSprite.getHeight()
        );
    }

    public final void addPoint(int type) {
        score++;
        // The record is written to Storage on every point while it keeps rising, not only at game
        // end.
        if (score > highScore) {
            highScore = score;
            Storage.write("highScore", "" + highScore);
            canvas.playScreen.player.bubble.show(SpeechBubble.KIND_HIGH_SCORE);
        }
        // Every tenth point shows a success bubble; SpeechBubble.kind is static, so this replaces
        // a high-score bubble shown on the same point.
        if (score % 10 == 0) {
            Game.counter++;
            canvas.playScreen.player.bubble.show(SpeechBubble.KIND_SUCCESS);
        }
        // Every fiftieth point shortens frameDelay by 5 ms. From the 100 ms set by GameLoop this
        // goes 100, 95 and so on down to 10, where the guard stops it.
        if (score % 50 == 0) {
            if (GameUtils.frameDelay > 10) {
                GameUtils.frameDelay -= 5;
            }
        }
    }
}
