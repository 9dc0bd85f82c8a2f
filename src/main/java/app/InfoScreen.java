/*
 * Shows the help screen as a full-screen canvas: each paint fills the screen black, centres the
 * theme picture, draws the scrolling help text and puts a back button in the bottom-left corner
 * and a play button in the bottom-right. Key presses go to the scrolling text and trigger a
 * repaint. A pointer release inside either corner button sets the menu's state (main for back,
 * game for play) and then asks the menu to show itself.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * How to play: the help text scrolls with the up and down keys; Play goes on to the level picker
 * and Back returns to the main menu.
 */
final class InfoScreen extends Canvas
{
    private MenuScreen menu;
    private ScrollingText text;
    private int width;
    private int height;

    InfoScreen(MenuScreen menu)
    {
        // Full-screen mode is set before the size is read, so width and height cover the whole
        // screen.
        setFullScreenMode(true);
        this.menu = menu;
        width = getWidth();
        height = getHeight();
        text = new ScrollingText("How to play: the bunny bounces on every brick it lands on. "
            + "Press the left or right half of the screen to steer it, and climb as high as you can. "
            + "The bricks scroll down as the bunny climbs, and the score grows with the height. "
            + "Pick up carrots for points and keep away from the bombs. From the second level some bricks "
            + "crack and break after a landing, and from the third a cloud lifts the bunny. The game ends "
            + "when the bunny falls off the bottom of the screen. Score enough in a level to unlock the next "
            + "one.", width, height);
    }

    protected final void paint(Graphics g)
    {
        // The black fill covers any area the centred picture leaves bare.
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.drawImage(ImageAssets.themeBackground, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
        text.paint(g, 20, 30);
        g.drawImage(ImageAssets.backButton, 0, height, Graphics.BOTTOM | Graphics.LEFT);
        g.drawImage(ImageAssets.playButton, width, height, Graphics.BOTTOM | Graphics.RIGHT);
    }

    protected final void keyPressed(int keyCode)
    {
        // The text keeps its own scroll position, so the canvas only has to repaint.
        text.handleKey(keyCode);
        repaint();
    }

    protected final void pointerReleased(int x, int y)
    {
        // The hit area is the button image's size measured from the corner; for example, a 50 by
        // 30 image on a 240 by 320 screen needs x below 50 and y above 290.
        if (x < ImageAssets.backButton.getWidth() && y > height - ImageAssets.backButton.getHeight())
        {
            menu.state = menu.stateMain;
            menu.showScreen(menu);
        }
        else if (x > width - ImageAssets.playButton.getWidth() && y > height - ImageAssets.playButton.getHeight())
        {
            menu.state = menu.stateGame;
            menu.showScreen(menu);
        }
    }
}
