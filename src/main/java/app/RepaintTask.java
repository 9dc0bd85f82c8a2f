/*
 * Timer task that asks the splash canvas to repaint each time its timer fires it.
 */
package app;

import java.util.TimerTask;

final class RepaintTask extends TimerTask
{
    private SplashCanvas canvas;
    
    public RepaintTask(final SplashCanvas canvas) {
        super();
        this.canvas = canvas;
    }
    
    public final void run() {
        this.canvas.repaint();
    }
}
