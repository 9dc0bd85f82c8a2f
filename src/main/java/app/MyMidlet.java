package app;

import unnamed.Scheduler;

/**
 * The start: shows the splash, loads the images, creates the menus and, once the splash has shown
 * its logo and its picture and the ads SDK knows the app's status, shows the main menu.
 */
public final class MyMidlet extends Scheduler implements Runnable
{
    MenuScreen menu;
    private SplashCanvas splash;

    protected final void startApp()
    {
        // startApp runs again after a pause. The null check keeps a second splash and a second
        // loader thread from being made.
        if (splash == null)
        {
            splash = new SplashCanvas(this);
            display.setCurrent(splash);
            new Thread(this).start();
        }
    }

    public final void run()
    {
        new ImageAssets();
        ImageAssets.loadThemeImages();
        ImageAssets.loadCloudImages();
        ImageAssets.loadGameOverImages();
        menu = new MenuScreen(this);
        try
        {
            // The splash's first paint starts the SDK; paints 2 to 4 show the logo, 5 to 8 the picture.
            for (int i = 2; i <= 8; i++)
            {
                Thread.sleep(500);
                splash.repaint();
            }
            // Polls every 100 ms with no time limit, so the menu is never shown before
            // statusChecked turns true.
            while (!statusChecked)
            {
                Thread.sleep(100);
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt leaves the splash up and never shows the menu.
            return;
        }
        menu.buildMenu();
        display.setCurrent(menu);
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(boolean unconditional)
    {
    }
}
