/*
 * Draws a two-line message bubble above a given point and hides it after about two seconds of tick
 * calls. show selects the kind and a random line pair, paint draws it, and tick or hide ends it.
 * Each message array stores all first lines followed by all second lines, so index i is paired
 * with i + count. load must run before paint, because paint reads the bubble image size.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Shows speech bubbles with messages
public final class SpeechBubble {
    private Image bubbleImage;          // Bubble image
    private int timer;                  // Frames the bubble has been shown
    private String[] successLines = {   // Success messages
        "Way to", "You", "Bad", "Rate Me", "WowW..",
        "Go..!!", "Rock..", "Boyz", "5 Star", "Dude.."
    };
    private int successCount = 5;       // Number of success messages
    private String[] scoreLines = {     // High score messages
        "HIGHEST", "SCORE !!"
    };
    private String[] deathLines = {     // Death messages
        "I'm :-(", "You", "Bad", "Mayday.", "I'm On",
        "Dead !!", "Killer", "Luck", "Mayday.", "Fire !!"
    };
    private int deathCount = 5;         // Number of death messages
    private boolean visible = false;    // Is bubble visible
    /**
     * Static, so a show on any instance changes which kind every instance paints.
     */
    private static int kind;            // What kind of bubble
    private int bubbleX, bubbleY;       // Bubble position
    public static int KIND_HIGH_SCORE = 0;
    public static int KIND_SUCCESS = 1;
    public static int KIND_DEATH = 2;
    private int lineIndex = 0;          // Which line to show
    public static boolean showScore;    // Should show score bubble

    public final void load() {
        try {
            // The bubble is scaled to eleven characters wide and four text lines tall, leaving
            // room for the two lines drawn one and two lines below its top.
            bubbleImage = GameUtils.scaleImage(
                Image.createImage("/page3/play/speak.png"),
                GameUtils.textFont.stringWidth("AAAAAAAAAAA"),
                4 * GameUtils.textFont.getHeight()
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void unload() {
        bubbleImage = null;
    }

    public final void show(int bubbleKind) {
        kind = bubbleKind;
        visible = true;
        if (MainCanvas.running) {
            // The line pair is chosen by MainCanvas.running, not by bubbleKind, so a death bubble
            // shown while running still draws an index within successCount.
            lineIndex = GameUtils.randomInt(0, successCount - 1);
        } else {
            lineIndex = GameUtils.randomInt(0, deathCount - 1);
        }
    }

    public final void paint(Graphics g, int x, int y, int width) {
        if (visible) {
            // Only the left edge is clamped: the image is drawn centred on bubbleX, so a centre
            // closer than half its width to 0 is moved to half its width. For example, width 100
            // and centre -40 becomes 50.
            bubbleX = x + width / 2 - bubbleImage.getWidth() / 2;
            if (bubbleX - bubbleImage.getWidth() / 2 < 0) {
                bubbleX = bubbleImage.getWidth() / 2;
            }
            bubbleY = y - bubbleImage.getHeight();
            g.setColor(0, 0, 0);
            g.setFont(GameUtils.textFont);
            if (kind == KIND_SUCCESS) {
                g.drawImage(bubbleImage, bubbleX, bubbleY, Graphics.TOP | Graphics.HCENTER);
                g.drawString(
                    successLines[lineIndex],
                    bubbleX - GameUtils.textFont.stringWidth(successLines[lineIndex]) / 2,
                    bubbleY + GameUtils.textFont.getHeight(),
                    0
                );
                // lineIndex 1 pairs "You" with "Rock..", for example; the second half of the array
                // supplies the second line.
                g.drawString(
                    successLines[lineIndex + successCount],
                    bubbleX - GameUtils.textFont.stringWidth(successLines[lineIndex + successCount]) / 2,
                    bubbleY + GameUtils.textFont.getHeight() * 2,
                    0
                );
            } else if (kind == KIND_DEATH) {
                g.drawImage(bubbleImage, bubbleX, bubbleY, Graphics.TOP | Graphics.HCENTER);
                g.drawString(
                    deathLines[lineIndex],
                    bubbleX - GameUtils.textFont.stringWidth(deathLines[lineIndex]) / 2,
                    bubbleY + GameUtils.textFont.getHeight(),
                    0
                );
                g.drawString(
                    deathLines[lineIndex + deathCount],
                    bubbleX - GameUtils.textFont.stringWidth(deathLines[lineIndex + deathCount]) / 2,
                    bubbleY + GameUtils.textFont.getHeight() * 2,
                    0
                );
            } else if (kind == KIND_HIGH_SCORE && showScore) {
                // A high-score bubble is drawn only while showScore is set; otherwise a visible
                // bubble of that kind draws nothing.
                g.drawImage(bubbleImage, bubbleX, bubbleY, Graphics.TOP | Graphics.HCENTER);
                g.drawString(
                    scoreLines[0],
                    bubbleX - GameUtils.textFont.stringWidth(scoreLines[0]) / 2,
                    bubbleY + GameUtils.textFont.getHeight(),
                    0
                );
                g.drawString(
                    scoreLines[1],
                    bubbleX - GameUtils.textFont.stringWidth(scoreLines[1]) / 2,
                    bubbleY + GameUtils.textFont.getHeight() * 2,
                    0
                );
            }
        }
    }

    public final void tick() {
        if (visible) {
            // At frameDelay 100 the limit is 20, so the bubble lasts 21 tick calls, about two
            // seconds. show does not reset timer, so a bubble shown again before it expires keeps
            // the earlier count.
            if (timer < 2000 / GameUtils.frameDelay) {
                timer++;
            } else {
                timer = 0;
                visible = false;
                if (showScore && kind == KIND_HIGH_SCORE) {
                    showScore = false;
                }
            }
        }
    }

    /**
     * Clears showScore in the same way as expiry, so a high-score bubble is not drawn again until
     * showScore is set.
     */
    public final void hide() {
        timer = 0;
        visible = false;
        if (showScore && kind == KIND_HIGH_SCORE) {
            showScore = false;
        }
    }
}
