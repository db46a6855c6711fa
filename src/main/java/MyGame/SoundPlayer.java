package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Plays music and sound effects
public final class SoundPlayer {
    private Player musicPlayer;
    private Player goodiePlayer;
    private Player enemyHitPlayer;

    public SoundPlayer(midMain midlet) {
        try {
            musicPlayer = Manager.createPlayer(
                getClass().getResourceAsStream("/music.mid"),
                "audio/midi"
            );
            goodiePlayer = Manager.createPlayer(
                getClass().getResourceAsStream("/goodie.wav"),
                "audio/x-wav"
            );
            enemyHitPlayer = Manager.createPlayer(
                getClass().getResourceAsStream("/enemyhit.wav"),
                "audio/x-wav"
            );
        } catch (IOException e) {
            // Ignore errors
        } catch (MediaException e) {
            // Ignore errors
        } catch (RuntimeException e) {
            // Ignore errors: a missing sound file
        }
        if (enemyHitPlayer == null) { // Made last, so null when any sound failed to load
            musicPlayer = null; // Then play none
            goodiePlayer = null;
            return;
        }
        try {
            // A prefetch failure skips the later prefetches but keeps the players, so play() still
            // tries them.
            musicPlayer.prefetch();
            enemyHitPlayer.prefetch();
            goodiePlayer.prefetch();
        } catch (MediaException e) {
            // Ignore errors
        }
        // Set before any start(), since MMAPI rejects setLoopCount on a started player.
        musicPlayer.setLoopCount(-1); // Loop music forever
    }

    public final void play(int what) {
        // what: 1 is music, 2 goodie, 3 enemy hit. Other values, or sound turned off, play
        // nothing. One null check covers all three players because the constructor nulls them
        // together.
        if (musicPlayer == null) {
            return; // No sound was loaded
        }
        if (GameUtils.soundEnabled && what == 1) {
            try {
                musicPlayer.start();
            } catch (MediaException e) {
                // Ignore errors
            }
        }
        if (GameUtils.soundEnabled && what == 3) {
            try {
                enemyHitPlayer.start();
            } catch (MediaException e) {
                // Ignore errors
            }
        }
        if (GameUtils.soundEnabled && what == 2) {
            try {
                goodiePlayer.start();
            } catch (MediaException e) {
                // Ignore errors
            }
        }
    }

    public final void stop(int what) {
        if (musicPlayer == null) {
            return; // No music was loaded
        }
        // Ignores what and always stops only the music player.
        try {
            musicPlayer.stop();
        } catch (MediaException e) {
            // Ignore errors
        }
    }
}
