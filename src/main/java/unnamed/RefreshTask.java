/*
 * TimerTask that calls refresh on its Refresher each time its Timer fires it.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	private Refresher refresher;
	
	public RefreshTask(Refresher refresher) {
		this.refresher = refresher;
	}
	
	public final void run() {
		refresher.refresh();
	}

}
