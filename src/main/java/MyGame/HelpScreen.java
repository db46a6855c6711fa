package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;

// The menu's pictures
public final class HelpScreen {
    public Image[] itemImages = new Image[3];       // Items on the left
    public Image[] selectedImages = new Image[3];   // Picture of the selected item
    public Image dimImage;                          // Drawn over unselected items

    // Load the pictures from /page2/ and size them to the screen
    public final void load() {
        // One missing picture skips the rest, which stay null.
        try {
            // Items are two icons square; a 240-wide screen has 30-pixel icons, so 60-pixel items.
            int itemSize = 2 * GameUtils.iconSize;
            int pictureWidth = GameUtils.screenWidth - 3 * GameUtils.iconSize;
            // Room is left for two item rows and two buttons; e.g. a 320-high screen with 60-pixel
            // items and 20-pixel buttons gives 160.
            int pictureHeight = GameUtils.screenHeight - 2 * (itemSize + GameUtils.buttonImage.getHeight());
            for (int i = 0; i < 3; i++) {
                itemImages[i] = GameUtils.scaleImage(
                    Image.createImage("/page2/item" + i + ".png"),
                    itemSize,
                    itemSize
                );
                selectedImages[i] = GameUtils.scaleImage(
                    Image.createImage("/page2/selected" + i + ".png"),
                    pictureWidth,
                    pictureHeight
                );
            }
            dimImage = GameUtils.scaleImage(
                Image.createImage("/page2/fade.png"),
                itemSize,
                itemSize
            );
        } catch (IOException e) {
            // Ignore errors
        }
    }
}
