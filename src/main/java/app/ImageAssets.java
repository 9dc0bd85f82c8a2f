/*
 * Keeps the game's images in static fields that other classes read directly. The constructor loads
 * the bunny, boost, base tile and background images and fills brickTiles, and each static load
 * method fills one more group when called. Every loader catches any exception, prints a message
 * and returns, so a missing file leaves that field and every later one in the same block unloaded.
 * The constructor must run before loadThemeImages, because it creates themeTiles.
 */
package app;

import javax.microedition.lcdui.Image;

public final class ImageAssets 
{

	public static Image bunnyNormal;
	public static Image bunnyLeft, bunnyRight, carrot, boostUp, bomb;
	public static Image backgroundForest, backgroundHut, backgroundRiver, backgroundRainbow;
	public static Image crackBrick, secCrackBrick, tile1;
	public static Image crackBrick2, secCrackBrick2;
	public static Image teleporter1, teleporter2;
	public static Image []brickTiles;
	public static Image []themeTiles;
	public static Image buttonSelected, buttonUnselected, logo, splash, playButton, pauseButton, backButton, backSelected, themeBackground;
	public static int score = 0;
	public static Image topBgPart, bottomBgPart, levelLockedImage;
	public static Image cloud1, cloud2; 
	public static Image hutCloud1, hutCloud2;
	public static Image rainbowCloud1, rainbowCloud2;
	public static Image riverCloud1, riverCloud2;
	public static Image gameOverBg, gameOver, mainMenuSelected, mainMenuUnselected, replaySelected, replayUnselected;
	public static Image yourScore, submitSelected, submitUnselected; 
	public static Image playSelected, playUnselected, optionSelected, optionUnselected, exitSelected, exitUnselected, highScoreSelected, highScoreUnselected; 
	
	/**
	 * Loading is a side effect of construction: the fields are static, so each new instance
	 * reloads and replaces them.
	 */
	ImageAssets()
	{
	
		try
		{
			// Both arrays are created before any image, so they exist even when a load below
			// fails; ten brick slots match BrickScroller, which reads indices 0 to 9.
			brickTiles = new Image[10];
			themeTiles = new Image[5 ];
			
			bunnyNormal = Image.createImage("/Bunny_Normal.png");
			bunnyLeft = Image.createImage("/Bunny_Left.png");
			bunnyRight = Image.createImage("/Bunny_Right.png");
			boostUp = Image.createImage("/Boost_Up_Sprite.png");
			tile1 = Image.createImage("/1.png");
			backgroundRainbow = Image.createImage("/Background_Rainbow.jpg");
			
			themeBackground = Image.createImage("/themeSelection/Background.jpg");
			// All ten brick slots hold the same picture; BrickScroller takes index 0 for the brick
			// width and 1 to 9 for its row sprites.
			for(int i = 0; i < 10; i++)
			{
				brickTiles[i] =  Image.createImage("/Brick_Normal.png");
			}
		}
		catch (Exception exception)
		{
			// One failure ends the whole block, so the images after the failing file are not
			// loaded by this call.
			System.out.println("Exception in Image Loading---------------------");
		}
	}
    
	
	/**
	 * BrickScroller reads the carrot and bomb heights when it places them above row 2, so these
	 * must be loaded before those draws.
	 */
	public static void loadLevelOneImages()
	{
		try
		{
			carrot = Image.createImage("/Carrot.png");
			bomb = Image.createImage("/Bomb.png");
		}
		catch (Exception exception)
		{
			System.out.println("error in level 1");
		}
	}
	
	/**
	 * Both names in each pair load from the same file.
	 */
	public static void loadLevelTwoImages()
	{
		try
		{
			crackBrick = Image.createImage("/CrackBrick.png");
			crackBrick2 = Image.createImage("/CrackBrick.png");
			secCrackBrick = Image.createImage("/secCrackBrick.png");
			secCrackBrick2 = Image.createImage("/secCrackBrick.png");
			
		}
		catch (Exception exception)
		{
			System.out.println("error in level 2");
		}
	}
	
	public static void loadHutBackground()
	{
		try
		{
			backgroundHut = Image.createImage("/Background_Hut.jpg");
		}
		catch (Exception exception)
		{
			System.out.println("error in level 2");
		}
	}
	public static void loadForestBackground()
	{
		try
		{
			
			backgroundForest = Image.createImage("/Background_Forest.jpg");
		}
		catch (Exception exception)
		{
			System.out.println("error in level 2");
		}
	}
	
	/**
	 * BrickScroller uses the teleporter1 height to place its cloud sprite above row 2.
	 */
	public static void loadTeleporters()
	{
		try
		{
			teleporter1 = Image.createImage("/Teleporters_01.png");
			teleporter2 = Image.createImage("/Teleporters_02.png");
		}
		catch (Exception exception)
		{
			System.out.println("error in level 1");
		}
	}
	
	public static void loadRiverBackground()
	{
		try
		{
			backgroundRiver = Image.createImage("/Background_River.jpg");
		}
		catch (Exception exception)
		{
			System.out.println("error in level 1");
		}
	}
	
	/**
	 * Each pair of cloud fields loads from one file; the two prints trace progress through the
	 * first pair.
	 */
	public static void loadCloudImages()
	{
		try
		{
			cloud1 = Image.createImage("/clouds/1.png");
			System.out.println("111111111111");
			cloud2 = Image.createImage("/clouds/1.png");
			System.out.println("in 222222222222222");
			hutCloud1 = Image.createImage("/clouds/Hut_Cloud.png");
			hutCloud2 = Image.createImage("/clouds/Hut_Cloud.png");
			rainbowCloud1 = Image.createImage("/clouds/Rainbow_Cloud.png");
			rainbowCloud2 = Image.createImage("/clouds/Rainbow_Cloud.png");
			riverCloud1 = Image.createImage("/clouds/River_Cloud.png");
			riverCloud2 = Image.createImage("/clouds/River_Cloud.png");
			
			
		}
		catch (Exception exception)
		{
			System.out.println("Exception in main menu image loading");
		}
	}
	
	public static void loadMenuImages()
	{
		try
		{
			
			buttonSelected = Image.createImage("/menu/Button_S.png");
			buttonUnselected = Image.createImage("/menu/Button_US.png");
			logo = Image.createImage("/menu/Logo.png");
			splash = Image.createImage("/menu/Splash.jpg");
			// The image from Black.png is not kept, but a failure to load it still skips every
			// button after it.
			Image.createImage("/menu/Black.png");
			playButton = Image.createImage("/menu/Play_Button.png");
			pauseButton = Image.createImage("/menu/Pause_Button.png");
			backButton = Image.createImage("/menu/Back_Button.png");
			backSelected = Image.createImage("/menu/Back_S.png");
			
			playSelected = Image.createImage("/menu/Play_S.png");
			playUnselected = Image.createImage("/menu/Play_US.png");
			optionSelected = Image.createImage("/menu/Option_S.png");
			optionUnselected = Image.createImage("/menu/Option_US.png");
			exitSelected = Image.createImage("/menu/Exit_S.png");
			exitUnselected = Image.createImage("/menu/Exit_US.png");
			highScoreSelected = Image.createImage("/menu/High_Score_S.png");
			highScoreUnselected = Image.createImage("/menu/High_Score_US.png");
		}
		catch (Exception exception)
		{
			System.out.println("Exception in main menu image loading");
		}
	}
	
	/**
	 * Loads the game-over frame, title and score text plus selected and unselected forms of the
	 * main menu, replay and submit buttons.
	 */
	public static void loadGameOverImages()
	{
		try
		{
			gameOverBg = Image.createImage("/gameOver/BG.png");
			gameOver = Image.createImage("/gameOver/Game_Over.png");
			mainMenuSelected = Image.createImage("/gameOver/Main_Menu_S.png");
			mainMenuUnselected = Image.createImage("/gameOver/Main_Menu_US.png");
			replaySelected = Image.createImage("/gameOver/Replay_S.png");
			replayUnselected = Image.createImage("/gameOver/Replay_US.png");
			yourScore = Image.createImage("/gameOver/Your_Score.png");
			submitSelected = Image.createImage("/gameOver/Submit_S.png");
			submitUnselected = Image.createImage("/gameOver/Submit_US.png");
			
		}
		catch (Exception exception)
		{
			System.out.println("Exception in main menu image loading");
		}
	}
	
	/**
	 * Slot 0 of themeTiles stays unset while files 1.png to 4.png fill slots 1 to 4; if the
	 * constructor has not run, themeTiles is null and the resulting exception is caught here like
	 * a missing file.
	 */
	public static void loadThemeImages()
	{
		try
		{
			for(int i = 1; i < 5; i++)
			{
				themeTiles[i] = Image.createImage("/themeSelection/" + i + ".png");
			}
			topBgPart = Image.createImage("/themeSelection/Top_Bg_Part.png");
			bottomBgPart = Image.createImage("/themeSelection/Bottom_BG_Part.png");
			levelLockedImage = Image.createImage("/themeSelection/Level_Locked_Image.png");
		}
		catch (Exception exception)
		{
			System.out.println("Exception in theme election image loading");
		}
	}
	
}
