package MyGame;

import javax.microedition.lcdui.Display;

// Joins the canvas, the play screen and the menu
public final class Game {
    public static int counter;          // Ten-point steps of the current game
    public MainCanvas canvas;           // Menu and play field
    public PlayScreen playScreen;       // Player and spikes
    private CounterResetter resetter;   // Clears the counter

    public Game(MainCanvas canvas) {
        this.canvas = canvas;
        this.playScreen = canvas.playScreen;
        resetter = new CounterResetter(this);
    }

    // Open the menu
    public final void restart() {
        // The counter is cleared before the menu opens.
        resetter.reset();
        MainCanvas.state = MainCanvas.STATE_MENU;
        canvas.pauseMenu.init();
        Display.getDisplay(canvas.midlet).setCurrent(canvas);
        canvas.midlet.sound.play(1);
        // Set last, after the menu is initialised and the canvas is shown again.
        GameUtils.loopPhase = GameUtils.PHASE_RUNNING;
    }
}
