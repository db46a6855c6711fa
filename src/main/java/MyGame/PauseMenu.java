/*
 * Draws and handles a menu: a faded backdrop, a column of item images centred vertically at the
 * left edge, a button with the selected label that slides in from the right, and an ad image
 * beside the column. Keys and taps change selected, and each change sends itemX back past the
 * right edge. Repeated slide calls then move itemX toward the centre of the area right of the
 * column. activate maps selected 0, 1 and 2 to start game, exit, and opening the web page.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

import unnamed.Assets;

// Menu with restart, exit and more-fun items
public final class PauseMenu {
    private midMain midlet;
    private MainCanvas canvas;
    private int selected = 0;    // Which menu item is selected
    private int itemCount = 2;   // Number of menu items
    /**
     * Three labels against itemCount 2: selected can equal itemCount, and that value stands for
     * the third action, which has no item image in the column.
     */
    private static String[] labels = {
        "RESTART", "EXIT", "MORE FUN"
    };
    private int itemX;           // X position for animation

    public PauseMenu(MainCanvas gameCanvas) {
        this.canvas = gameCanvas;
        this.midlet = gameCanvas.midlet;
    }

    public final void init() {
        selected = 0;
        // itemX starts half a button width past the right edge, so the first slide steps bring the
        // button in from off-screen.
        itemX = GameUtils.screenWidth + canvas.helpScreen.selectedImages[0].getWidth() / 2;
    }

    protected final void paint(Graphics g) {
        g.drawImage(
            GameUtils.fadeImage,
            GameUtils.screenWidth / 2,
            GameUtils.screenHeight / 2,
            Graphics.HCENTER | Graphics.VCENTER
        );
        g.setColor(0xFFFFFF);
        // Centres the column on the screen. With two items of height h, startY becomes
        // screenHeight / 2 - h, so the items span one h above and one h below the middle.
        int startY = (itemCount / 2) * canvas.helpScreen.itemImages[0].getHeight();
        if (itemCount % 2 != 0) {
            startY += canvas.helpScreen.itemImages[0].getHeight() / 2;
        }
        startY = GameUtils.screenHeight / 2 - startY;
        for (int i = 0; i < itemCount; i++) {
            // Images are drawn from index 1; index 0 only supplies the width and height used for
            // layout and hit-testing.
            g.drawImage(canvas.helpScreen.itemImages[i + 1], 0, startY, Graphics.TOP | Graphics.LEFT);
            if (selected != i) {
                g.drawImage(canvas.helpScreen.dimImage, 0, startY, Graphics.TOP | Graphics.LEFT);
            }
            startY += canvas.helpScreen.itemImages[0].getHeight();
        }
        // The highlight image below the button exists only for column items, so it is skipped when
        // the third action is selected.
        if (selected != itemCount) {
            g.drawImage(
                canvas.helpScreen.selectedImages[selected + 1],
                itemX,
                2 * GameUtils.iconSize + GameUtils.buttonImage.getHeight(),
                Graphics.TOP | Graphics.HCENTER
            );
        }
        g.drawImage(
            GameUtils.buttonImage,
            itemX,
            2 * GameUtils.iconSize,
            Graphics.TOP | Graphics.HCENTER
        );
        g.setColor(255, 255, 255);
        g.setFont(GameUtils.menuFont);
        // Centres the label horizontally on itemX and vertically within the button image.
        g.drawString(
            labels[selected],
            itemX - GameUtils.menuFont.stringWidth(labels[selected]) / 2,
            2 * GameUtils.iconSize + (GameUtils.buttonImage.getHeight() / 2) - GameUtils.menuFont.getHeight() / 2,
            Graphics.TOP | Graphics.LEFT
        );
        // Assets.adImage is preferred when loaded, otherwise GameUtils.adsImage. When the third
        // action is selected there is no highlight, so the ad moves from the top to the vertical
        // middle.
        if (Assets.adImage != null) {
            if (selected != itemCount) {
                g.drawImage(
                    Assets.adImage,
                    canvas.helpScreen.itemImages[0].getWidth(),
                    0,
                    Graphics.TOP | Graphics.LEFT
                );
            } else {
                g.drawImage(
                    Assets.adImage,
                    canvas.helpScreen.itemImages[0].getWidth(),
                    GameUtils.screenHeight / 2,
                    Graphics.VCENTER | Graphics.LEFT
                );
            }
        } else {
            if (selected != itemCount) {
                g.drawImage(
                    GameUtils.adsImage,
                    canvas.helpScreen.itemImages[0].getWidth(),
                    0,
                    Graphics.TOP | Graphics.LEFT
                );
            } else {
                g.drawImage(
                    GameUtils.adsImage,
                    canvas.helpScreen.itemImages[0].getWidth(),
                    GameUtils.screenHeight / 2,
                    Graphics.VCENTER | Graphics.LEFT
                );
            }
        }
    }

    public final void onKeyPressed(int key) {
        switch (key) {
            // Only -5 (select), -2 (down) and -1 (up) act; every other code is ignored.
            case -7:
                break;
            case -6:
                break;
            case -5:
                // Select
                activate();
                break;
            case -4:
                break;
            case -3:
                break;
            case -2:
                // Down
                move(itemCount, 0, 1);
                break;
            case -1:
                // Up
                move(0, itemCount, -1);
                break;
            default:
                break;
        }
    }

    private void activate() {
        if (selected == 0) {
            canvas.startGame();
        } else if (selected == 1) {
            canvas.midlet.exit();
        } else if (selected == 2) {
            midlet.openWebPage();
        }
    }

    protected final void onPointer(int x, int y) {
        // Repeats the layout maths from paint, so taps land on the same rectangles that were
        // drawn.
        int startY = (itemCount / 2) * canvas.helpScreen.itemImages[0].getHeight();
        if (itemCount % 2 != 0) {
            startY += canvas.helpScreen.itemImages[0].getHeight() / 2;
        }
        startY = GameUtils.screenHeight / 2 - startY;
        for (int i = 0; i < itemCount; i++) {
            if (x < canvas.helpScreen.itemImages[0].getWidth() &&
                startY < y &&
                startY + canvas.helpScreen.itemImages[0].getHeight() > y) {
                selected = i;
                itemX = GameUtils.screenWidth + canvas.helpScreen.selectedImages[0].getWidth() / 2;
            }
            startY += canvas.helpScreen.itemImages[0].getHeight();
        }
        // A tap inside the box centred on itemX, one highlight image wide and tall and centred
        // vertically on the screen, runs the current selection. This includes a selection just
        // made by the same tap.
        if (x > itemX - canvas.helpScreen.selectedImages[0].getWidth() / 2 &&
            x < itemX + canvas.helpScreen.selectedImages[0].getWidth() / 2 &&
            y > (GameUtils.screenHeight - canvas.helpScreen.selectedImages[0].getHeight()) / 2 &&
            y < (GameUtils.screenHeight + canvas.helpScreen.selectedImages[0].getHeight()) / 2) {
            activate();
        } else {
            // Otherwise, a tap right of the column and within the height of whichever ad image
            // paint shows opens the web page.
            if (Assets.adImage != null) {
                if (x > canvas.helpScreen.itemImages[0].getWidth() && y < Assets.adImage.getHeight()) {
                    midlet.openWebPage();
                }
            } else {
                if (x > canvas.helpScreen.itemImages[0].getWidth() && y < GameUtils.adsImage.getHeight()) {
                    midlet.openWebPage();
                }
            }
        }
    }

    // Move selection up or down
    private void move(int from, int to, int delta) {
        // On the boundary it jumps to the other end; otherwise it steps by delta. This keeps
        // selected within 0 to itemCount.
        if (selected == from) {
            selected = to;
        } else {
            selected += delta;
        }
        itemX = GameUtils.screenWidth + canvas.helpScreen.selectedImages[0].getWidth() / 2;
    }

    // Animate menu item sliding in
    public final void slide() {
        // The target is the middle of the space right of the column. For width 240 and column
        // width 40, it stops at the first value at or below 140, moving 4 px per call, since 0.02
        // × 240 = 4.8 truncates to 4.
        if (itemX > canvas.helpScreen.itemImages[0].getWidth() +
                   ((GameUtils.screenWidth - canvas.helpScreen.itemImages[0].getWidth()) / 2)) {
            itemX -= (int) (GameUtils.screenWidth * 0.02);
        }
    }
}
