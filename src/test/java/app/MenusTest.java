/*
 * Drives the options menu, the local score reset and the help screen of one game that boot starts
 * once, with taps at screen coordinates and reads of fields on the menu, the pause menu and the
 * score screen. The three tests share that one running midlet and have no fixed order, so each of
 * them ends back on the main menu (state 0) for whichever test runs next.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import server.StubServer;

/** Options and help, with a status that offers Free App but no ads, so that Reset Score is listed. */
public class MenusTest
{
    private static MenuScreen menu;

    @BeforeClass
    public static void boot() throws Exception
    {
        Emulator.start(new StubServer(false, true, false));
        menu = Emulator.midlet.menu;
    }

    /**
     * The pause menu is reached through the level menu's game screen, so its labels can be checked
     * without starting a game.
     */
    private static PauseMenu pauseMenu()
    {
        return menu.levelMenu.gameScreen.pauseMenu;
    }

    @Test
    public void soundAndVibrationTogglesKeepBothMenusInStep() throws Exception
    {
        // (30, 70) opens the options from the main menu, and (55, 30) is the sound item there.
        Emulator.tap(30, 70);
        Emulator.tap(55, 30);
        // After sound is turned off, each label names what the next tap would do, and the pause
        // menu's two label sets at index 2 follow it, though the tap was on the options menu.
        assertEquals("Sound On", menu.menuItems[0]);
        assertEquals("Sound On", pauseMenu().labels[2]);
        assertEquals("Sound On", pauseMenu().altLabels[2]);
        assertTrue(!PauseMenu.soundOn);
        Emulator.tap(55, 95);
        assertEquals("Vib. On", menu.menuItems[1]);
        // The pause menu's alternate vibration label has no space, Vib.On, unlike the options
        // item.
        assertEquals("Vib.On", pauseMenu().altLabels[1]);
        assertTrue(!PauseMenu.vibrationOn);
        // A second tap on each item turns both back on, and the labels return to the Off wording.
        Emulator.tap(55, 30);
        Emulator.tap(55, 95);
        assertEquals("Sound Off", pauseMenu().labels[2]);
        assertEquals("Vib. Off", menu.menuItems[1]);
        assertTrue(PauseMenu.soundOn && PauseMenu.vibrationOn);
        // (55, 225) leaves the options for the main menu.
        Emulator.tap(55, 225);
        assertEquals(0, menu.state);
    }

    @Test
    public void resetScoreEmptiesTheLocalListOnYesAndReturnsOnNo() throws Exception
    {
        // Two copies of one record go straight into the easy score store, so the list starts with
        // two entries.
        RecordStore store = RecordStore.openRecordStore("Score_DB_Easy_#&&22", true);
        byte[] record = {0, 3, 'a', 'm', 'y', 0, 0, 1, 0};
        store.addRecord(record, 0, record.length);
        store.addRecord(record, 0, record.length);
        store.closeRecordStore();
        // (210, 230) opens High Score, whose names field then holds both records.
        Emulator.tap(210, 230);
        assertEquals(2, ((String[]) Emulator.get(menu.scoreScreen, "names")).length);
        // Back to the main menu, then options, where (55, 160) asks to reset the scores.
        Emulator.tap(25, 305);
        Emulator.tap(30, 70);
        Emulator.tap(55, 160);
        Emulator.paint();
        // No keeps the scores and stays on the options (state 4), so (55, 160) can be tapped again
        // at once.
        Emulator.command("No");
        assertEquals(4, menu.state);
        Emulator.tap(55, 160);
        Emulator.paint();
        Emulator.command("Yes");
        Emulator.paint();
        // Yes empties the store and shows this alert; its Ok leads to the main menu.
        assertEquals("Score Resets Successfully", ((Alert) Emulator.current()).getString());
        Emulator.command("Ok");
        assertTrue(Emulator.isMenu());
        assertEquals(0, menu.state);
        Emulator.tap(210, 230);
        // No names are left, so both records were removed, not just one.
        assertEquals(0, ((String[]) Emulator.get(menu.scoreScreen, "names")).length);
        Emulator.tap(25, 305);
    }

    @Test
    public void playShowsTheHelpWhichScrollsThenGoesOnToTheLevelPicker() throws Exception
    {
        // (120, 130) is the play button, and it shows the help first.
        Emulator.tap(120, 130);
        assertTrue(Emulator.current() instanceof InfoScreen);
        // Key code -2 scrolls the help down by 12 and -1 scrolls it back to 0; scrollOffset is
        // static, so it is read on the class.
        Emulator.key(-2);
        assertEquals(12, ScrollingText.scrollOffset);
        Emulator.key(-1);
        assertEquals(0, ScrollingText.scrollOffset);
        // (25, 305) leaves the help for the main menu; on a second visit (215, 305) goes on to
        // state 1, the level picker, which (35, 305) leaves for state 0.
        Emulator.tap(25, 305);
        assertTrue(Emulator.isMenu());
        assertEquals(0, menu.state);
        Emulator.tap(120, 130);
        Emulator.tap(215, 305);
        assertTrue(Emulator.isMenu());
        assertEquals(1, menu.state);
        Emulator.tap(35, 305);
        assertEquals(0, menu.state);
        // A lone ">" breaks the line and keeps the words after it whole, also as the last word.
        assertArrayEquals(new String[] {"Bunny", "bricks"}, (String[]) Emulator.get(new ScrollingText("Bunny > bricks", 240, 320), "lines"));
        assertArrayEquals(new String[] {"Bunny"}, (String[]) Emulator.get(new ScrollingText("Bunny >", 240, 320), "lines"));
    }
}
