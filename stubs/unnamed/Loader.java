/*
 * Stand-in for the ads SDK's banner loader. There is no ad network here, so a banner is a blank
 * placeholder: loading it marks the banner ready, refreshing it moves on to the next number.
 */
package unnamed;

final class Loader implements Refresher {
	static boolean loaded;
	static int number;

	static void load(Loader loader) {
		loader.refresh();
		loaded = true;
	}

	public final void refresh() {
		number++;
	}
}
