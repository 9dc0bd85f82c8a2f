/*
 * Stand-in for the ads and app-status SDK's front, which the game calls (the real SDK is an ad
 * and billing service and is not rebuilt here). Banners are blank placeholders, taps are only
 * recorded, and the billing stand-in answers unpaid. The menu, score and pause screens name the
 * same banner calls differently; each name below leads to the one thing it stands for.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

public final class AdManager {
	static Scheduler app;
	static Loader loader;
	static boolean active, freeApp, removeAdsOffered;
	/** The billing stand-in's answer: unpaid, unless a test sets it. */
	static boolean paid;
	static int interval = 30;
	private static int width, topY, bottomY, topHeight = 50, bottomHeight = 50;
	private static boolean topPressed, bottomPressed;

	public static void start() {
		AppMain.running = true;
		new Thread(new AppInitRunnable(app)).start();
	}

	public static boolean isActive() {
		return active;
	}

	/** A banner is ready once the loader has loaded it. */
	public static boolean isReady() {
		return active && Loader.loaded;
	}

	public static boolean isAdReady() {
		return isReady();
	}

	public static boolean isLoaded() {
		return isReady();
	}

	public static boolean hasFreeApp() {
		return freeApp;
	}

	public static boolean hasRemoveAds() {
		return removeAdsOffered;
	}

	public static String getHighlightedItem() {
		return freeApp ? "Free App" : null;
	}

	public static int getInterval() {
		return interval;
	}

	public static void refresh(boolean hidden) {
		if (!hidden && loader != null) {
			new RefreshTask(loader).run();
		}
	}

	public static boolean keepsTimerRunning() {
		return false;
	}

	/** The top banner's top edge is at top, the bottom banner's bottom edge at bottom. */
	public static void setBounds(int screenWidth, int screenHeight, int top, int bottom) {
		width = screenWidth;
		topY = top;
		bottomY = bottom - bottomHeight;
	}

	public static void layoutBanners(int screenWidth, int screenHeight, int top, int bottom) {
		setBounds(screenWidth, screenHeight, top, bottom);
	}

	public static int getBannerWidth() {
		return width;
	}

	public static int getSecondBannerWidth() {
		return width;
	}

	public static int getBannerHeight() {
		return topHeight;
	}

	public static int topBarHeight() {
		return topHeight;
	}

	public static int topHeight() {
		return topHeight;
	}

	public static int getSecondBannerHeight() {
		return bottomHeight;
	}

	public static int bottomBarHeight() {
		return bottomHeight;
	}

	public static int bottomHeight() {
		return bottomHeight;
	}

	public static int topOffset() {
		return topY;
	}

	public static int topY() {
		return topY;
	}

	public static int bottomOffset() {
		return bottomY;
	}

	public static int bottomY() {
		return bottomY;
	}

	public static void setBannerSize(int w, int h) {
		width = w;
		topHeight = h;
	}

	public static void setSecondBannerSize(int w, int h) {
		width = w;
		bottomHeight = h;
	}

	public static void slideTop(int y, int h) {
		topY = y;
		topHeight = h;
	}

	public static void moveTop(int y, int h) {
		slideTop(y, h);
	}

	public static void slideBottom(int y, int h) {
		bottomY = y;
		bottomHeight = h;
	}

	public static void moveBottom(int y, int h) {
		slideBottom(y, h);
	}

	public static void paintBanner(Graphics g) {
		paint(g, topY, topHeight, topPressed);
	}

	public static void paintTop(Graphics g) {
		paintBanner(g);
	}

	public static void drawTop(Graphics g) {
		paintBanner(g);
	}

	public static void paintSecondBanner(Graphics g) {
		paint(g, bottomY, bottomHeight, bottomPressed);
	}

	public static void paintBottom(Graphics g) {
		paintSecondBanner(g);
	}

	public static void drawBottom(Graphics g) {
		paintSecondBanner(g);
	}

	private static void paint(Graphics g, int y, int h, boolean pressed) {
		if (isReady()) {
			g.setColor(pressed ? 0x9090C0 : 0xD0D0F0);
			g.fillRect(0, y, width, h);
			g.setColor(0);
			g.drawString("Ad " + Loader.number, width / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public static void setTopAdPressed(boolean pressed) {
		topPressed = pressed;
	}

	public static void setTopPressed(boolean pressed) {
		topPressed = pressed;
	}

	public static void setBottomAdPressed(boolean pressed) {
		bottomPressed = pressed;
	}

	public static void setBottomPressed(boolean pressed) {
		bottomPressed = pressed;
	}

	public static void onTopAdClicked() {
		new Thread(new GuardedRunnable(new AppMain("top"))).start();
	}

	public static void onTopTap() {
		onTopAdClicked();
	}

	public static void onBottomAdClicked() {
		new Thread(new GuardedRunnable(new AppMain("bottom"))).start();
	}

	public static void onBottomTap() {
		onBottomAdClicked();
	}

	public static Displayable getExitScreen() {
		Alert exit = new Alert("Exit", "Do you want to exit?", null, AlertType.CONFIRMATION);
		exit.setTimeout(Alert.FOREVER);
		exit.addCommand(app.yesCommand);
		exit.addCommand(app.backCommand);
		exit.setCommandListener(app);
		return app.own(exit);
	}

	public static void showExitScreen(Displayable exit) {
		app.display.setCurrent(exit);
	}

	public static void showAbout() {
		app.display.setCurrent(app.own(new PrivacyPolicyForm(app)));
	}

	public static void showFreeApp() {
		Form freeAppForm = new Form("Free App");
		freeAppForm.append("A free app is on offer. This stand-in has no app store to get it from.");
		freeAppForm.addCommand(app.backCommand);
		freeAppForm.setCommandListener(app);
		app.display.setCurrent(app.own(freeAppForm));
	}

	/** Asks the billing stand-in; while it answers unpaid, the ads stay. */
	public static void removeAds() {
		active = active && !paid;
		Alert note = new Alert("Remove Ads", paid ? "Ads removed." : "Payment not made: the ads stay.", null, AlertType.INFO);
		note.setTimeout(2000);
		app.display.setCurrent(note, app.display.getCurrent());
	}

	public static void showScreen(Displayable d) {
		app.display.setCurrent(d);
	}
}
