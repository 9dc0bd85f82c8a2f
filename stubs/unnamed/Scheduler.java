/*
 * Stand-in for the ads and app-status SDK's MIDlet base (the SDK core is not part of this
 * project). It holds the Display, asks the status server stand-in for the app's status, applies
 * it to AdManager, and ends the program from the SDK's exit screen.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public abstract class Scheduler extends MIDlet implements CommandListener {
	static final String STATUS_URL = "http://status.example/java/status.aspx?duc=";
	/** Entry positions in the status reply, in document order. */
	static final int OFFSET = 1, DUC = 2, ADS_ID = 5, BUY_APP_STATUS = 7, FREE_APP_STATUS = 8, ENTRY_COUNT = 11;
	static boolean flagSet;
	/** True once the status request is over, whether the server answered or not. */
	protected static boolean statusChecked;
	static Vector status = new Vector();
	public Display display;
	private Displayable previous;
	final Command yesCommand = new Command("Yes", Command.EXIT, 1);
	final Command backCommand = new Command("Back", Command.BACK, 2);

	protected Scheduler() {
		display = Display.getDisplay(this);
		AdManager.app = this;
	}

	/** Remembers the current screen, so that goBack returns to it from the SDK's screen d. */
	final Displayable own(Displayable d) {
		previous = display.getCurrent();
		return d;
	}

	public final void goBack() {
		display.setCurrent(previous);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == yesCommand) {
			AppMain.running = false;
			notifyDestroyed();
		} else {
			goBack();
		}
	}

	/** Sends the saved key with the status request; a first run keeps the key that the reply gives. */
	static void initApp(Scheduler app) {
		RegFileStore store = new RegFileStore(app);
		String key = store.readKey();
		String reply = request(STATUS_URL + (key == null ? "" : key));
		if (reply != null) {
			StatusParser parser = new StatusParser(app);
			parser.parse(reply);
			if (parser.entries.size() == ENTRY_COUNT) {
				status = parser.entries;
				if (key == null) {
					store.writeKey((String) status.elementAt(DUC));
				}
				flagSet = true;
			}
		}
		new FlagCheckRunnable(app).run();
		statusChecked = true;
	}

	static void checkFlag(Scheduler app) {
		AdManager.active = "1".equals(status.elementAt(ADS_ID)) && !AdManager.paid;
		AdManager.removeAdsOffered = "1".equals(status.elementAt(BUY_APP_STATUS));
		AdManager.freeApp = "1".equals(status.elementAt(FREE_APP_STATUS));
		AdManager.interval = Integer.parseInt((String) status.elementAt(OFFSET));
		if (AdManager.active) {
			AdManager.loader = new Loader();
			new Thread(new LoaderRunnable(AdManager.loader)).start();
		}
	}

	/** The reply's body, or null when the server cannot be reached. */
	private static String request(String url) {
		try {
			HttpConnection c = (HttpConnection) Connector.open(url);
			InputStream in = c.openInputStream();
			StringBuffer body = new StringBuffer();
			for (int b = in.read(); b != -1; b = in.read()) {
				body.append((char) b);
			}
			in.close();
			c.close();
			return body.toString();
		} catch (Exception e) {
			System.out.println("No app status: " + e);
			return null;
		}
	}
}
