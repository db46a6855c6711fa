package MyGame;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Utility functions and constants
public final class GameUtils {
    public static Image buttonImage;
    public static Image fadeImage;
    public static Image adsImage;
    public static boolean soundEnabled = true;
    public static boolean hudVisible = true;
    public static int iconSize;
    public static int frameDelay;
    public static Font textFont;
    public static Font bannerFont;
    public static Font labelFont;
    public static Font menuFont;
    public static Font smallFont;
    public static int screenWidth;
    public static int screenHeight;
    private static Sprite digitSprite;
    private static int digitCols = 10;
    private static int digitRows = 1;
    /**
     * 2 equals PHASE_LOADING, so the loop starts in the loading stage. The PHASE values are plain
     * mutable statics.
     */
    public static int loopPhase = 2;

    static {
        textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        bannerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        labelFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
    public static int PHASE_MENU = 0;
    public static int PHASE_RUNNING = 1;
    public static int PHASE_LOADING = 2;

    // Toggle sound on/off
    public static void toggleSound() {
        soundEnabled = !soundEnabled;
    }

    // Get random number in range
    public static int randomInt(int low, int high) {
        // Result is in low..high-1. high must exceed low, or the modulo divides by zero.
        Random rand = new Random();
        int range = rand.nextInt() % (high - low);
        if (range < 0) {
            // nextInt() may be negative and % keeps the sign, so it is flipped into 0..high-low-1.
            range = -range;
        }
        return low + range;
    }

    // Load all images and scale them
    public static void loadImages() {
        // Each digit cell is 5% of the shorter screen side: 12 px on 240x320, so the strip is
        // 120x12. Any IOException skips every later load and leaves those fields as they were.
        try {
            Image numImg;
            if (screenWidth < screenHeight) {
                numImg = Image.createImage("/reusable/numbers.png");
                numImg = GameUtils.scaleImage(
                    numImg,
                    (int) (screenWidth * 0.05) * digitCols,
                    (int) (screenWidth * 0.05) * digitRows
                );
                buttonImage = Image.createImage("/reusable/button.png");
                // The button fits 14 'D' widths of menuFont and 1.5 of its line heights.
                buttonImage = GameUtils.scaleImage(
                    buttonImage,
                    menuFont.stringWidth("DDDDDDDDDDDD") + 2 * menuFont.stringWidth("D"),
                    (int) (1.5 * menuFont.getHeight())
                );
                Image backImg = Image.createImage("/reusable/back.png");
                backImg = GameUtils.scaleImage(
                    backImg,
                    iconSize,
                    iconSize
                );
            } else {
                numImg = Image.createImage("/reusable/numbers.png");
                numImg = GameUtils.scaleImage(
                    numImg,
                    (int) (screenHeight * 0.05) * digitCols,
                    (int) (screenHeight * 0.05) * digitRows
                );
                buttonImage = Image.createImage("/reusable/button.png");
                buttonImage = GameUtils.scaleImage(
                    buttonImage,
                    menuFont.stringWidth("DDDDDDDDDDDD") + 2 * menuFont.stringWidth("D"),
                    (int) (1.5 * menuFont.getHeight())
                );
                Image backImg = Image.createImage("/reusable/back.png");
                backImg = GameUtils.scaleImage(
                    backImg,
                    iconSize,
                    iconSize
                );
            }
            adsImage = Image.createImage("/reusable/ads.png");
            adsImage = GameUtils.scaleImage(
                adsImage,
                screenWidth - 2 * iconSize,
                iconSize
            );
            fadeImage = Image.createImage("/page2/fade.png");
            fadeImage = GameUtils.scaleImage(
                fadeImage,
                screenWidth,
                screenHeight
            );
            // Frames are the strip split into digitCols by digitRows cells, so frame n is the cell
            // for digit n in drawNumber.
            digitSprite = new Sprite(
                numImg,
                numImg.getWidth() / digitCols,
                numImg.getHeight() / digitRows
            );
        } catch (IOException e) {
            // Ignore errors
        }
    }

    // Fill array with unique random numbers
    public static int[] randomUnique(int[] arr, int min, int max) {
        // Precondition: max - min must be at least arr.length, or no new value is ever found and
        // the loop never ends. An empty arr throws on the first store, and the catch then returns
        // it unchanged.
        try {
            int idx = 0;
            boolean going = true;
            boolean found = false;
            Vector used = new Vector();
            used.addElement(arr);
            while (going) {
                int val = randomInt(min, max);
                Integer valObj = new Integer(val);
                if (used.contains(valObj)) {
                    found = true;
                }
                if (found) {
                    found = false;
                } else {
                    arr[idx] = val;
                    used.addElement(valObj);
                    idx++;
                }
                if (idx > arr.length - 1) {
                    going = false;
                }
            }
        } catch (Exception e) {
            // Ignore errors
        }
        return arr;
    }

    // Resize (scale) an image
    public static Image scaleImage(Image oldImg, int width, int height) {
        // Bilinear resize that weights colour by alpha, so fully transparent pixels add no colour
        // at edges. The result keeps alpha.
        int[] oldPixels = new int[oldImg.getHeight() * oldImg.getWidth()];
        oldImg.getRGB(oldPixels, 0, oldImg.getWidth(), 0, 0, oldImg.getWidth(), oldImg.getHeight());
        int[] newPixels = new int[width * height];
        int oldW = oldImg.getWidth();
        int oldH = oldImg.getHeight();
        int[] xMap = new int[width];
        int[] yMap = new int[height];
        // Coordinates are fixed point with 4 fraction bits, so 16 is one source pixel. The limits
        // keep samples inside the source.
        int xLimit = (oldW - 1) << 4;
        int yLimit = (oldH - 1) << 4;
        for (int i = 0; i < width; i++) {
            // Maps destination centre i+0.5 to a source position, minus half a pixel. Example with
            // oldW=4 and width=2: i=0 gives 8 (0.5 px) and i=1 gives 40 (2.5 px).
            xMap[i] = ((((i << 1) + 1) * oldW) << 3) / width - 8;
            if (xMap[i] < 0) {
                xMap[i] = 0;
            } else if (xMap[i] > xLimit) {
                xMap[i] = xLimit;
            }
        }
        for (int i = 0; i < height; i++) {
            yMap[i] = ((((i << 1) + 1) * oldH) << 3) / height - 8;
            if (yMap[i] < 0) {
                yMap[i] = 0;
            } else if (yMap[i] > yLimit) {
                yMap[i] = yLimit;
            }
        }
        int[] yStart = new int[2];
        int[] xStart = new int[2];
        int[] xWeight = new int[2];
        int[] yWeight = new int[2];
        for (int y = 0; y < height; y++) {
            yStart[0] = yMap[y] >>> 4;
            yWeight[1] = yMap[y] & 0xF;
            yWeight[0] = 16 - yWeight[1];
            // At zero fraction the second row repeats the first, so a sample clamped to yLimit
            // never reads past the last row.
            yStart[1] = (yWeight[1] == 0) ? (yStart[0]) : (yStart[0] + 1);
            for (int x = 0; x < width; x++) {
                xStart[0] = xMap[x] >>> 4;
                xWeight[1] = xMap[x] & 0xF;
                xWeight[0] = 16 - xWeight[1];
                xStart[1] = (xWeight[1] == 0) ? (xStart[0]) : (xStart[0] + 1);
                int totalWeight = 0;
                int totalAlpha = 0;
                int pixelAlpha = 0;
                int pixelRed = 0;
                int pixelGreen = 0;
                int pixelBlue = 0;
                for (int yy = 0; yy < 2; yy++) {
                    for (int xx = 0; xx < 2; xx++) {
                        if (yWeight[yy] != 0 && xWeight[xx] != 0) {
                            int weight = xWeight[xx] * yWeight[yy];
                            totalWeight += weight;
                            int oldRGB = oldPixels[xStart[xx] + yStart[yy] * oldImg.getWidth()];
                            int alpha = oldRGB >>> 24;
                            if (alpha != 0) {
                                // The worst case per sample is 255*256*255, about 16.6 million, so
                                // four samples fit in an int.
                                int alphaWeight = alpha * weight;
                                totalAlpha += alphaWeight;
                                pixelRed += alphaWeight * ((oldRGB >>> 16) & 0xFF);
                                pixelGreen += alphaWeight * ((oldRGB >>> 8) & 0xFF);
                                pixelBlue += alphaWeight * (oldRGB & 0xFF);
                            }
                        }
                    }
                }
                // If all four samples are fully transparent, the pixel stays 0 (transparent
                // black).
                if (totalAlpha > 0) {
                    pixelAlpha = totalAlpha / totalWeight;
                    pixelRed = pixelRed / totalAlpha;
                    pixelGreen = pixelGreen / totalAlpha;
                    pixelBlue = pixelBlue / totalAlpha;
                }
                newPixels[x + y * width] = (pixelAlpha << 24) | (pixelRed << 16) | (pixelGreen << 8) | pixelBlue;
            }
        }
        return Image.createRGBImage(newPixels, width, height, true);
    }

    // Draw number string using digit sprites
    public static void drawNumber(String s, Graphics g, int x, int y) {
        // Draws s centred on x. Example: "42" with 12 px digits at x=100 puts the digits at 88 and
        // 100. s must hold only 0-9; any other character gives frame -1.
        String digits = "0123456789";
        for (int i = 0; i < s.length(); i++) {
            int charIndex = digits.indexOf(s.charAt(i));
            digitSprite.setFrame(charIndex);
            digitSprite.setPosition(
                x - (s.length() * digitSprite.getWidth()) / 2 + i * digitSprite.getWidth(),
                y
            );
            digitSprite.paint(g);
        }
    }
}
