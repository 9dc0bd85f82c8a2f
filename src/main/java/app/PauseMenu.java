/*
 * Draws the in-game pause screen: four buttons in two columns, plus top and bottom ad banners when
 * AdManager reports an ad ready. As in the level menu, paint hit-tests the last stored pointer
 * position and sets selectedIndex, and pointerReleased then acts on it. A release first handles
 * taps on either ad strip and on a bottom-right exit zone, then the selected button. The buttons
 * toggle the static sound and vibration flags and copy the new label into the main menu's items,
 * resume the saved screen, or set the game screen's exit flags and show the main menu.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class PauseMenu {
    private Settings owner;
    private int itemWidth;
    private int itemX;
    private int itemY;
    private int itemHeight;
    private int screenWidth;
    private int screenHeight;
    private int pointerX;
    private int pointerY;
    private int selectedIndex;
    private int itemGap;
    /**
     * Always holds the same strings as altLabels; labels is drawn for the highlighted button and
     * altLabels for the rest, and each toggle updates both.
     */
    String[] labels;
    String[] altLabels;
    private Font font;
    /**
     * Static, so the toggles are shared by every PauseMenu and keep their state between pauses.
     */
    public static boolean soundOn = true;
    public static boolean vibrationOn = true;
    
    public PauseMenu(final Settings owner) {
        super();
        this.selectedIndex = 0;
        this.owner = owner;
        this.screenWidth = owner.width;
        this.screenHeight = owner.height;
        // Index order is 0 resume, 1 vibration, 2 sound and 3 main menu, matching the layout: 0
        // and 1 in the left column, 2 and 3 in the right.
        this.labels = new String[4];
        this.altLabels = new String[4];
        this.labels[0] = "Resume";
        this.labels[2] = "Sound Off";
        this.labels[1] = "Vib. Off";
        this.labels[3] = "Main Menu";
        this.altLabels[0] = "Resume";
        this.altLabels[2] = "Sound Off";
        this.altLabels[1] = "Vib. Off";
        this.altLabels[3] = "Main Menu";
        
        this.itemWidth = ImageAssets.buttonUnselected.getWidth();
        this.itemHeight = ImageAssets.buttonUnselected.getHeight();
        this.itemGap = 25;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
    
    public final void paint(final Graphics g) {
        
        g.setColor(0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        // Reset each frame so only a button under the stored pointer becomes selected.
        this.selectedIndex = -1;
        this.itemX = 0;
        // The left column starts at x 0 and y 5 + margin, and each button moves y down by its
        // height plus 25.
        this.itemY = 5 + this.owner.margin;
        g.drawImage(ImageAssets.themeBackground, this.screenWidth / 2, this.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        
        for (int i = 0; i < this.altLabels.length; ++i) {
            
            
            if (this.pointerX > this.itemX && this.pointerX < this.itemX + this.itemWidth && this.pointerY > this.itemY && this.pointerY < this.itemY + this.itemHeight) {
                this.selectedIndex = i;
                g.drawImage(ImageAssets.buttonSelected, this.itemX, this.itemY, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xCE9100);
                g.setFont(this.font);
                // Centres the label inside the button; anchor 20 is Graphics.TOP | Graphics.LEFT.
                g.drawString(this.labels[i], this.itemX + this.itemWidth / 2 - this.font.stringWidth(this.labels[i]) / 2, this.itemY + (this.itemHeight / 2 - this.font.getHeight() / 2), 20);
            }
            else {
                g.drawImage(ImageAssets.buttonUnselected, this.itemX, this.itemY, Graphics.TOP | Graphics.LEFT);
                g.setColor(0x392C6);
                g.setFont(this.font);
                g.drawString(this.altLabels[i], this.itemX + this.itemWidth / 2 - this.font.stringWidth(this.altLabels[i]) / 2, this.itemY + (this.itemHeight / 2 - this.font.getHeight() / 2), 20);
            }
            
            this.itemY += this.itemHeight + this.itemGap;
            
            // Second column starts after the first two buttons
            if (i == 1) {
                // With itemWidth 100 the right column starts at x 100 + 25 / 2 = 112, since the
                // division is integer, and at y 25 + margin.
                this.itemX = this.itemWidth + this.itemGap  / 2;
                this.itemY = this.itemGap + this.owner.margin;
            }

        }
        
        // Banners are drawn after the buttons, so they cover any button area they overlap.
        if (AdManager.isAdReady()) {
			AdManager.setBounds(screenWidth, screenHeight, 0,
					screenHeight - 2);
			if (AdManager.topHeight() > 40) {
				AdManager.moveTop(AdManager.topY(), 40);
			}
			AdManager.drawTop(g);
			if (AdManager.bottomHeight() > 40) {
				AdManager.moveBottom(AdManager.bottomY(), 40);
			}
			AdManager.drawBottom(g);
		}
    }
    
    protected final void pointerPressed(final int x, final int y) {
        this.pointerX = x;
        this.pointerY = y;
        // Marks a banner as pressed only when the press falls in the top strip (y below topHeight)
        // or the bottom strip; a press anywhere else clears both marks.
        if(AdManager.isAdReady()) {
			if (this.pointerX > 0 && this.pointerX < screenWidth
					&& this.pointerY > 0
					&& this.pointerY < AdManager.topHeight()) {
				if(AdManager.isAdReady()) {
					AdManager.setTopPressed(true);
				}
			} else if (this.pointerX > 0 && this.pointerX < screenWidth
					&& this.pointerY > (screenHeight - AdManager
							.bottomHeight())
					&& this.pointerY < screenHeight) {
				if(AdManager.isAdReady()) {
					AdManager.setBottomPressed(true);
				}
			} else {
				AdManager.setTopPressed(false);
				AdManager.setBottomPressed(false);
			}
		}
    }
    
    protected final void pointerReleased(final int x, final int y) {
        this.pointerX = x;
        this.pointerY = y;
        // A release inside a strip reports the tap to that banner and clears its pressed mark;
        // these checks do not stop the button handling that follows.
        if (AdManager.isAdReady() && this.pointerX > 0 && this.pointerX < screenWidth && this.pointerY > 0 && this.pointerY < AdManager.topHeight()) {
			if (AdManager.isAdReady()) {
				AdManager.onTopTap();
			}
			AdManager.setTopPressed(false);
		}
		if (AdManager.isAdReady()
				&& this.pointerX > 0 && this.pointerX < screenWidth
				&& this.pointerY > (screenHeight - AdManager.bottomHeight())
				&& this.pointerY < screenHeight) {
			if (AdManager.isAdReady()) {
				AdManager.onBottomTap();
			}
			AdManager.setBottomPressed(false);
		}
        // Bottom-right zone the size of the back button, lifted by the owner's margin; a release
        // there only sets the owner's exit flag and clears its pending screen.
        if (this.pointerX > this.screenWidth - ImageAssets.backButton.getWidth() && this.pointerX < this.screenWidth && this.pointerY > this.screenHeight - ImageAssets.backButton.getHeight() - this.owner.margin && this.pointerY < this.screenHeight - this.owner.margin) {
            this.owner.exitRequested = true;
            this.owner.pendingScreen = null;
        }
        
        System.out.println("inside pointer r");
        // The label names the state a tap switches to: while sound is on it reads Sound Off, and a
        // tap turns sound off and changes it to Sound On.
        if (this.selectedIndex == 2) {
            if (!PauseMenu.soundOn) {
                this.labels[2] = "Sound Off";
                this.altLabels[2] = "Sound Off";
                this.owner.midlet.menu.menuItems[0] = "Sound Off";
                PauseMenu.soundOn = true;
            }
            else if (PauseMenu.soundOn) {
                this.labels[2] = "Sound On";
                this.altLabels[2] = "Sound On";
                this.owner.midlet.menu.menuItems[0] = "Sound On";
                PauseMenu.soundOn = false;
            }
        }
        else if (this.selectedIndex == 1) {
            if (!PauseMenu.vibrationOn) {
                this.labels[1] = "Vib.Off";
                this.altLabels[1] = "Vib.Off";
                this.owner.midlet.menu.menuItems[1] = "Vib.Off";
                PauseMenu.vibrationOn = true;
            }
            else if (PauseMenu.vibrationOn) {
                this.labels[1] = "Vib.On";
                this.altLabels[1] = "Vib.On";
                this.owner.midlet.menu.menuItems[1] = "Vib.On";
                PauseMenu.vibrationOn = false;
            }
        }
        else if (this.selectedIndex == 0) {
            // Restores the screen saved when the game paused, then shows the game canvas again.
            Settings.resumeRequested = true;
            this.owner.activeScreen = this.owner.savedScreen;
            this.owner.midlet.display.setCurrent(this.owner);
        }
        else if (this.selectedIndex == 3) {
            // Flags the game screen held by the main menu's level menu to exit, then returns the
            // main menu to its main state and shows it.
            this.owner.midlet.menu.levelMenu.gameScreen.exitRequested = true;
            this.owner.midlet.menu.levelMenu.gameScreen.pendingScreen = null;
            this.owner.midlet.menu.state = this.owner.midlet.menu.stateMain;
            this.owner.midlet.menu.midlet.display.setCurrent(this.owner.midlet.menu);
        }
        
        
        // Clears the selection and moves the pointer off-screen, so a repaint with no new press
        // highlights nothing.
        this.selectedIndex = -1;
        this.pointerX = -10;
        this.pointerY = -10;
    }
}
