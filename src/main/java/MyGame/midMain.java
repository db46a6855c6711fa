package MyGame;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.Assets;

// The MIDlet that starts the game
public final class midMain extends MIDlet {
    public SoundPlayer sound;      // Music and sound effects
    MainCanvas canvas;             // Menu and play field
    LoadingScreen loading;         // Progress bar shown while loading

    // Build the parts and set them going, once
    public final void startApp() {
        // startApp can run again after a pause; the parts are built only the first time.
        if (canvas == null) {
            sound = new SoundPlayer(this);
            canvas = new MainCanvas(this);
            Game game = new Game(canvas);
            loading = new LoadingScreen(game);
            Display.getDisplay(this).setCurrent(loading);
            // Started last, once the canvas and the loading screen exist.
            new GameLoop(game, canvas, loading);
        }
    }

    // Nothing to pause
    public final void pauseApp() {
    }

    // Nothing to release
    public final void destroyApp(boolean unconditional) {
    }

    // Show a full-screen ad for a few seconds, then the screen that was showing
    public final void showAd() {
        Image image = Assets.adImage;
        // When the ad library serves no image, the game's own picture is used.
        if (image == null) {
            image = GameUtils.adsImage;
        }
        Alert alert = new Alert(null, null, image, AlertType.INFO);
        // After 3000 ms the alert gives way to the screen that was current when it was shown.
        alert.setTimeout(3000);
        Display.getDisplay(this).setCurrent(alert);
    }

    // End the MIDlet
    public final void exit() {
        // notifyDestroyed does not call destroyApp itself.
        destroyApp(true);
        notifyDestroyed();
    }

    // Ask the phone to open the MIDlet-Info-URL
    public final void openWebPage() {
        try {
            platformRequest(getAppProperty("MIDlet-Info-URL"));
        } catch (ConnectionNotFoundException e) {
            // Ignore errors
        }
    }
}
