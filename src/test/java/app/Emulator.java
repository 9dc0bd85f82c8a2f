package app;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import server.StubServer;

/**
 * Starts the game in MicroEmulator with no window, once per test JVM (each test class runs in a
 * JVM of its own), beside the stand-in status and score server, and acts on it as a player.
 */
public final class Emulator
{
    public static StubServer server;
    public static MyMidlet midlet;

    /** Boots the MIDlet against a server with the given status; null runs with no server. */
    public static void start(StubServer status) throws Exception
    {
        // A fresh home directory means the record stores and the emulated file system start empty
        // on every run.
        File home = Files.createTempDirectory("home").toFile();
        new File(home, ".microemulator/filesystem/c").mkdirs();
        System.setProperty("user.home", home.getPath());
        System.setProperty("fileconn.dir.photos", "file:///c/");
        // All HTTP goes through a proxy on this machine. With no server, port 9 (the discard port)
        // is used so that requests fail. Otherwise start(0)'s result becomes the proxy port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(status == null ? 9 : status.start(0)));
        server = status;
        // The system class loader means the tests read the same static fields as the game, such as
        // Settings.climbScroll and ImageAssets.score.
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
            "--impl", "org.microemu.cldc.file.FileSystem", "--appclassloader", "system", "app.MyMidlet"});
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != null);
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        // The MIDlet exists before its menu does, so this waits until the splash has ended and the
        // menu is current.
        waitFor(() -> midlet.menu != null && current() == midlet.menu);
    }

    public static boolean isMenu()
    {
        return current() == midlet.menu;
    }

    public static String[] menuItems()
    {
        return midlet.menu.menuItems;
    }

    public static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    public static Displayable current()
    {
        return display().getCurrent();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // At most 200 polls of 50 ms each, so the limit is 10 seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean())
        {
            throw new AssertionError("timed out; showing " + current());
        }
    }

    /** A press and a release at x, y, with the screen painted in between, as a finger gives. */
    public static void tap(int x, int y) throws InterruptedException
    {
        display().pointerPressed(x, y);
        // The screen is painted between the press and the release, so paint code that runs on a
        // press runs here too.
        paint();
        display().pointerReleased(x, y);
        paint();
    }

    public static void key(int keyCode) throws InterruptedException
    {
        display().keyPressed(keyCode);
        paint();
    }

    /** Paints the current screen and returns the picture. */
    public static Image paint() throws InterruptedException
    {
        // The pause gives the game thread and pending repaints time to settle before the picture
        // is taken.
        Thread.sleep(250);
        Image screen = Image.createImage(240, 320);
        Graphics g = screen.getGraphics();
        display().paint(g);
        return screen;
    }

    public static int pixel(Image screen, int x, int y)
    {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The alpha byte is dropped, so callers compare plain 0xRRGGBB values.
        return rgb[0] & 0xFFFFFF;
    }

    /** Dismisses the alert on show, as its Done key does. */
    public static void dismiss() throws InterruptedException
    {
        display().commandAction(Alert.DISMISS_COMMAND, current());
        Thread.sleep(100);
    }

    /** Gives the current screen's command of that label to its listener, as a soft key would. */
    public static void command(String label) throws Exception
    {
        Displayable d = current();
        // The command list is not public on Displayable, so it is read through reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(d))
        {
            if (((Command) c).getLabel().equals(label))
            {
                display().commandAction((Command) c, d);
                Thread.sleep(100);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d);
    }

    /** Reads a private field, for what the screen shows only as pixels. */
    public static Object get(Object owner, String name)
    {
        try
        {
            // getDeclaredField looks only at the owner's own class, not its superclasses.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
