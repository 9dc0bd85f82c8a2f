/*
 * Boots the game against a server that offers ads, Free App and Remove Ads, waits for the first
 * banner, then runs the tests in name order, because later tests depend on earlier state. g_ reads
 * the key from the first status reply, h_ turns every offer off and then turns ads back on, and z_
 * ends the midlet, so it must run last. Each options test closes with a tap at (55, 180) to return
 * to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import app.Emulator;
import server.StubServer;

/** The ads SDK stand-in, started against a status server that offers ads, Free App and Remove Ads. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SdkTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Emulator.start(new StubServer(true, true, true));
        // isReady needs an active status and a loaded banner, so a_ can paint the banners right
        // away.
        Emulator.waitFor(AdManager::isReady);
    }

    /** Opens the options menu from the main menu. */
    private static void options() throws Exception
    {
        Emulator.tap(30, 70);
    }

    @Test
    public void a_statusTurnsOnBannersAndTheOffersInTheOptions() throws Exception
    {
        assertTrue(AdManager.isActive());
        // The banner colour at y 5 and at y 310 shows that both the top and the bottom banner are
        // painted.
        assertEquals(0xD0D0F0, Emulator.pixel(Emulator.paint(), 120, 5));
        assertEquals(0xD0D0F0, Emulator.pixel(Emulator.paint(), 120, 310));
        options();
        // These are the four items StartTest sees, plus Reset Score, Free App and Remove Ads.
        assertEquals(Arrays.asList("Sound Off", "Vib. Off", "Reset Score", "Main Menu", "Free App", "About", "Remove Ads"),
            Arrays.asList(Emulator.menuItems()));
        Emulator.tap(55, 180);
    }

    @Test
    public void b_aboutShowsThePolicyAndOkReturns() throws Exception
    {
        options();
        Emulator.tap(170, 135);
        assertTrue(Emulator.current() instanceof PrivacyPolicyForm);
        // The policy form's command is named in lower case.
        Emulator.command("ok");
        assertTrue(Emulator.isMenu());
        Emulator.tap(55, 180);
    }

    @Test
    public void c_freeAppOpensAndReturns() throws Exception
    {
        options();
        Emulator.tap(170, 85);
        assertEquals("Free App", ((Form) Emulator.current()).getTitle());
        Emulator.command("Back");
        assertTrue(Emulator.isMenu());
        Emulator.tap(55, 180);
    }

    @Test
    public void d_removeAdsAnswersUnpaidAndTheAdsStay() throws Exception
    {
        options();
        // paid is never set, so the answer is unpaid and active stays true. The alert times out by
        // itself after 2000 ms, hence the wait for the menu.
        Emulator.tap(170, 185);
        assertEquals("Payment not made: the ads stay.", ((Alert) Emulator.current()).getString());
        assertTrue(AdManager.isActive());
        Emulator.waitFor(Emulator::isMenu);
        Emulator.tap(55, 180);
    }

    @Test
    public void f_bannerTapIsHandedToTheSdk() throws Exception
    {
        // The tap is recorded on another thread, so the test waits for "top" to appear.
        Emulator.tap(120, 5);
        Emulator.waitFor(() -> AppMain.taps.contains("top"));
    }

    @Test
    public void g_keyFromTheFirstReplyIsSavedAndSentAfterwards() throws Exception
    {
        // KEY1 is what the server hands out to the first request that has no saved key. A second
        // initApp sends it, and the reply echoes it back as the DUC entry.
        assertEquals("KEY1", new RegFileStore(AdManager.app).readKey());
        Scheduler.initApp(AdManager.app);
        assertEquals("KEY1", Scheduler.status.elementAt(Scheduler.DUC));
        assertEquals("KEY1", new RegFileStore(AdManager.app).readKey());
        // With no photos folder the key is kept in the next media folder that the device names.
        System.clearProperty("fileconn.dir.photos");
        System.setProperty("fileconn.dir.videos", "file:///c/");
        assertEquals("KEY1", new RegFileStore(AdManager.app).readKey());
        // Photos is set again for the tests that follow.
        System.setProperty("fileconn.dir.photos", "file:///c/");
    }

    @Test
    public void h_statusWithoutAdsTurnsThemOff() throws Exception
    {
        StubServer plain = new StubServer(false, false, false);
        // The proxy port sends the next status request to a second server that offers nothing, so
        // initApp turns every offer off.
        System.setProperty("http.proxyPort", String.valueOf(plain.start(0)));
        Scheduler.initApp(AdManager.app);
        plain.stop();
        assertFalse(AdManager.isActive() || AdManager.hasFreeApp() || AdManager.hasRemoveAds());
        // Ads are switched back on by hand for the test that follows.
        AdManager.active = true;
    }

    @Test
    public void z_exitAsksThenEndsTheProgram() throws Exception
    {
        // (20, 240) asks to exit. Back returns to the menu, and Yes ends the midlet, so the bridge
        // no longer holds it.
        Emulator.tap(20, 240);
        Emulator.command("Back");
        assertTrue(Emulator.isMenu());
        Emulator.tap(20, 240);
        Emulator.command("Yes");
        assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
