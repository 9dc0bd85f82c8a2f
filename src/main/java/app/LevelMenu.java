/*
 * Shows a vertically scrollable list of four level tiles with a back button, and starts the level
 * the player taps. Tiles 2 to 4 get a lock overlay until the previous level's score in Settings
 * reaches a threshold. A press only records the pointer. The next paint hit-tests that point to
 * set selected and refresh the lock flags, and the release then acts on those values. Starting a
 * level records it in the static currentLevel, loads its background at most once per run, prepares
 * the shared Settings game screen and shows it. Drags move the list within fixed scroll limits.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LevelMenu {
    private MenuScreen owner;
    private int pointerY;
    
    /**
     * Tile index found under the pointer by the most recent paint (1 to 4), or -1 when none was
     * hit; pointerReleased acts on this value, not on its own coordinates.
     */
    public int selected = 0;
    /**
     * Tile i starts level value i - 1, so tile 1 stores LEVEL_0 in currentLevel and tile 4 stores
     * LEVEL_3.
     */
    public static int LEVEL_0 = 0;
    public static int LEVEL_1 = 1;
    public static int LEVEL_2 = 2;
    public static int LEVEL_3 = 3;
    private int pointerStartY;
    private int itemWidth;
    private int itemSpacing;
    private int itemHeight;
    private int menuY;
    private int itemCount;
    private int screenWidth;
    private int screenHeight;
    /**
     * Offset added to every tile's drawn y and hit box; pointerDragged keeps it between -180 and
     * 60.
     */
    int scrollY;
    Settings gameScreen;
    /**
     * Stays true until the first release, gating the one-time image loading and sprite creation
     * for the game screen's scroller.
     */
    private boolean firstVisit;
    /**
     * Recomputed by every paint from the Settings scores, so a release sees the lock state of the
     * last frame drawn.
     */
    private boolean level2Locked;
    private boolean level3Locked;
    private boolean level4Locked;
    private int lockWidth;
    
     public static int currentLevel;
    /**
     * Static so they outlast this instance; each level's background loader runs only on the first
     * start of that level.
     */
    private static boolean level1Loaded = false;
    private static boolean level2Loaded;
    private static boolean level3Loaded;
    private static boolean level4Loaded;
    private int pointerX;
    
    
    LevelMenu(MenuScreen owner, final int width, final int height) {
        super();
        this.owner = owner;
        this.selected = 0;
        // The paint loop starts at 1, so a count of 5 draws tiles 1 to 4 and themeTiles[0] is
        // never drawn here.
        this.itemCount = 5;
        this.screenWidth = width;
        this.screenHeight = height;
        this.itemSpacing = 15;
        this.scrollY = 0;
        this.firstVisit = true;
        this.gameScreen = new Settings(owner.midlet);
        
        owner.scoreStore.load();
        this.level2Locked = false;
        this.level3Locked = false;
        this.level4Locked = false;
    }
    
    public final void paint(final Graphics g) {
        // Tile 1's size is used for the position and hit box of every tile.
        this.itemWidth = ImageAssets.themeTiles[1].getWidth();
        this.itemHeight = ImageAssets.themeTiles[1].getHeight();
        this.lockWidth = ImageAssets.levelLockedImage.getWidth();
        final int lockHeight = ImageAssets.levelLockedImage.getHeight();
        // menuY restarts each frame at one eighth of the height and grows per tile; with height
        // 320, tile height 50 and spacing 15, tiles sit at y 40, 105, 170 and 235 plus scrollY.
        this.menuY = this.screenHeight / 8;
        
        g.setColor(0);
        g.fillRect(0, 0, this.owner.width, this.owner.height);
        
        // Cleared before the loop so that, if the pointer is over no tile, selected is -1 and a
        // release starts nothing.
        this.selected = -1;
        g.drawImage(ImageAssets.themeBackground, this.owner.width / 2, this.owner.height / 2, Graphics.VCENTER | Graphics.HCENTER);
        
        for (int i = 1; i < this.itemCount; ++i) {
            // Bounds are strict, so a point exactly on a tile edge selects nothing.
            if (this.pointerX > this.screenWidth / 2 - this.itemWidth / 2 && this.pointerX < this.screenWidth / 2 + this.itemWidth / 2 && this.pointerY > this.menuY + this.scrollY && this.pointerY < this.menuY + this.itemHeight + this.scrollY) {
                this.selected = i;
            }
            g.drawImage(ImageAssets.themeTiles[i], this.screenWidth / 2 - this.itemWidth / 2, this.menuY + this.scrollY, Graphics.TOP | Graphics.LEFT);
            if (i >= 2) {
                // A levelOneScore of 9999 locks tile 2 and draws the overlay 5 px below the tile
                // top, while 10000 unlocks it; tiles 3 and 4 use 15000 and 20000 against the
                // second and third level scores.
                if (Settings.levelOneScore < 10000 && i == 2) {
                    this.level2Locked = true;
                    g.drawImage(ImageAssets.levelLockedImage, this.screenWidth / 2 - this.lockWidth / 2, this.menuY + this.scrollY + 5, Graphics.TOP | Graphics.LEFT);
                }
                else if (Settings.levelOneScore >= 10000 && i == 2) {
                    this.level2Locked = false;
                }
                if (Settings.levelTwoScore < 15000 && i == 3) {
                    this.level3Locked = true;
                    g.drawImage(ImageAssets.levelLockedImage, this.screenWidth / 2 - this.lockWidth / 2, this.menuY + this.scrollY + 5, Graphics.TOP | Graphics.LEFT);
                }
                else if (Settings.levelTwoScore >= 15000 && i == 3) {
                    this.level3Locked = false;
                }
                if (Settings.levelThreeScore < 20000 && i == 4) {
                    this.level4Locked = true;
                    g.drawImage(ImageAssets.levelLockedImage, this.screenWidth / 2 - this.lockWidth / 2, this.menuY + this.scrollY + 5, Graphics.TOP | Graphics.LEFT);
                }
                else if (Settings.levelThreeScore >= 20000 && i == 4) {
                    this.level4Locked = false;
                }
            }
            this.menuY += this.itemHeight + this.itemSpacing;
        }
        
        g.drawImage(ImageAssets.topBgPart, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(ImageAssets.bottomBgPart, 0, this.screenHeight - ImageAssets.bottomBgPart.getHeight(), Graphics.TOP | Graphics.LEFT);
        
        // Same zone pointerReleased uses for going back; the highlighted image is drawn while the
        // pointer is inside it.
        if (this.pointerX < 10 + ImageAssets.backButton.getWidth() && this.pointerX > 10 && this.pointerY > this.owner.height - ImageAssets.backButton.getHeight() - this.owner.menuOffset && this.pointerY < this.owner.height - this.owner.menuOffset) {
            g.drawImage(ImageAssets.backSelected, 10, this.owner.height - ImageAssets.backButton.getHeight() - this.owner.menuOffset, Graphics.TOP | Graphics.LEFT);
        }
        else {
            g.drawImage(ImageAssets.backButton, 10, this.owner.height - ImageAssets.backButton.getHeight() - this.owner.menuOffset, Graphics.TOP | Graphics.LEFT);
        }
    }
    
    /**
     * pointerStartY is kept for pointerDragged, which compares each drag point with it to choose
     * the scroll direction.
     */
    protected final void pointerPressed(final int x, final int y) {
        this.pointerStartY = y;
        this.pointerX = x;
        this.pointerY = y;
    }
    
    protected final void pointerReleased(final int x, final int y) {
        // Returns to the main menu state with no main menu item selected; the tile checks below
        // still run on the current selected value.
        if (x < 10 + ImageAssets.backButton.getWidth() && x > 10 && y > this.owner.height - ImageAssets.backButton.getHeight() - this.owner.menuOffset && y < this.owner.height - this.owner.menuOffset) {
             System.out.println("----back---");
            this.owner.state = this.owner.stateMain;
            this.owner.selectedIndex = -1;
            this.owner.showScreen(this.owner);
        }
        
        System.out.println("befire handle ok***************************");
        // Builds the scroller's sprites from the level images loaded just before, so the loads
        // must come first.
        if (this.firstVisit) {
            this.firstVisit = false;
            ImageAssets.loadLevelOneImages();
            ImageAssets.loadLevelTwoImages();
            ImageAssets.loadTeleporters();
            final BrickScroller scroller = this.gameScreen.scroller;
            
            scroller.carrotSprite = new Sprite(ImageAssets.carrot);
            scroller.bombSprite = new Sprite(ImageAssets.bomb);
            // Frame widths split each strip into frames: a 120 px wide crack image gives two 60 px
            // frames, and the second crack images give three frames each.
            scroller.crackSprite = new Sprite(ImageAssets.crackBrick, ImageAssets.crackBrick.getWidth() / 2, ImageAssets.crackBrick.getHeight());
            scroller.secCrackSprite = new Sprite(ImageAssets.secCrackBrick, ImageAssets.secCrackBrick.getWidth() / 3, ImageAssets.secCrackBrick.getHeight());
            scroller.secCrackFallSprite = new Sprite(ImageAssets.secCrackBrick2, ImageAssets.secCrackBrick2.getWidth() / 3, ImageAssets.secCrackBrick2.getHeight());
            scroller.crackFallSprite = new Sprite(ImageAssets.crackBrick2, ImageAssets.crackBrick2.getWidth() / 2, ImageAssets.crackBrick2.getHeight());
            scroller.cloudSprite = new Sprite(ImageAssets.teleporter1);
            scroller.spareSprite = new Sprite(ImageAssets.teleporter2);
        }

        
        // Tile 1 has no lock check, so it can always be started.
        if (this.selected == 1) {
            LevelMenu.currentLevel = LevelMenu.LEVEL_0;
            if (!LevelMenu.level1Loaded) {
                 System.out.println("inside level 1 image loading");
                ImageAssets.loadForestBackground();
                LevelMenu.level1Loaded = true;
            }
            this.gameScreen.prepare();
            this.gameScreen.scroller.reset();
            this.owner.midlet.display.setCurrent(this.gameScreen);
        }
        
        // A locked tile only shows the unlock message; the else branch starts the level when the
        // last paint left it unlocked.
        if (this.level2Locked && this.selected == 2) {
            this.showAlert("Score at least 10000 in the first level to unlock this level.");
        }
        else if (this.selected == 2 && !this.level2Locked) {
            LevelMenu.currentLevel = LevelMenu.LEVEL_1;
            if (!LevelMenu.level2Loaded) {
                ImageAssets.loadHutBackground();
                LevelMenu.level2Loaded = true;
            }
            this.gameScreen.prepare();
            this.gameScreen.scroller.reset();
            this.owner.showScreen(this.gameScreen);
        }
        
        if (this.level3Locked && this.selected == 3) {
            this.showAlert("Score at least 15000 in the second level to unlock this level.");
        }
        else if (this.selected == 3 && !this.level3Locked) {
            LevelMenu.currentLevel = LevelMenu.LEVEL_2;
            if (!LevelMenu.level3Loaded) {
                LevelMenu.level3Loaded = true;
            }
            this.gameScreen.prepare();
            this.gameScreen.scroller.reset();
            this.owner.showScreen(this.gameScreen);
        }
        
        if (this.level4Locked && this.selected == 4) {
            this.showAlert("Score at least 20000 in the third level to unlock this level.");
        }
        else if (this.selected == 4 && !this.level4Locked) {
            LevelMenu.currentLevel = LevelMenu.LEVEL_3;
            if (!LevelMenu.level4Loaded) {
                ImageAssets.loadRiverBackground();
                LevelMenu.level4Loaded = true;
            }
            this.gameScreen.prepare();
            this.gameScreen.scroller.reset();
            this.owner.showScreen(this.gameScreen);
        }
        
        // Moves the remembered pointer off-screen, so the next paint selects nothing until a new
        // press.
        this.pointerX = -10;
        this.pointerY = -10;
    }

    
    protected final void pointerDragged(final int x, final int y) {
        // A drag scrolls and selects nothing: the pointer is moved off-screen, so the release
        // that ends the drag starts no level.
        this.pointerX = -10;
        this.pointerY = -10;
        // Each drag event moves the list by exactly 10 px, whatever the drag distance; dragging
        // above the press point scrolls the list up.
        if (this.pointerStartY > y) {
            this.scrollY -= 10;
        }
        else {
            this.scrollY += 10;
        }
        // Clamps the offset, for example 55 + 10 = 65 becomes 60 and -185 becomes -180.
        if (this.scrollY >= 60) {
            this.scrollY = 60;
        }
        else if (this.scrollY <= -180) {
            this.scrollY = -180;
        }
    }
    
    private void showAlert(final String alertMsg) {
        System.out.println("In alert screen");
        // Shows the message for 1500 ms before MIDP returns the display to the owning menu screen.
        Alert alert = new Alert("Note", alertMsg, null, AlertType.INFO);
        alert.setTimeout(1500);
        owner.midlet.display.setCurrent(alert, owner);
    }

}
