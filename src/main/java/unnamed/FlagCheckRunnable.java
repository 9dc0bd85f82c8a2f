/*
 * Runnable that calls Scheduler.checkFlag on its Scheduler only when the static Scheduler.flagSet
 * is true at run time.
 */
package unnamed;

final class FlagCheckRunnable implements Runnable {
    private Scheduler app;
    
    FlagCheckRunnable(Scheduler midlet) {
        app = midlet;
    }
    public final void run() {
        synchronized (this) {
        	if(Scheduler.flagSet) {
        		Scheduler.checkFlag(app);        		
        	}
        }
    }
}
