/*
 * Full-screen touch canvas that runs the app's front screens through a small state machine: a main
 * screen with four image buttons, an options grid, a game state handed to LevelMenu, and a confirm
 * state that switches to an Alert. Hit-testing happens inside paint: it compares the last pointer
 * position with each button rectangle, draws that button highlighted and records hitButton or
 * selectedIndex, and pointerReleased then acts on those recorded values. buildMenu has to run
 * before the options state is painted or released on, since both read menuItems and the
 * freeAppShown/adsShown flags it sets. The score reset goes through confirmAlert and resultAlert,
 * whose commands come back to commandAction. While ads are active, banners are drawn over every
 * state except options, and a timer runs AdRefreshTask while the canvas is shown.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.AdManager;

 public final class MenuScreen extends Canvas implements CommandListener
{
    // State definitions
    int selectedIndex = 0;
    /**
     * Holds one of the four state values set in the constructor (main 0, game 1, confirm 3,
     * options 4); paint, pointerReleased and pointerDragged all branch on it.
     */
    int state;
    int stateGame;
    int stateMain;
    private int stateOptions;
    private int stateConfirm;
    
    // reference to the MIDlet
    MyMidlet midlet;

    /**
     * Read once in the constructor after full-screen mode is set, and used for centring images and
     * laying out banners.
     */
    public int width;
    public int height;

    LevelMenu levelMenu;
    private InfoScreen infoScreen;

    public Font font;

    private Alert confirmAlert;
    private Alert resultAlert;
    
    private Command yesCommand;
    private Command noCommand;
    private Command okCommand;
    /**
     * Options labels in grid order; pointerReleased maps a tapped position to an action by index,
     * so the order here must match its branch for the same flags.
     */
    public String[] menuItems;
    /**
     * Added to the y where the second options column starts; buildMenu sets 35 with ads active and
     * 0 otherwise.
     */
    int menuOffset;
    /**
     * Main-screen button found under the pointer by the last paint: 1 options, 2 play, 3 high
     * scores, 4 exit, or -1 for none.
     */
    private int hitButton;
    /**
     * Size of one options button, taken from the unselected button image and used for both drawing
     * and hit-testing.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Top-left corner of the item being drawn; paint moves it through the grid and drawItem reads
     * it, so it is only meaningful during the paint loop.
     */
    private int itemX;
    private int itemY;
    private int itemSpacing;
    ScoreCanvas scoreScreen;
    
    
    ScoreStore scoreStore;
    /**
     * Static flag that showNotify clears and hideNotify sets, only while ads are active.
     */
    public static boolean isHidden;
    
    /**
     * Records which of buildMenu's label lists is in menuItems, so pointerReleased can pick the
     * matching index-to-action map.
     */
    private boolean freeAppShown;
    private boolean adsShown;
    /**
     * Last pointer position, stored by the pointer handlers for paint to hit-test; pointerReleased
     * parks it at -100, left of and above every button, so the next paint highlights nothing.
     */
    private int pointerX;
    private int pointerY;
    /**
     * Set by a confirmed reset; the next paint shows resultAlert instead of drawing the canvas.
     */
    private boolean resetPending;
    /**
     * Null while no refresh timer runs; startTimer and stopTimer use null as the running flag.
     */
    private Timer timer;
    
    /**
     * Constructor
     */
    public MenuScreen(MyMidlet owner)
    {
      // Full-screen mode is set before reading getWidth and getHeight, because in MIDP the canvas
      // size can change when the mode changes.
      setFullScreenMode(true);
        this.midlet = owner;
        this.width = getWidth();
        this.height = getHeight();
        stateMain = 0;
        stateGame = 1;
       
        stateConfirm=3;
        stateOptions=4;
        // Starts on the main screen; menuItems stays null until buildMenu is called.
        state = stateMain;
        
        scoreStore=new ScoreStore();
        levelMenu = new LevelMenu(this, width, height);
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        
        infoScreen = new InfoScreen(this);
        
        yesCommand = new Command("Yes", Command.OK, 0);
        okCommand = new Command("Ok", Command.OK, 0);
        noCommand = new Command("No", Command.CANCEL, 1);
        // Both alerts report their commands to commandAction, which tells them apart by the
        // command object.
        confirmAlert = new Alert("Note","Do you want to reset the score?", null,AlertType.INFO);
        confirmAlert.addCommand(yesCommand);
        confirmAlert.addCommand(noCommand);
        confirmAlert.setCommandListener(this);
        resultAlert = new Alert("", "Score Resets Successfully", null, AlertType.INFO);
        resultAlert.addCommand(okCommand);
        resultAlert.setCommandListener(this);
        
        scoreScreen = new ScoreCanvas(owner,this);
     
       
        // Every options item uses the unselected image's size, so the selected image is drawn over
        // the same rectangle.
        itemWidth = ImageAssets.buttonUnselected.getWidth();
        itemHeight = ImageAssets.buttonUnselected.getHeight();
    }
    
/**
 * Picks one of fixed label lists from three AdManager flags and sets the matching spacing. With
 * ads active the gap is 10 px and the second column is pushed 35 px lower; without ads the gap is
 * 25 px. Of the eight flag combinations, only inactive ads with neither free app nor remove-ads
 * drop "Reset Score", giving four items; the others give five to seven items.
 */
public final void  buildMenu()
{
	 if(AdManager.isActive())
	 {
		 
		 // 35 is the same height that paint uses as the cap for each banner.
		 menuOffset=35;
		 itemSpacing=10;
	 }
	 else
	 {
		 itemSpacing=25;
		 menuOffset=0;
	 }
        // The active and inactive lists are the same except when both extra items are missing.
        if(AdManager.isActive())
        {
    	if(!AdManager.hasFreeApp()&&AdManager.hasRemoveAds())
    	{
    		freeAppShown=false;
    		adsShown=true;
        	menuItems = new String[6];
        	menuItems[0] = "Sound Off";
            menuItems[1] = "Vib. Off";
            menuItems[2] = "Reset Score";
            menuItems[3] = "Main Menu";
            menuItems[4] = "About";
            menuItems[5] ="Remove Ads";
    	}
    	
    	else if(AdManager.hasFreeApp()&&AdManager.hasRemoveAds())
    	{
    		freeAppShown=true;
    		adsShown=true;
    		
    		menuItems = new String[7];
        	menuItems[0] = "Sound Off";
            menuItems[1] = "Vib. Off";
            menuItems[2] = "Reset Score";
            menuItems[3] = "Main Menu";
            menuItems[4] = "Free App";
            menuItems[5] = "About";
            menuItems[6] ="Remove Ads";
    	}
    	else if(AdManager.hasFreeApp()&&!AdManager.hasRemoveAds())
    	{
    		freeAppShown=true;
    		adsShown=false;
    		
    		menuItems = new String[6];
        	menuItems[0] = "Sound Off";
            menuItems[1] = "Vib. Off";
            menuItems[2] = "Reset Score";
            menuItems[3] = "Main Menu";
            menuItems[4] = "Free App";
            menuItems[5] = "About";
    	}
    	else if(!AdManager.hasFreeApp()&&!AdManager.hasRemoveAds())
    	{
    		freeAppShown=false;
    		adsShown=false;
        	menuItems = new String[5];
    		menuItems[0] = "Sound Off";
            menuItems[1] = "Vib. Off";
            menuItems[2] = "Reset Score";
            menuItems[3] = "Main Menu";
            menuItems[4] = "About";
    	}
        }
        else if(!AdManager.isActive())
        {
        	if(!AdManager.hasFreeApp()&&AdManager.hasRemoveAds())
        	{
        		freeAppShown=false;
        		adsShown=true;
            	menuItems = new String[6];
            	menuItems[0] = "Sound Off";
                menuItems[1] = "Vib. Off";
                menuItems[2] = "Reset Score";
                menuItems[3] = "Main Menu";
                menuItems[4] = "About";
                menuItems[5] ="Remove Ads";
        	}
        	else if(AdManager.hasFreeApp()&&AdManager.hasRemoveAds())
        	{
        		freeAppShown=true;
        		adsShown=true;
        		
        		menuItems = new String[7];
            	menuItems[0] = "Sound Off";
                menuItems[1] = "Vib. Off";
                menuItems[2] = "Reset Score";
                menuItems[3] = "Main Menu";
                menuItems[4] = "Free App";
                menuItems[5] = "About";
                menuItems[6] ="Remove Ads";
        	}
        	else if(AdManager.hasFreeApp()&&!AdManager.hasRemoveAds())
        	{
        		freeAppShown=true;
        		adsShown=false;
        		
        		menuItems = new String[6];
            	menuItems[0] = "Sound Off";
                menuItems[1] = "Vib. Off";
                menuItems[2] = "Reset Score";
                menuItems[3] = "Main Menu";
                menuItems[4] = "Free App";
                menuItems[5] = "About";
        	}
        	else if(!AdManager.hasFreeApp()&&!AdManager.hasRemoveAds())
        	{
        		freeAppShown=false;
        		adsShown=false;
            	// With four items the second column is never reached, because the column switch
            	// happens after index 3.
            	menuItems = new String[4];
        		menuItems[0] = "Sound Off";
                menuItems[1] = "Vib. Off";
                menuItems[2] = "Main Menu";
                menuItems[3] = "About";
        	}
     
        }
        
}
    /**
     * handles the repaint
     */
    protected final void paint(Graphics g)
    {
    	// commandAction puts this canvas back on screen after a reset, so its next paint is where
    	// resultAlert gets shown; the flag is cleared first so the alert appears once.
    	if(resetPending)
    	{
    		midlet.display.setCurrent(resultAlert);
    		resetPending = false;
    		return;
    	}
    	
    	g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        g.setFont(font);        
        
        // Both selections are cleared on every paint, and only a pointer inside a rectangle sets
        // them again, so a paint after release leaves them at -1.
        selectedIndex = -1;
        hitButton = -1;
        
        // ----------------------START DRAWING THE START SCREEN -----------------------------
        
        itemX = 0;
        // The options grid starts at x 0 and 10 px from the top.
        itemY = 10;
        
        if(state == stateMain)
        {
            g.drawImage(ImageAssets.splash, width/2 , height/2, Graphics.VCENTER | Graphics.HCENTER);
          
            // Main-screen buttons sit at fixed pixel positions; the checks use strict
            // inequalities, so a tap on a button's edge pixel does not count.
            if(pointerX > 7 && pointerX < 7 + ImageAssets.optionUnselected.getWidth() &&
               pointerY > 52 && pointerY < 52 + ImageAssets.optionUnselected.getHeight())
            {
                hitButton = 1;
                g.drawImage(ImageAssets.optionSelected, 7, 52, Graphics.TOP | Graphics.LEFT);
            }
               
            else
            {
                g.drawImage(ImageAssets.optionUnselected, 7, 52, Graphics.TOP | Graphics.LEFT);
            }
            
            if(pointerX > 82 && pointerX < 82 + ImageAssets.playUnselected.getWidth() &&
               pointerY > 95 && pointerY < 95 + ImageAssets.playUnselected.getHeight())
            {
                hitButton = 2;
                g.drawImage(ImageAssets.playSelected, 82, 95, Graphics.TOP | Graphics.LEFT);
            }
               
            else
            {
                g.drawImage(ImageAssets.playUnselected, 82, 95, Graphics.TOP | Graphics.LEFT);
            }
            
            if(pointerX > 188 && pointerX < 188 + ImageAssets.highScoreUnselected.getWidth() &&
               pointerY > 207 && pointerY < 207 + ImageAssets.highScoreUnselected.getHeight())
            {
                hitButton = 3;
                g.drawImage(ImageAssets.highScoreSelected, 188, 207, Graphics.TOP | Graphics.LEFT);
            }
               
            else
            {
                g.drawImage(ImageAssets.highScoreUnselected, 188, 207, Graphics.TOP | Graphics.LEFT);
            }
            
            if(pointerX > 4 && pointerX < 4 + ImageAssets.exitUnselected.getWidth() &&
               pointerY > 218 && pointerY < 218 + ImageAssets.exitUnselected.getHeight())
            {
                hitButton = 4;
                g.drawImage(ImageAssets.exitSelected, 4, 218, Graphics.TOP | Graphics.LEFT);
            }
               
            else
            {
                g.drawImage(ImageAssets.exitUnselected, 4, 218, Graphics.TOP | Graphics.LEFT);
            }
         
        }
        
        // --------------------------START DRAWING THE OPTIONS SCREEN --------------------------------
        
        else if(this.state == stateOptions)
        {
            g.drawImage(ImageAssets.themeBackground, width/2 , height/2, Graphics.VCENTER | Graphics.HCENTER);
         
            // Items go down the first column, then the second. With ads active (gap 10), item 0 is
            // at y 10, item 1 at 10 + itemHeight + 10, and after item 3 the column moves to x
            // itemWidth + 5 and y 65. Without ads the second column starts at x itemWidth + 12
            // (25/2 rounded down) and y 75.
            for(int i = 0; i < menuItems.length; i++)
            {
                if(pointerX > itemX && pointerX < itemX + itemWidth &&
                   pointerY > itemY && pointerY < itemY + itemHeight)
                {
                    selectedIndex = i;
                    g.drawImage(ImageAssets.buttonSelected, itemX, itemY, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xCE9100);
                }
               
                else
                {
                    g.drawImage(ImageAssets.buttonUnselected, itemX, itemY, Graphics.TOP | Graphics.LEFT);
                    // An item named by AdManager's highlight is drawn in red unless the pointer is
                    // over it, in which case the hover colour wins.
                    if(menuItems[i].equals(AdManager.getHighlightedItem()))
                    {
                        g.setColor(255, 0, 0); //Set RED color for texts
                    }
                   
                    else
                    {
                        g.setColor(0x392C6);
                    }
                }
         
                // The font is set again for each item before drawItem measures and draws the
                // label.
                g.setFont(font);
              
                drawItem(i, g);
             
                // The column switch comes after this step, so it overwrites the y set here for
                // item 3.
                itemY += itemHeight + itemSpacing;
             
                // the second column starts after the fourth item
                if(i == 3)
                {
                    itemX = itemWidth + itemSpacing/2;
                    itemY = itemSpacing*3 + menuOffset;
                   
                }
            
            }
        }
        
        // -----------------------START DRAWING THE GAME SCREEN -------------------
            
        else if(this.state == stateGame)
        {
            // In game state LevelMenu draws the whole screen, and pointer input is passed on to it
            // as well.
            levelMenu.paint(g);
        }
        
        else if(this.state == stateConfirm)
        {
            // The alert is put on screen from paint; state stays confirm until commandAction
            // changes it.
            midlet.display.setCurrent(confirmAlert);
        }
        // ---------------------------------------------------------------------
        
        //Banner Update Code Goes Here
        if(!(state == stateOptions) && AdManager.isActive())
        {
        	// Banners are laid out again on every paint and each is capped at 35 px high.
        	AdManager.layoutBanners(width, height, 0, height-2);
        	if(AdManager.getBannerHeight()>35)
        	{
        		AdManager.setBannerSize(AdManager.getBannerWidth(), 35);
        	}
        	if(AdManager.getSecondBannerHeight()>35)
        	{
        		AdManager.setSecondBannerSize(AdManager.getSecondBannerWidth(), 35);
        	}
        	
        	// The clip is reset to the full canvas so that a clip left by an earlier drawing step,
        	// such as levelMenu.paint, cannot cut off the banners.
        	g.setClip(0, 0, width, height);
        	AdManager.paintBanner(g);
        	AdManager.paintSecondBanner(g);
          }
    }
    
    /**
     * Draws the item
     */
    private void drawItem(int index, Graphics g)
    {
        // Centres the label inside the current item rectangle. For example, with itemWidth 100 and
        // a label 40 px wide, the text starts at itemX + 30; the vertical offset is worked out the
        // same way from itemHeight and the font height.
        g.drawString(menuItems[index], itemX + itemWidth/2 - font.stringWidth(menuItems[index])/2 , itemY + (itemHeight/2 - font.getHeight()/2), Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Only stores the position and marks ad presses; the button under the pointer is found by the
     * repaint at the end, which then shows it highlighted.
     */
    protected final void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        
        if(!(state==stateOptions)&& AdManager.isActive())
        {
            // The top band runs from y 0 to the banner height and the bottom band covers the same
            // height above the screen bottom; both use the first banner's height.
            if((pointerX > 0 && pointerX < getWidth()) && (pointerY > 0 && pointerY < AdManager.getBannerHeight()))
            {
            	if(AdManager.isActive())
            	{
                AdManager.setTopAdPressed(true);
            	}
            }
            else if((pointerX > 0 && pointerX < getWidth()) && (pointerY > getHeight()- AdManager.getBannerHeight()  && pointerY < getHeight()))
            {
            	if(AdManager.isActive())
            	{
            	
            	AdManager.setBottomAdPressed(true);
            	}
            }
            else
            {
                AdManager.setTopAdPressed(false);
                AdManager.setBottomAdPressed(false);
            }
        }
        
        // Game state gets the raw press as well, so the level screen can react on its own.
        if(state == stateGame)
            levelMenu.pointerPressed(pointerX, pointerY);
      
        // Call repaint for getting visual feedback on selecting buttons
        repaint();
    }
    
    /**
     * Acts on hitButton and selectedIndex as set by the paint that followed the press, not on this
     * release position. If the pointer moves between press and release without a paint in between,
     * the button from the press is the one that acts.
     */
    protected final void pointerReleased(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        	if(!(state==stateOptions)&& AdManager.isActive() )
        {
            // A release inside a banner band reports a click on that banner, and both pressed
            // flags are cleared whichever band was hit.
            if((x > 0 && x < getWidth()) && (y > 0 && y < AdManager.getBannerHeight()))
           {
            	 if(AdManager.isActive()) {
        	   AdManager.onTopAdClicked();
            	 }
        	AdManager.setTopAdPressed(false);
        	AdManager.setBottomAdPressed(false);
           }
           else if((x > 0 && x < getWidth()) && (y > getHeight()- AdManager.getBannerHeight()  && y < getHeight()))
           {
        	   if(AdManager.isActive())
        	   {
        	   AdManager.onBottomAdClicked(); 
        	   }
        	   AdManager.setTopAdPressed(false);
        	   AdManager.setBottomAdPressed(false);
           }
           else
           {
               AdManager.setTopAdPressed(false);
               AdManager.setBottomAdPressed(false);
           }
        }
        
        if(state == stateMain)
        {
            // Options needs menuItems already built by buildMenu; this branch only changes state.
            if(hitButton == 1)
                state = stateOptions;          
           
            else if(hitButton == 2)
            {
                // The scrolling text is rewound before the info screen is shown, so it starts from
                // the top each time.
                ScrollingText.scrollOffset = 0;
                showScreen(infoScreen);
            }
           
            else if(hitButton == 3)
            {
            	// Scores are reloaded before the score screen is shown, so it reflects the current
            	// store.
            	scoreScreen.reloadScores();
            	scoreScreen.state = 1;
                showScreen(scoreScreen);
            }
           
            else if(hitButton == 4)
            {
            	if(AdManager.isActive())
            	{
            		AdManager.showExitScreen(AdManager.getExitScreen());
            	}
            	else
            	{
            		midlet.display.setCurrent(AdManager.getExitScreen());
            	}
            }
        }
        
       else if(state == stateOptions)
        {
            // A value of -1 matches no branch below, so a tap outside every item does nothing.
            int selectedUIndex = selectedIndex;
            
            System.out.println("inside handle ok of selected index**********");
	            // Each branch mirrors buildMenu's list for the same flags. The active and inactive
	            // maps match, except for inactive ads with neither extra item, where Main Menu
	            // moves to 2 and About to 3.
	            if(AdManager.isActive()){
		            if(!freeAppShown)
		            {
		            	if(adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						// Reset Score only changes state; the next paint shows
		 						// confirmAlert.
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						// Going back to main also makes this canvas current again.
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showAbout();
		 					}
		 					else if(selectedUIndex == 5)
		 					{
		 						AdManager.removeAds();
		 					}
		            	}
		            	else if(!adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showAbout();
		 					}
		            	}
		            }
		            else if(freeAppShown)
		            {
		            	if(adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showFreeApp();
		 					}
		 					else if(selectedUIndex == 5)
		 					{
		 						AdManager.showAbout();
		 					}
		 					else if(selectedUIndex == 6)
		 					{
		 						AdManager.removeAds();
		 					}
		            	}
		            	else if(!adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showFreeApp();
		 					}
		 					else if(selectedUIndex == 5)
		 					{
		 						AdManager.showAbout();
		 					}
		            	}
		            }
	            }
	            else if(!AdManager.isActive()){
		            if(!freeAppShown)
		            {
		            	if(adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showAbout();
		 					}
		 					else if(selectedUIndex == 5)
		 					{
		 						AdManager.removeAds();
		 					}
		            	}
		            	else if(!adsShown)
		            	{
		            		// this menu has no "Reset Score" item
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						AdManager.showAbout();
		 					}
		            	}
		            }
		            else if(freeAppShown)
		            {
		            	if(adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showFreeApp();
		 					}
		 					else if(selectedUIndex == 5)
		 					{
		 						AdManager.showAbout();
		 					}
		 					else if(selectedUIndex == 6)
		 					{
		 						AdManager.removeAds();
		 					}
		            	}
		            	else if(!adsShown)
		            	{
		 					if(selectedUIndex == 0)
		 					{
		 						toggleSound();
		 					}
		 					else if(selectedUIndex == 1)
		 					{
		 						toggleVibration();
		 					}
		 					else if(selectedUIndex == 2)
		 					{
		 						state = stateConfirm;
		 					}
		 					else if(selectedUIndex == 3)
		 					{
		 						state = stateMain;
		 						midlet.display.setCurrent(this);
		 					}
		 					else if(selectedUIndex == 4)
		 					{
		 						AdManager.showFreeApp();
		 					}
		 					else if(selectedUIndex == 5)
		 					{
		 						AdManager.showAbout();
		 					}
		            	}
		            }
	            }
        }
        
        else if(state == stateGame)
        {
            // Release is handed to LevelMenu only in game state; the press was passed on in
            // pointerPressed.
            levelMenu.pointerReleased(pointerX, pointerY);
        }
        
        // repaint only queues a paint, so it normally runs after the pointer has been parked at
        // -100 and shows nothing highlighted.
        repaint();
        pointerX = -100;
        pointerY = -100;
        hitButton = -1;
    }
    
    /**
     * Toggles the sound option and its labels
     */
    private void toggleSound()
    {
		// Each toggle keeps three copies of the label in step: this menu entry and the labels and
		// altLabels entries of the pause menu. The menu text names the action the next tap will
		// take, so "Sound Off" is shown while sound is on.
		if(!PauseMenu.soundOn)
		{
			// The shared static flag lives on PauseMenu, so the pause menu and this menu always
			// agree; the sound label sits at index 2 in the pause menu and index 0 here.
			menuItems[0] = "Sound Off";
			levelMenu.gameScreen.pauseMenu.labels[2]="Sound Off";
			levelMenu.gameScreen.pauseMenu.altLabels[2]="Sound Off";
			PauseMenu.soundOn = true;
		}
		else if(PauseMenu.soundOn)
		{
			levelMenu.gameScreen.pauseMenu.labels[2]="Sound On";
			levelMenu.gameScreen.pauseMenu.altLabels[2]="Sound On";
			menuItems[0] = "Sound On";
			PauseMenu.soundOn = false;
		}
    }
    
    /**
     * Toggles the vibration option and its labels
     */
    private void toggleVibration()
    {
		// Same scheme as toggleSound, for vibration: index 1 in both this menu and the pause menu.
		if(!PauseMenu.vibrationOn)
		{
			menuItems[1] = "Vib. Off";
			// The pause menu labels are written without the space that the menu text has
			// ("Vib.Off" versus "Vib. Off").
			levelMenu.gameScreen.pauseMenu.labels[1]="Vib.Off";
			levelMenu.gameScreen.pauseMenu.altLabels[1]="Vib.Off";
			PauseMenu.vibrationOn = true;
		}
		else if(PauseMenu.vibrationOn)
		{
			menuItems[1] = "Vib. On";
			levelMenu.gameScreen.pauseMenu.labels[1]="Vib.On";
			levelMenu.gameScreen.pauseMenu.altLabels[1]="Vib.On";
			PauseMenu.vibrationOn = false;
		}
    }
    
/**
 * Method called when pointer gets dragged on the screen
 * @param x
 * @param y
 */
    protected final void pointerDragged(int x, int y)
    {
        // Drags are passed on only in game state; in the menus hover highlighting changes only on
        // press and release.
        if(state == stateGame)
        {
            levelMenu.pointerDragged(x, y);
            repaint();
        }
    }
	
    /**
     * Displays the screen after setting the new Display component
     * @param d
     */
    public final void showScreen(Displayable d) {
    	
    	// With ads active, a null target means going back to this canvas and other screens go
    	// through AdManager; without ads, the target goes to setCurrent unchanged.
    	if(AdManager.isActive()) {
    		if(d != null) {
    			
                AdManager.showScreen(d);
    			
    		} else {

    			midlet.display.setCurrent(this);
    			
    		}
    		
    	} else {
    		
    		midlet.display.setCurrent(d);
    	}
       
    }
    
    /**
     * Yes wipes the score store, zeroes ImageAssets.score and returns to main with resetPending
     * set, so the following paint shows resultAlert. No goes back to options, and Ok on the result
     * alert goes back to main.
     */
    public final void commandAction(Command c, Displayable d)
	{
    	if (c == yesCommand)
  		{
        
        try{
        	// The reset always opens this fixed store name and overwrites scoreStore.storeName, so
        	// any other store name set on the same ScoreStore is replaced here.
        	scoreStore.storeName="Score_DB_Easy_"+(char)35+"&&22";
            // Opening with true creates the store if it does not exist, so the delete loop then
            // finds nothing to remove.
            RecordStore recordStore =  RecordStore.openRecordStore(scoreStore.storeName, true);
        	RecordEnumeration re=recordStore.enumerateRecords(null, null, true);
        	if(re.numRecords()>0){
        		// The enumeration is opened with keepUpdated true, so numRecords() shrinks after
        		// each delete and the loop ends once the store is empty. With keepUpdated false
        		// the count would stay the same and nextRecordId() would run past the end. The
        		// rebuilt enumeration may keep its place past the deleted record, so each delete
        		// starts again from the first record.
        		while(re.numRecords()>0){
        			re.reset();
        			recordStore.deleteRecord(re.nextRecordId());
        		}
        	}
        	// These counts are read after the loop and before the store is closed.
        	System.out.println("re.numRecords()"+re.numRecords());
        	System.out.println("recordStore"+recordStore.getNumRecords());
        	recordStore.closeRecordStore();
        	}catch(Exception e){
        		// A failure in any step is only printed; the score is still zeroed and the result
        		// alert still shown afterwards.
        		System.out.println("Problen in writeInBuyAppOptionDB="+e);
        	}
        	
        
        // The in-memory score is cleared apart from the record store, so it is zero even when the
        // store work fails.
        ImageAssets.score=0;
		resetPending=true;
		state=stateMain;
		midlet.display.setCurrent(this);
		
    }
  		else if(c == noCommand)
  		{
    // Declining returns to the options grid rather than the main screen.
    state=stateOptions;
		midlet.display.setCurrent(this);
		
  		}
                         // Separate from the chain above, but a command can equal only one of the
                         // three objects, so at most one branch runs.
                         if ((c== okCommand))
                      {
                         state = stateMain;
                         midlet.display.setCurrent(this);
                    	 
                      }
  		
    		}
               
               /**
                * The first refresh runs after 1 ms and then once a second; the null check keeps
                * repeated calls from starting a second timer.
                */
               public final void startTimer() {
           		
           		if (timer == null) {
           			timer = new Timer();
           			timer.schedule(new AdRefreshTask(this), 1, 1000);
           			}
           	}
           	
           	/**
           	 * A cancelled Timer cannot schedule tasks again, so the field is cleared and
           	 * startTimer makes a new one.
           	 */
           	public final void stopTimer() {
           		
           		if (timer != null) {
           			timer.cancel();
           			timer = null;
           			
           		}
           		
           	}
           	//show Notify initiating timer
                protected final void showNotify() {
                
                	// The refresh timer is started only while ads are active, and any options
                	// selection is cleared when the canvas comes back.
                	if (AdManager.isActive()) {
                		isHidden = false;
                		startTimer();
                		}
                	
                	selectedIndex = -1;
                	

                }
                
                //stop it
                protected final void hideNotify() {
                	
                	// The timer is stopped on hide unless AdManager asks for it to keep running;
                	// without ads, hiding changes nothing except the log line.
                	if (AdManager.isActive()) {
                		isHidden = true;
                		if(!AdManager.keepsTimerRunning()){
                			stopTimer();
                		}
                	}
                	
                	System.out.println("HIDE NOTIFY CALLED ==================");
                
                }

    int counter = 0;

   
    
}
