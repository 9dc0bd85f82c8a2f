package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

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
}
