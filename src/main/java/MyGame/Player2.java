package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// The player, flying from wall to wall
public final class Player2 {
    public static int direction;                        // 0 left, DIR_RIGHT right
    public static int DIR_RIGHT = 1;
    public Sprite playerSprite;                         // Picture and position
    public SpeechBubble bubble = new SpeechBubble();    // Speech bubble over the player
    private PlayScreen playScreen;
    private int speedY;                                 // Vertical speed, down is positive

    public Player2(PlayScreen playScreen) {
        this.playScreen = playScreen;
    }

    // Back in the middle, heading right
    public final void reset() {
        direction = DIR_RIGHT;
        speedY = 0;
        bubble.hide();
        playerSprite.setPosition(
            (GameUtils.screenWidth - playerSprite.getWidth()) / 2,
            (GameUtils.screenHeight - playerSprite.getHeight()) / 2
        );
    }

    // Fly up
    public final void jump() {
        // E.g. 20 pixels a frame upward on a 320-high screen.
        speedY = -GameUtils.screenHeight / 16;
    }

    // Move sideways and fall; turn at a wall; die off the top or bottom
    public final void update() {
        // Sideways step, e.g. 8 pixels a frame on a 240-wide screen.
        int step = GameUtils.screenWidth / 30;
        if (direction != DIR_RIGHT) {
            step = -step;
        }
        playerSprite.move(step, speedY);
        // Gravity, e.g. 2 pixels a frame per frame at a height of 320; the 1 keeps it above zero
        // on screens under 200.
        speedY += 1 + GameUtils.screenHeight / 200;
        int x = playerSprite.getX();
        // A wall counts only when it is being headed for, so a player past the wall turns once,
        // not every frame.
        if ((direction == 0 && x <= 0) ||
            (direction == DIR_RIGHT && x >= GameUtils.screenWidth - playerSprite.getWidth())) {
            // With DIR_RIGHT at 1, this swaps 0 and 1.
            direction = DIR_RIGHT - direction;
            playScreen.wallReached();
        }
        int y = playerSprite.getY();
        // Leaving through the top kills as well, so a jump near the top ends the game.
        if (y < 0 || y > GameUtils.screenHeight - playerSprite.getHeight()) {
            playScreen.onPlayerDied();
        }
    }

    // Draw the player and its bubble
    public final void paint(Graphics g) {
        playerSprite.paint(g);
        bubble.paint(g, playerSprite.getX(), playerSprite.getY(), playerSprite.getWidth());
        bubble.tick();
    }
}
