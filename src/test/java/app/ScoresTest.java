/*
 * Runs the score flow in name order, a_ to f_, on one game, and each test builds on what the
 * earlier ones left in the local store and on the server. So b_ expects an empty local list, d_
 * expects amy from b_ and bob from c_, and f_ stops the server last. Screens are reached by taps,
 * some placed from the font heights that boot measures, and results are read from fields of the
 * score canvas.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.StubServer;

/** High scores and the submit form, against the score server stand-in (no ads). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoresTest
{
    private static ScoreCanvas scores;
    /**
     * The y of the name row: 95, plus the heights of a large bold and a medium plain monospace
     * line, plus 10. With heights of 20 and 15 this is 140, so the taps follow the device's fonts.
     */
    private static int nameY;

    @BeforeClass
    public static void boot() throws Exception
    {
        Emulator.start(new StubServer(false, false, false));
        scores = Emulator.midlet.menu.scoreScreen;
        nameY = 95 + Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE).getHeight()
            + Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM).getHeight() + 10;
    }

    /** Opens the submit form for a score, as the game-over screen does, and enters the name. */
    private static void submitForm(int score, String name) throws Exception
    {
        // The score is set through the static ImageAssets.score, and the canvas is put back to
        // state 0 before it is shown, so each call starts the form afresh whatever an earlier test
        // left.
        ImageAssets.score = score;
        scores.state = 0;
        Emulator.midlet.display.setCurrent(scores);
        // 17 below the name row opens the name field, and Save then takes the text set on it.
        Emulator.tap(120, nameY + 17);
        scores.nameField.setString(name);
        Emulator.command("Save");
    }

    /** Taps Local (0), Global (1) or Both (2) and waits for the main menu. */
    private static void send(int mode) throws Exception
    {
        // The three buttons sit 45 apart from nameY + 70, so Both (2) is at nameY + 160. The main
        // menu may come only after the send, so the test waits for it.
        Emulator.tap(120, nameY + 70 + mode * 45);
        Emulator.waitFor(Emulator::isMenu);
    }

    /** Opens High Score from the main menu, on the global list when asked. */
    private static String[] list(boolean global) throws Exception
    {
        Emulator.tap(210, 230);
        assertSame(scores, Emulator.current());
        if (global)
        {
            // (170, 95) switches to the global list, which loads while busy is true, so the names
            // are read only once busy is false.
            Emulator.tap(170, 95);
            Emulator.waitFor(() -> Boolean.FALSE.equals(get("busy")));
        }
        return (String[]) get("names");
    }

    private static Object get(String field)
    {
        return Emulator.get(scores, field);
    }

    private static void back() throws Exception
    {
        Emulator.tap(25, 305);
        assertTrue(Emulator.isMenu());
    }

    @Test
    public void a_nameMustHaveOneToFourteenCharacters() throws Exception
    {
        // A name of spaces alone and one of fifteen characters both get the same alert. Fourteen
        // characters are accepted, kept in playerName, and the canvas stays shown.
        submitForm(1234, "  ");
        assertEquals("Please Enter Name", ((Alert) Emulator.current()).getString());
        Emulator.dismiss();
        scores.nameField.setString("fifteen letters");
        Emulator.command("Save");
        assertEquals("Please Enter Name", ((Alert) Emulator.current()).getString());
        Emulator.dismiss();
        scores.nameField.setString("fourteen chars");
        Emulator.command("Save");
        assertSame(scores, Emulator.current());
        assertEquals("fourteen chars", scores.playerName);
        Emulator.tap(25, 305);
        assertTrue(Emulator.isMenu());
    }

    @Test
    public void b_localSavesAndTheLocalListShowsIt() throws Exception
    {
        // The list starts empty because a_ only opened the form. After Local (0), amy alone is
        // listed.
        assertEquals(0, list(false).length);
        back();
        submitForm(1234, "amy");
        send(0);
        assertArrayEquals(new String[] {"amy"}, list(false));
        back();
    }

    @Test
    public void c_globalSendsAndTheGlobalListShowsIt() throws Exception
    {
        // Global (1) sends bob's 300 to the server only, so only the global list holds him.
        submitForm(300, "bob");
        send(1);
        assertArrayEquals(new String[] {"bob"}, list(true));
        back();
    }

    @Test
    public void d_bothSavesAndSendsAndEachListGoesHighestFirst() throws Exception
    {
        // 5000 is the best score so far, so cy heads both lists: above amy's 1234 locally and
        // above bob's 300 on the server. The scores field, read after the global list, holds the
        // global scores.
        submitForm(5000, "cy");
        send(2);
        assertArrayEquals(new String[] {"cy", "amy"}, list(false));
        assertArrayEquals(new String[] {"cy", "bob"}, list(true));
        assertArrayEquals(new String[] {"5000", "300"}, (String[]) get("scores"));
        back();
    }

    @Test
    public void e_localListIsOrderedByScore() throws Exception
    {
        RecordStore store = RecordStore.openRecordStore("Score_DB_Easy_#&&22", true);
        // A two-byte length of 1, the name z, then 0x1388, which is 5000, as the assertions below
        // confirm.
        byte[] record = {0, 1, 'z', 0, 0, 0x13, (byte) 0x88};
        store.addRecord(record, 0, record.length);
        store.closeRecordStore();
        ScoreStore local = new ScoreStore();
        local.load();
        // z ties cy at 5000 and is listed first, though it was stored later.
        assertArrayEquals(new String[] {"z", "cy", "amy"}, local.names);
        assertArrayEquals(new int[] {5000, 5000, 1234}, local.scores);
    }

    @Test
    public void f_globalListWithTheServerDownIsAConnectionError() throws Exception
    {
        // With the server stopped, list(true) still returns, so busy ends false after the failed
        // request, and the alert is left showing.
        Emulator.server.stop();
        list(true);
        assertEquals("Connection Error", ((Alert) Emulator.current()).getString());
    }
}
