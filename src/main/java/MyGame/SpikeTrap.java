/*
 * Spike obstacle on one screen row that enters from the edge opposite the player's direction and
 * slides fully on-screen one pixel per update. When the player's direction changes, update
 * re-places it off the other edge. A spike is active only when its level is at most score / 10 +
 * 1, and contact with an active spike calls onPlayerDied.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// Game spike obstacle
public final class SpikeTrap {
    // Sprites for spikes from both sides
    public Sprite fromLeftSprite;
    public Sprite fromRightSprite;
    private int posX, posY; // Spike position
    private int level;      // Row index of the spike
    private MainCanvas canvas;
    private boolean visible;

    public SpikeTrap(MainCanvas canvas) {
        this.canvas = canvas;
    }

    public final void place(int level, int isVisible) {
        this.level = level;
        visible = (isVisible != 0);
        // Set position based on player direction
        if (Player2.direction == 0) {
            // y is random within the row band from (1 + row) to (2 + row) sprite heights. For
            // height 20 and row 3 this gives 80 to 100.
            posY = GameUtils.randomInt(
                fromLeftSprite.getHeight() + fromLeftSprite.getHeight() * PlayScreen.spikeRows[level],
                2 * fromLeftSprite.getHeight() + fromLeftSprite.getHeight() * PlayScreen.spikeRows[level]
            );
            // Starts one sprite width off the left edge for direction 0, or just past the right
            // edge for DIR_RIGHT. update then slides it in.
            posX = -fromLeftSprite.getWidth();
        } else if (Player2.direction == Player2.DIR_RIGHT) {
            posY = GameUtils.randomInt(
                fromLeftSprite.getHeight() + fromLeftSprite.getHeight() * PlayScreen.spikeRows[level],
                2 * fromLeftSprite.getHeight() + fromLeftSprite.getHeight() * PlayScreen.spikeRows[level]
            );
            posX = GameUtils.screenWidth;
        }
    }

    public final void paint(Graphics g) {
        // Draw spike from left if direction is left
        if (Player2.direction == 0 && visible) {
            fromLeftSprite.setVisible(visible);
            fromLeftSprite.setTransform(Sprite.TRANS_NONE);
            fromLeftSprite.setPosition(posX, posY);
            fromLeftSprite.paint(g);
        }
        // Draw spike from right if direction is right
        if (Player2.direction == Player2.DIR_RIGHT && visible) {
            fromRightSprite.setVisible(visible);
            fromRightSprite.setTransform(Sprite.TRANS_MIRROR);
            fromRightSprite.setPosition(posX, posY);
            fromRightSprite.paint(g);
        }
    }

    public final void update() {
        // Update visibility based on player position and direction
        if (posX < GameUtils.screenWidth / 2 && Player2.direction == Player2.DIR_RIGHT) {
            // For score 25 the limit is 3, so levels 0 to 3 are shown and deadly.
            if (level <= ScoreKeeper.score / 10 + 1) {
                place(level, 1);
            } else {
                place(level, 0);
            }
        } else if (posX > GameUtils.screenWidth / 2 && Player2.direction == 0) {
            if (level <= ScoreKeeper.score / 10 + 1) {
                place(level, 1);
            } else {
                place(level, 0);
            }
        }
        // Move spike with screen edge
        if (Player2.direction == 0 && posX < 0) {
            posX++;
        }
        if (Player2.direction == Player2.DIR_RIGHT && posX > GameUtils.screenWidth - fromLeftSprite.getWidth()) {
            posX--;
        }
        // Check for collision with player
        if (fromLeftSprite.collidesWith(canvas.playScreen.player.playerSprite, true) ||
            fromRightSprite.collidesWith(canvas.playScreen.player.playerSprite, true)) {
            if (level <= ScoreKeeper.score / 10 + 1) {
                canvas.playScreen.onPlayerDied();
            }
        }
    }
}
