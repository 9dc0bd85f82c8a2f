/*
 * Runnable that passes its stored Loader to the static Loader.load when run.
 */
package unnamed;

final class LoaderRunnable implements Runnable {
    private Loader loader;
    
    LoaderRunnable(Loader loader) {
        this.loader = loader;
    }
    public final void run() {
        Loader.load(loader);
    }
}
