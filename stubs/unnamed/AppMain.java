/*
 * Stand-in for the ads SDK's worker. With no ad network, the banner taps that it is handed are
 * only recorded, and only while the SDK runs.
 */
package unnamed;

import java.util.Vector;

final class AppMain {
	static boolean running;
	static Vector taps = new Vector();
	private String banner;

	AppMain(String banner) {
		this.banner = banner;
	}

	static void process(AppMain owner) {
		taps.addElement(owner.banner);
	}
}
