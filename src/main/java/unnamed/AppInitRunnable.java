/*
 * Runnable that, when run, passes its stored Scheduler to Scheduler.initApp while holding this
 * runnable's lock.
 */
package unnamed;

final class AppInitRunnable implements Runnable {
    private Scheduler app;
    
    AppInitRunnable(Scheduler midlet) {
        app = midlet;
    }
    public final void run() {
        synchronized (this) {
            Scheduler.initApp(app);
        }
    }
}
