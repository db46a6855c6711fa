package MyGame;

// Constants for game rules
public final class GameConstants {
    private static int maxLives = 5;
    public static int lives;

    static {
        // Runs once at class load, so lives starts at 3.
        lives = 3;
    }
}
