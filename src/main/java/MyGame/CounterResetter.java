package MyGame;

// Resets or clears a static counter
public final class CounterResetter {
    Game game;

    public CounterResetter(Game game) {
        this.game = game;
    }

    // Set counter to 0
    public final void reset() {
        Game.counter = 0;
    }

    // Clear counter to 0
    public final void clear() {
        // Same effect as reset(); both zero the shared static Game.counter.
        Game.counter = 0;
    }
}
