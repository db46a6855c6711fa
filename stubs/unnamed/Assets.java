// Stand-in for the game's ad library, which downloads a banner from an ad service.
// No ad service can be had here: it serves no ad, so the game shows its own ads.png.
package unnamed;

import javax.microedition.lcdui.Image;

// Assets of the ad library
public final class Assets {
    public static Image adImage; // Downloaded ad banner, null while none is served
}
