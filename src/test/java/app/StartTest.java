/*
 * Starts the game with no status server and checks the first screen: images are loaded, the main
 * menu is at state 0 and the play button's colour is at (120, 130). It also checks that the top of
 * the screen lacks the banner colour and that the options hold only four items.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdManager;

public class StartTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Emulator.start(null);
    }

    @Test
    public void reachesTheMainMenuWithItsImages() throws Exception
    {
        assertNotNull(ImageAssets.splash);
        assertEquals(0, Emulator.midlet.menu.state);
        // The play button's placeholder is painted where the main menu places it.
        assertEquals(0xE53935, Emulator.pixel(Emulator.paint(), 120, 130));
    }

    @Test
    public void withNoStatusServerThereAreNoAdsAndTheShortOptions() throws Exception
    {
        assertFalse(AdManager.isActive());
        assertNotEquals(0xD0D0F0, Emulator.pixel(Emulator.paint(), 120, 5));
        // Without a status reply, Reset Score, Free App and Remove Ads are all left out.
        assertArrayEquals(new String[] {"Sound Off", "Vib. Off", "Main Menu", "About"}, Emulator.menuItems());
    }
}
