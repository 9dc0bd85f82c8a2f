package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;

/**
 * The game canvas. While a run is on, a thread moves the bunny and draws each frame on an
 * off-screen buffer, whose Graphics BrickScroller also paints its sprites on. activeScreen
 * switches between the game, the pause menu and the game-over screen.
 */
public final class Settings extends Canvas implements Runnable
{
    static final int SCREEN_GAME = 0, SCREEN_PAUSE = 1, SCREEN_OVER = 2;
    /**
     * A bounce sets fallSpeed to -15, and gravity adds 1 per frame, so the bunny rises 14+13+…+1 =
     * 105 px before it falls again. At 40 ms a frame that is about 25 frames a second, and
     * steering moves 4 px a frame.
     */
    private static final int GRAVITY = 1, JUMP = 15, STEP = 4, FRAME_TIME = 40, PICKUP_POINTS = 500;

    /** Best scores of levels 1 to 3; they unlock the next level in LevelMenu. */
    public static int levelOneScore, levelTwoScore, levelThreeScore;
    /**
     * The stack's scroll: climbScroll as the bunny climbs, cloudScroll from the teleporter cloud's
     * lift, creepScroll the steady creep that grows with the scroller's level.
     */
    static int climbScroll, cloudScroll, creepScroll;
    /** Keep the picked-up carrot and the hit bomb hidden until the stack has moved on a screen. */
    static boolean carrotHidden, bombHidden;
    /**
     * Set outside this class. The next pointer release here clears it and starts a new game
     * thread.
     */
    static boolean resumeRequested;

    MyMidlet midlet;
    int width, height, margin = 40;
    /**
     * savedScreen holds the screen that was showing when the pause began.
     */
    int activeScreen, savedScreen;
    boolean exitRequested;
    /**
     * When this is null, a requested exit goes to the main menu.
     */
    Displayable pendingScreen;
    BrickScroller scroller;
    /** The pause menu; the main menu's Sound and Vib. toggles keep its labels in step. */
    PauseMenu pauseMenu;

    private Image buffer;
    private Graphics bufferGraphics;
    private Sprite bunny;
    private int bunnyX, bunnyY, fallSpeed, steer, screensPassed;
    /**
     * The pointer starts off screen, so no game-over button shows as selected until there is a
     * press.
     */
    private int pointerX = -10, pointerY = -10;
    private boolean onBrick;
    private Thread loop;

    Settings(MyMidlet midlet)
    {
        setFullScreenMode(true);
        this.midlet = midlet;
        width = getWidth();
        height = getHeight();
        buffer = Image.createImage(width, height);
        bufferGraphics = buffer.getGraphics();
        scroller = new BrickScroller(width, height, bufferGraphics);
        pauseMenu = new PauseMenu(this);
        bunny = new Sprite(ImageAssets.bunnyNormal);
    }

    /**
     * Starts a new run with no score: the bunny jumps off the bottom of the screen until the first
     * frame has placed the bricks, and render then stands it on the lowest one.
     */
    final void prepare()
    {
        // The scroll totals are static, so each run has to reset them. Otherwise a replay would
        // start with the last run's scroll and screen count.
        climbScroll = cloudScroll = creepScroll = screensPassed = steer = 0;
        carrotHidden = bombHidden = exitRequested = onBrick = false;
        ImageAssets.score = 0;
        bunnyX = (width - bunny.getWidth()) / 2;
        bunnyY = height - bunny.getHeight();
        fallSpeed = -JUMP;
        activeScreen = savedScreen = SCREEN_GAME;
    }

    public final void run()
    {
        // The loop ends once loop is cleared or replaced by play(), or once the run leaves
        // SCREEN_GAME. This means a stale thread stops at its next check.
        while (loop == Thread.currentThread() && activeScreen == SCREEN_GAME)
        {
            update();
            render();
            repaint();
            try
            {
                Thread.sleep(FRAME_TIME);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    private void play()
    {
        loop = new Thread(this);
        loop.start();
    }

    /**
     * One step: the bunny steers and falls, bounces off a tile it lands on, takes what it touches,
     * and above the top third of the screen the stack scrolls down instead and the score grows.
     */
    final void update()
    {
        // Clamped so the whole sprite stays on screen: x runs from 0 to width minus the bunny's
        // width.
        bunnyX = Math.max(0, Math.min(width - bunny.getWidth(), bunnyX + steer * STEP));
        fallSpeed += GRAVITY;
        bunnyY += fallSpeed;
        bunny.setPosition(bunnyX, bunnyY);
        // Tiles are checked only while falling, so a rising bunny passes up through bricks. A
        // landing makes fallSpeed negative, which ends the loop, so one frame bounces at most
        // once. Tile 0 is never checked.
        for (int i = 1; i < scroller.tiles.length && fallSpeed > 0; i++)
        {
            if (bunny.collidesWith(scroller.tiles[i], false))
            {
                land(scroller.tiles[i]);
            }
        }
        if (bunny.collidesWith(scroller.carrotSprite, false))
        {
            // The flag keeps the carrot hidden in render until screensPassed changes.
            carrotHidden = true;
            scroller.carrotSprite.setVisible(false);
            ImageAssets.score += PICKUP_POINTS;
        }
        if (bunny.collidesWith(scroller.bombSprite, false))
        {
            bombHidden = true;
            scroller.bombSprite.setVisible(false);
            // The score never drops below 0. For example, 300 minus 500 gives 0.
            ImageAssets.score = Math.max(0, ImageAssets.score - PICKUP_POINTS);
        }
        if (bunny.collidesWith(scroller.cloudSprite, false))
        {
            scroller.cloudSprite.setVisible(false);
            // A cloud scrolls half a screen and scores the same amount. With a height of 320 both
            // grow by 160.
            cloudScroll += height / 2;
            ImageAssets.score += height / 2;
        }
        // The bunny is held at a third of the height, and any overshoot becomes scroll and score
        // instead. With a height of 320 the line is 106, so a bunny at 90 adds 16 to both.
        if (bunnyY < height / 3)
        {
            climbScroll += height / 3 - bunnyY;
            ImageAssets.score += height / 3 - bunnyY;
            bunnyY = height / 3;
        }
        // The creep is 0 per frame on scroller level 1 and 2 per frame on level 3.
        creepScroll += scroller.level - 1;
        // Each whole screen of total scroll brings the carrot and the bomb back. With a height of
        // 320 a total of 650 gives a screensPassed of 2.
        if ((climbScroll + cloudScroll + creepScroll) / height != screensPassed)
        {
            screensPassed = (climbScroll + cloudScroll + creepScroll) / height;
            carrotHidden = bombHidden = false;
        }
        // bunnyY is the sprite's top edge, so the run ends only once the whole bunny is below the
        // screen.
        if (bunnyY > height)
        {
            gameOver();
        }
    }

    /** A landing bounces the bunny up and steps a crack brick on to its next, more broken frame. */
    private void land(Sprite tile)
    {
        fallSpeed = -JUMP;
        // Only the two crack sprites change frame on a landing. Other bricks just bounce the
        // bunny.
        if (tile == scroller.crackSprite || tile == scroller.secCrackSprite)
        {
            tile.nextFrame();
        }
        if (PauseMenu.soundOn)
        {
            try
            {
                // Note 72 for 80 ms at volume 60. An exception skips only the sound, and the
                // bounce stands.
                Manager.playTone(72, 80, 60);
            }
            catch (Exception e)
            {
                System.out.println("No tone " + e);
            }
        }
    }

    private void gameOver()
    {
        // Leaving SCREEN_GAME stops the run loop at its next check.
        activeScreen = SCREEN_OVER;
        // LEVEL_0 to LEVEL_2 keep the bests of levels one to three. Any other level records no
        // best.
        if (LevelMenu.currentLevel == LevelMenu.LEVEL_0)
        {
            levelOneScore = Math.max(levelOneScore, ImageAssets.score);
        }
        else if (LevelMenu.currentLevel == LevelMenu.LEVEL_1)
        {
            levelTwoScore = Math.max(levelTwoScore, ImageAssets.score);
        }
        else if (LevelMenu.currentLevel == LevelMenu.LEVEL_2)
        {
            levelThreeScore = Math.max(levelThreeScore, ImageAssets.score);
        }
        if (PauseMenu.vibrationOn)
        {
            midlet.display.vibrate(300);
        }
        repaint();
    }

    /** Draws the game frame on the buffer; the sprites that BrickScroller shows turn visible. */
    final void render()
    {
        // LEVEL_2 and any level not listed below get the rainbow background.
        Image background = ImageAssets.backgroundRainbow;
        if (LevelMenu.currentLevel == LevelMenu.LEVEL_0)
        {
            background = ImageAssets.backgroundForest;
        }
        else if (LevelMenu.currentLevel == LevelMenu.LEVEL_1)
        {
            background = ImageAssets.backgroundHut;
        }
        else if (LevelMenu.currentLevel == LevelMenu.LEVEL_3)
        {
            background = ImageAssets.backgroundRiver;
        }
        bufferGraphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        // All three pickups are hidden before drawTiles makes visible the ones it draws.
        // collidesWith ignores invisible sprites, so update can only touch a pickup that is on
        // screen this frame.
        scroller.carrotSprite.setVisible(false);
        scroller.bombSprite.setVisible(false);
        scroller.cloudSprite.setVisible(false);
        scroller.drawTiles(bufferGraphics);
        // onBrick is false only after prepare, so the bunny is placed once per run, on the first
        // frame after the bricks exist.
        if (!onBrick)
        {
            standOnLowestBrick();
        }
        Image bunnyImage = steer < 0 ? ImageAssets.bunnyLeft : steer > 0 ? ImageAssets.bunnyRight : ImageAssets.bunnyNormal;
        bufferGraphics.drawImage(bunnyImage, bunnyX, bunnyY, Graphics.TOP | Graphics.LEFT);
        bufferGraphics.setColor(0xFFFFFF);
        bufferGraphics.drawString("Score " + ImageAssets.score, 5, 5, Graphics.TOP | Graphics.LEFT);
        bufferGraphics.drawImage(ImageAssets.pauseButton, width, 0, Graphics.TOP | Graphics.RIGHT);
    }

    /** Stands the bunny on the lowest brick that the first frame left on screen: its first fall lands there. */
    private void standOnLowestBrick()
    {
        Sprite brick = scroller.tiles[1];
        for (int i = 2; i < scroller.tiles.length; i++)
        {
            // Picks the lowest brick whose top is at least 15 px above the bottom. If no other
            // brick qualifies, tiles[1] is used wherever it is.
            if (scroller.tiles[i].getY() > brick.getY() && scroller.tiles[i].getY() < height - 15)
            {
                brick = scroller.tiles[i];
            }
        }
        // Centres the bunny on the brick and stands it on the brick's top.
        bunnyX = brick.getX() + (brick.getWidth() - bunny.getWidth()) / 2;
        bunnyY = brick.getY() - bunny.getHeight();
        onBrick = true;
    }

    protected final void paint(Graphics g)
    {
        // The pause menu is painted on its own, without the game buffer behind it.
        if (activeScreen == SCREEN_PAUSE)
        {
            pauseMenu.paint(g);
            g.drawImage(ImageAssets.backButton, width, height - margin, Graphics.BOTTOM | Graphics.RIGHT);
            return;
        }
        // The game-over panel is drawn over the last game frame, which the buffer still holds.
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (activeScreen == SCREEN_OVER)
        {
            g.drawImage(ImageAssets.gameOverBg, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(ImageAssets.gameOver, width / 2, 30, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(ImageAssets.yourScore, width / 2, 90, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0xFFFFFF);
            g.drawString("" + ImageAssets.score, width / 2, 120, Graphics.TOP | Graphics.HCENTER);
            drawButton(g, ImageAssets.replayUnselected, ImageAssets.replaySelected, 150);
            drawButton(g, ImageAssets.mainMenuUnselected, ImageAssets.mainMenuSelected, 200);
            drawButton(g, ImageAssets.submitUnselected, ImageAssets.submitSelected, 250);
        }
    }

    private void drawButton(Graphics g, Image unselected, Image selected, int y)
    {
        g.drawImage(onButton(pointerX, pointerY, y) ? selected : unselected, width / 2, y, Graphics.TOP | Graphics.HCENTER);
    }

    private boolean onButton(int x, int y, int buttonY)
    {
        // All three game-over buttons are hit-tested with the replay image's size and lie 50 px
        // apart from y = 150.
        int halfWidth = ImageAssets.replayUnselected.getWidth() / 2;
        return x > width / 2 - halfWidth && x < width / 2 + halfWidth && y > buttonY && y < buttonY + ImageAssets.replayUnselected.getHeight();
    }

    protected final void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        if (activeScreen == SCREEN_PAUSE)
        {
            pauseMenu.pointerPressed(x, y);
        }
        else if (activeScreen == SCREEN_GAME && x > width - ImageAssets.pauseButton.getWidth() && y < ImageAssets.pauseButton.getHeight())
        {
            // pointerReleased reads resumeRequested to go back, and the game thread has already
            // stopped, because run only loops in SCREEN_GAME.
            savedScreen = activeScreen;
            activeScreen = SCREEN_PAUSE;
        }
        else
        {
            steer = x < width / 2 ? -1 : 1;
        }
        repaint();
        // serviceRepaints makes the selected button image show before the release arrives.
        serviceRepaints();
    }

    protected final void pointerDragged(int x, int y)
    {
        if (activeScreen == SCREEN_GAME)
        {
            steer = x < width / 2 ? -1 : 1;
        }
    }

    protected final void pointerReleased(int x, int y)
    {
        steer = 0;
        // The pointer is moved off screen so that no button stays drawn as selected.
        pointerX = pointerY = -10;
        if (activeScreen == SCREEN_PAUSE)
        {
            pauseMenu.pointerReleased(x, y);
        }
        else if (activeScreen == SCREEN_OVER && onButton(x, y, 150))
        {
            // The order matters: prepare resets the run and the scroll totals, scroller.reset
            // rebuilds the bricks, and only then does play start the thread that reads them.
            prepare();
            scroller.reset();
            play();
        }
        else if (activeScreen == SCREEN_OVER && onButton(x, y, 200))
        {
            exitRequested = true;
            pendingScreen = null;
        }
        else if (activeScreen == SCREEN_OVER && onButton(x, y, 250))
        {
            // The score screen is shown with state 0.
            midlet.menu.scoreScreen.state = 0;
            exitRequested = true;
            pendingScreen = midlet.menu.scoreScreen;
        }
        // This is checked after the pause menu has handled the release, which is where a Resume
        // can set it.
        if (resumeRequested)
        {
            resumeRequested = false;
            play();
        }
        if (exitRequested)
        {
            midlet.menu.state = midlet.menu.stateMain;
            // A null pendingScreen means the main menu itself.
            midlet.menu.showScreen(pendingScreen == null ? midlet.menu : pendingScreen);
        }
        repaint();
    }

    protected final void showNotify()
    {
        if (activeScreen == SCREEN_GAME)
        {
            // Coming back to the canvas during a run starts a new game thread.
            play();
        }
    }

    /** The host may report the canvas hidden after it was shown again (the pause menu's Resume). */
    protected final void hideNotify()
    {
        // The host may call this after the canvas is shown again. Clearing loop only when it is
        // truly hidden keeps a resumed run going.
        if (!isShown())
        {
            loop = null;
        }
    }
}
