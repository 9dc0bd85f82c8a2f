/*
 * Plays the game in the emulator and checks level picking, the bounce, steering, pausing, game
 * over, replay, submitting and level unlocks. Every method shares one booted MIDlet and one game
 * canvas, so the methods run in name order and each starts from the state the previous one left.
 * The tests drive the game with taps at screen coordinates, stop its thread so they can call
 * update and render themselves, and read or write private fields through reflection.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Playing: the level picker, the bounce and the climb, steering, pause, game over and unlocks. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
    /**
     * The one game canvas, reached through the level menu; every test works on it.
     */
    private static Settings game;

    @BeforeClass
    public static void boot() throws Exception
    {
        // A null status gives the emulator a proxy port with no server behind it.
        Emulator.start(null);
        game = Emulator.midlet.menu.levelMenu.gameScreen;
    }

    /** From the main menu through the help screen to the level picker, then a tap on tile 1 to 4. */
    private static void pickLevel(int tile) throws Exception
    {
        // The three taps pick a main-menu item, then the help screen's bottom-right Play, then a
        // level tile; tiles are 115 pixels apart, so tile 2 is at y 205.
        Emulator.tap(120, 130);
        Emulator.tap(215, 305);
        Emulator.tap(120, 90 + (tile - 1) * 115);
    }

    /** Stops the game thread, so that each step below is the test's own. */
    private static void holdLoop() throws Exception
    {
        // run loops only while loop is the running thread, so clearing it ends the thread after
        // its current frame; the sleep gives that frame time to finish.
        Emulator.set(game, "loop", null);
        Thread.sleep(100);
    }

    private static int get(String field) throws Exception
    {
        return (Integer) Emulator.get(game, field);
    }

    /** Puts the bunny falling onto the top of the tile, offset by dx. */
    private static void dropOnto(Sprite tile, int dx) throws Exception
    {
        // The bunny starts one pixel above the tile and falls at 2. Gravity makes that 3, which
        // moves it 3 down, so its bounding box overlaps the tile's top by 2 rows.
        Emulator.set(game, "bunnyX", tile.getX() + dx);
        Emulator.set(game, "bunnyY", tile.getY() - ImageAssets.bunnyNormal.getHeight() - 1);
        Emulator.set(game, "fallSpeed", 2);
        game.update();
    }

    @Test
    public void a_levelOneBouncesClimbsScrollsAndScores() throws Exception
    {
        pickLevel(1);
        assertSame(game, Emulator.current());
        assertEquals(LevelMenu.LEVEL_0, LevelMenu.currentLevel);
        // Waits for a fresh run whose first frame has placed the bricks.
        Emulator.waitFor(() -> Settings.climbScroll == 0 && ImageAssets.score == 0 && game.scroller.tiles[1].getY() > 0);
        holdLoop();
        // Runs started as the level picker starts them, with no steering: each first fall bounces.
        for (int start = 0; start < 20; start++)
        {
            game.prepare();
            game.scroller.reset();
            boolean bounced = false;
            for (int step = 0; step < 60 && !bounced; step++)
            {
                game.update();
                // prepare sets -15 and gravity adds 1 before any landing can happen, so -15 after
                // update can only come from land.
                bounced = get("fallSpeed") == -15;
                game.render();
            }
            assertTrue(bounced);
            assertEquals(Settings.SCREEN_GAME, game.activeScreen);
        }
        // A player who always steers over the nearest brick below the falling bunny.
        for (int step = 0; step < 5000 && Settings.climbScroll < 2 * game.height; step++)
        {
            Sprite below = null;
            // A target is chosen only while falling: a visible tile within the screen's width, at
            // least 30 pixels below the bunny, and the highest of those.
            for (int i = 1; i < game.scroller.tiles.length && get("fallSpeed") > 0; i++)
            {
                Sprite tile = game.scroller.tiles[i];
                if (tile.isVisible() && tile.getX() < game.width && tile.getY() >= get("bunnyY") + 30
                    && (below == null || tile.getY() < below.getY()))
                {
                    below = tile;
                }
            }
            if (below != null)
            {
                Emulator.set(game, "bunnyX", below.getX() + 10);
            }
            game.update();
            game.render();
        }
        assertTrue(Settings.climbScroll >= 2 * game.height);
        assertTrue((Integer) Emulator.get(game.scroller, "tickCount") > 0);
        assertTrue(ImageAssets.score > 0);
        assertEquals(Settings.SCREEN_GAME, game.activeScreen);
    }

    @Test
    public void b_pressingAHalfOfTheScreenSteers() throws Exception
    {
        // With the thread held, each update moves the bunny by steer times 4: a press on the left
        // half takes it from 100 to 96, and a press on the right half brings it back to 100.
        Emulator.set(game, "bunnyX", 100);
        Emulator.display().pointerPressed(30, 200);
        Emulator.paint();
        game.update();
        assertEquals(96, get("bunnyX"));
        Emulator.display().pointerReleased(30, 200);
        Emulator.display().pointerPressed(200, 200);
        Emulator.paint();
        game.update();
        assertEquals(100, get("bunnyX"));
        Emulator.display().pointerReleased(200, 200);
        Emulator.paint();
        assertEquals(0, get("steer"));
    }

    @Test
    public void c_onlyAFallOntoABrickTopBounces() throws Exception
    {
        // Row 4 is one of the two bricks that reset() builds anew.
        Sprite tile = game.scroller.tiles[4];
        // Sprite collisions ignore hidden sprites, so only row 4 can be hit.
        for (int i = 1; i < game.scroller.tiles.length; i++)
        {
            game.scroller.tiles[i].setVisible(i == 4);
        }
        dropOnto(tile, 10);
        assertEquals(-15, get("fallSpeed"));
        // The sideways offset moves the bunny clear of the tile and keeps it inside the screen, so
        // there is no bounce and fallSpeed simply grows from 2 to 3.
        dropOnto(tile, tile.getX() < 40 ? 70 : -40);
        assertEquals(3, get("fallSpeed"));
        Emulator.set(game, "bunnyX", tile.getX() + 10);
        Emulator.set(game, "bunnyY", tile.getY() + 5);
        Emulator.set(game, "fallSpeed", 2);
        // A fall that starts below the tile's top must not count as a landing.
        game.update();
        assertEquals(3, get("fallSpeed"));
        dropOnto(tile, 10);
        Emulator.set(game, "fallSpeed", -5);
        Emulator.set(game, "bunnyY", tile.getY() - 10);
        // While rising, gravity takes -5 to -4 and the landing loop is skipped.
        game.update();
        assertEquals(-4, get("fallSpeed"));
        // The next tests need every tile visible again.
        for (int i = 1; i < game.scroller.tiles.length; i++)
        {
            game.scroller.tiles[i].setVisible(true);
        }
    }

    @Test
    public void d_pauseThenResumeGoesOnAndSoundIsOneSetting() throws Exception
    {
        // Top-right corner is the pause button.
        Emulator.tap(225, 15);
        assertEquals(Settings.SCREEN_PAUSE, game.activeScreen);
        assertEquals(0xFFFFFF, Emulator.pixel(Emulator.paint(), 5, 50));
        // Sound is one shared setting, so the main menu's first item changes with it.
        Emulator.tap(177, 85);
        assertTrue(!PauseMenu.soundOn);
        assertEquals("Sound On", Emulator.midlet.menu.menuItems[0]);
        Emulator.tap(177, 85);
        assertEquals("Sound Off", game.pauseMenu.labels[2]);
        int climbed = Settings.climbScroll;
        int fallSpeed = get("fallSpeed");
        Emulator.tap(55, 65);
        assertEquals(Settings.SCREEN_GAME, game.activeScreen);
        // A change in fallSpeed shows the game thread has started running again after Resume.
        Emulator.waitFor(() -> fallSpeed != (Integer) Emulator.get(game, "fallSpeed"));
        assertTrue(climbed > 0 && Settings.climbScroll >= climbed);
    }

    @Test
    public void e_pauseThenMainMenuEndsTheRun() throws Exception
    {
        Emulator.tap(225, 15);
        Emulator.tap(177, 150);
        assertTrue(Emulator.isMenu());
        assertEquals(0, Emulator.midlet.menu.state);
        // The canvas is hidden once the menu is shown, so hideNotify clears the loop.
        assertNull(Emulator.get(game, "loop"));
    }

    @Test
    public void f_fallingEndsTheGameThenReplayAndSubmit() throws Exception
    {
        pickLevel(1);
        holdLoop();
        ImageAssets.score = 10000;
        // Gravity makes the fall 11, which takes bunnyY to height + 6, past the bottom edge, so
        // the game ends and 10000 becomes the best score of level 1.
        Emulator.set(game, "bunnyY", game.height - 5);
        Emulator.set(game, "fallSpeed", 10);
        game.update();
        assertEquals(Settings.SCREEN_OVER, game.activeScreen);
        assertEquals(10000, Settings.levelOneScore);
        assertEquals(0x263238, Emulator.pixel(Emulator.paint(), 20, 160));
        // Lands on the Replay button, whose top edge is at y 150.
        Emulator.tap(120, 170);
        assertEquals(Settings.SCREEN_GAME, game.activeScreen);
        assertEquals(0, ImageAssets.score);
        // Replay starts a new thread, which has to be held again.
        holdLoop();
        ImageAssets.score = 321;
        Emulator.set(game, "bunnyY", game.height + 1);
        Emulator.set(game, "fallSpeed", 0);
        // The best score stays 10000 because 321 is lower.
        game.update();
        // Lands on the Submit button, whose top edge is at y 250; the score is kept so it can be
        // sent.
        Emulator.tap(120, 270);
        assertSame(Emulator.midlet.menu.scoreScreen, Emulator.current());
        assertEquals(0, Emulator.midlet.menu.scoreScreen.state);
        assertEquals(321, ImageAssets.score);
        assertEquals(10000, Settings.levelOneScore);
        Emulator.tap(25, 305);
    }

    @Test
    public void g_levelsUnlockAtTheirThresholdsAndLevelTwoHasCrackBricks() throws Exception
    {
        // One point short of the unlock threshold given in the alert's message.
        Settings.levelTwoScore = 14999;
        pickLevel(3);
        assertEquals("Score at least 15000 in the second level to unlock this level.", ((Alert) Emulator.current()).getString());
        Emulator.waitFor(Emulator::isMenu);
        // A drag that scrolls the list and ends over a tile starts no level.
        Emulator.display().pointerPressed(120, 205);
        Emulator.paint();
        Emulator.display().pointerDragged(120, 215);
        Emulator.paint();
        Emulator.display().pointerDragged(120, 195);
        Emulator.paint();
        Emulator.display().pointerReleased(120, 195);
        Emulator.paint();
        assertTrue(Emulator.isMenu());
        // A plain tap on tile 2 (y 205) starts level 2.
        Emulator.tap(120, 205);
        assertSame(game, Emulator.current());
        assertEquals(LevelMenu.LEVEL_1, LevelMenu.currentLevel);
        holdLoop();
        // Each level-up takes one more row off screen, even when the pick is the largest it can be.
        Emulator.set(game.scroller, "random", new Random()
        {
            // Always gives the largest value in range.
            public int nextInt(int bound)
            {
                return bound - 1;
            }
        });
        // Each render here scrolls the stack 40 pixels; the loop stops after 1000 steps at most.
        for (int step = 0; step < 1000 && game.scroller.tiles[8] != game.scroller.secCrackSprite; step++)
        {
            Settings.climbScroll += 40;
            game.render();
        }
        assertSame(game.scroller.secCrackSprite, game.scroller.tiles[8]);
        assertEquals("[2, 4, 6, 7, 8, 9, 5]", Emulator.get(game.scroller, "laneList").toString());
        // Landing on a crack brick moves it from frame 0 to frame 1.
        dropOnto(game.scroller.secCrackSprite, 10);
        assertEquals(1, game.scroller.secCrackSprite.getFrame());
    }
}
