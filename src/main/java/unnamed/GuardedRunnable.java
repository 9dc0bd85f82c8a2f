/*
 * Runs AppMain.process on the stored owner, but only while AppMain.running is set.
 */
package unnamed;

final class GuardedRunnable implements Runnable {

    private AppMain owner;

    GuardedRunnable(AppMain owner) {

        this.owner = owner;
    }

    public final void run() {

        // The lock is this instance, so only concurrent runs of the same object are serialized.
        synchronized(this) {

            if(AppMain.running) {

                AppMain.process(owner);
            }
        }
    }
}
