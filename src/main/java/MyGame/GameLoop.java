/*
 * Runs the game on its own thread, which wakes every frameDelay milliseconds and acts on the
 * shared GameUtils.loopPhase: in the menu phase it restarts the game, while running it refreshes
 * the canvas, and while loading it steps LoadingScreen.progress through two load stages. It also
 * counts frames in every phase and periodically shows an ad.
 */
package MyGame;

// Main game loop
public final class GameLoop implements Runnable {
    private Game game;
    private MainCanvas canvas;
    private LoadingScreen loading;
    private int tick = 0; // Frames since the last showAd() call

    public GameLoop(Game game, MainCanvas canvas, LoadingScreen loading) {
        this.game = game;
        this.canvas = canvas;
        this.loading = loading;
        GameUtils.frameDelay = 100;
        tick = 0;
        // The thread starts inside the constructor, after the fields and frameDelay are assigned,
        // because run reads them immediately.
        new Thread(this).start();
    }

    public final void run() {
        while (true) {
            if (GameUtils.loopPhase == GameUtils.PHASE_MENU) {
                // Restart game
                game.restart();
            } else if (GameUtils.loopPhase == GameUtils.PHASE_RUNNING) {
                // Refresh game state
                canvas.refresh();
            } else if (GameUtils.loopPhase == GameUtils.PHASE_LOADING) {
                // Step through the loading stages
                if (loading.progress == GameUtils.screenWidth / 4) {
                    loading.progress = GameUtils.screenWidth / 2;
                    if (LoadingScreen.mode == 0) {
                        loading.game.canvas.loadResources();
                    } else if (LoadingScreen.mode == GameUtils.PHASE_RUNNING) {
                        loading.game.playScreen.loadImages();
                    }
                    loading.progress = GameUtils.screenWidth - 20;
                }
                // The first stage leaves progress at screenWidth - 20, so this check also passes
                // in the same pass and both stages run back to back, ending with progress at 10.
                if (loading.progress == GameUtils.screenWidth - 20) {
                    if (LoadingScreen.mode == 0) {
                        loading.game.canvas.loadResources(LoadingScreen.delay);
                    } else if (LoadingScreen.mode == GameUtils.PHASE_RUNNING) {
                        loading.game.playScreen.resetGame();
                    }
                    loading.progress = 10;
                }
            }
            // The limit is in frames, so it covers about ninety seconds at any frameDelay. For
            // example, 100 ms gives 900 frames and 10 ms gives 9000.
            if (90000 / GameUtils.frameDelay <= tick) {
                tick = 0;
                if (MainCanvas.state == MainCanvas.STATE_MENU) {
                    MainCanvas.state = MainCanvas.STATE_PLAY;
                    canvas.midlet.sound.stop(1);
                }
                canvas.midlet.showAd();
            } else {
                tick++;
            }
            // Interrupted sleeps are swallowed, and the loop has no exit condition.
            try {
                Thread.sleep(GameUtils.frameDelay);
            } catch (Exception e) {
                // Ignore errors
            }
        }
    }
}
