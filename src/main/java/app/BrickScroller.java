package app;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class BrickScroller 
{	
	private int screenWidth;
	private int screenHeight;
	int level = 1;
	private int brickWidth, tickCount;
	private Graphics graphics;
	private Random random;
	private boolean firstFrame = true;
	
	private Vector laneList;
	private int[] xPositions, yOffsets, laneSlots;
	private int spawnInterval, maxRandom, targetY, lastSpawn, crackX, crackY, secCrackX, secCrackY, 
	secCrackOffset = 0, secCrackRange, crackOffset = 0, crackRange;
	private boolean movingRight = true, secCrackActive, crackActive;
	
	public Sprite[] tiles;
	public Sprite spareSprite, crackSprite, crackFallSprite, secCrackFallSprite, secCrackSprite, cloudSprite;
	Sprite carrotSprite, bombSprite;
	private String swapTemp;

	BrickScroller(int screenWidth, int screenHeight, Graphics graphics) 
	{
		
		this.graphics = graphics;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		tiles = new Sprite[10];

		for(int i=1;i<10;i++)
		{
			tiles[i] = new Sprite(ImageAssets.brickTiles[i], ImageAssets.brickTiles[i].getWidth(), ImageAssets.brickTiles[i].getHeight());
			tiles[i].defineCollisionRectangle(5, 0, ImageAssets.brickTiles[i].getWidth(), 5);
		}
		
		random = new Random();
		laneList = new Vector<String>();
		
		xPositions = new int[10];
		yOffsets = new int[10];
		
	}

	public final void drawTiles(Graphics graphics) 
	{
		// Walks rows from 9 down to 1, so rows 4 and 8 are swapped for their pickup sprites before
		// they are painted, and the spawn step at row 1 runs last in the frame.
		for (int i = 9; i > 0; i--) 
		{
			// On the first frame after reset each row is seeded 42 pixels apart (row 9 starts at
			// 378) with a random x in 0..maxRandom.
			if (firstFrame) 
			{
				yOffsets[i] = i* 42;
				xPositions[i] = randomX();
			}
			
			// Screen y is the row's own offset plus the shared scroll values, so every row moves
			// by the same amount each frame.
			targetY = yOffsets[i] + Settings.climbScroll + Settings.cloudScroll + Settings.creepScroll;
			
			if(LevelMenu.currentLevel != LevelMenu.LEVEL_0)
			{
				// Once the crack sprite shows frame 1, row 4 is hidden and the crack fall sprite drops
				// from where it stood, 30 pixels per frame, until it is 20 pixels past the bottom.
				if(crackSprite.getFrame() == 1 && i == 4 && level >= 4 && crackActive)
				{
					tiles[4].setVisible(false);
					crackY = tiles[4].getRefPixelY();
					crackX = tiles[4].getRefPixelX();
					crackFallSprite.setFrame(1);
					crackFallSprite.setRefPixelPosition(crackX, crackY + crackOffset);
					crackRange = screenHeight - crackY;
					
					if(crackOffset <= crackRange + 20)
					crackOffset +=30;
					
					crackFallSprite.paint(this.graphics);
					
				}
				// Same drop for row 8: once the secCrack sprite shows frame 2, its fall sprite falls
				// 30 pixels per frame from the row's last position.
				if(secCrackSprite.getFrame() == 2 && i == 8 && level >= 4 && secCrackActive)
				{
					tiles[8].setVisible(false);
					secCrackY = tiles[8].getRefPixelY();
					secCrackX = tiles[8].getRefPixelX();
					secCrackFallSprite.setFrame(2);
					secCrackFallSprite.setRefPixelPosition(secCrackX, secCrackY + secCrackOffset);
					secCrackRange = screenHeight - secCrackY;
					if(secCrackOffset <= secCrackRange+20)
					secCrackOffset +=30;
					
					secCrackFallSprite.paint(this.graphics);
				
				}
				// From level 4 the active crack and secCrack sprites take the place of rows 4 and 8,
				// so they scroll and wrap like any brick.
				if(i == 4 && level >= 4 && crackActive)
				{
					tiles[i] = crackSprite;
				}
				if(i == 8 && level >= 4 && secCrackActive)
				{
					tiles[i] = secCrackSprite;
				}
				
			}
			// In scroll mode from level 4, row 6 slides 5 pixels per frame and turns at 0 and at
			// screenWidth minus brickWidth.
			if(i == 6 && LevelMenu.currentLevel == LevelMenu.LEVEL_3 && level >= 4)
			{
				xPositions[i] = movingRight ? xPositions[i] + 5 : xPositions[i];
				if(xPositions[i] > screenWidth - brickWidth)
				{
					movingRight = false;
				}
				xPositions[i] = !movingRight ? xPositions[i] - 5 : xPositions[i];
				if(xPositions[i]<=0)
				{
					movingRight = true;
				}
			}
				
				tiles[i].setRefPixelPosition(xPositions[i], targetY);
				tiles[i].paint(graphics);
	
			// A row within 15 pixels of the bottom wraps up by one screen height and gets a new
			// random x.
			if (targetY >= screenHeight - 15) 
			{
				yOffsets[i] -= screenHeight;
				xPositions[i] = randomX();

				// Rows listed in laneSlots are moved two screen widths to the right, so they wrap
				// without being seen. Index 0 is skipped.
				for (int j = 1; j < laneList.size(); j++) 
				{
					if (i == laneSlots[j]) 
					{
						xPositions[i] = randomX() + 2 * screenWidth;
						break;//here we have set position of outside screen region where random brick will never appaer
					}
				}

					
				// Only row 1 counts ticks, so tickCount counts full wraps of the stack, not
				// frames.
				if(i == 1)
				{
					tickCount++;
					// Every spawnInterval wraps, up to level 4, one more row is taken off screen
					// and level goes up by one.
					if (tickCount % spawnInterval == 0 && level <= 4) 
					{
						/******** SORT laneList VECTOR itm*/
                        
						for (int j = 0; j < laneList.size(); j++)
						{
							for (int k = j + 1; k < laneList.size(); k++)
							{
								if (Integer.parseInt((String)laneList.elementAt(k)) < Integer.parseInt((String)laneList.elementAt(j)))
								{
									swapTemp = (String)laneList.elementAt(k);
									laneList.setElementAt(laneList.elementAt(j), k);
									laneList.setElementAt(swapTemp, j);
								}
							}
						}
						
						/** sort over 
						 * now preparing the slots
						 */
						
						laneSlots[level] = 2 + random.nextInt(8-laneList.size());
						// Picks a free row by adding one past each taken row at or below the pick.
						// With 2,4,6,8 taken and a pick of 3, it steps past 2 to 4, then past 4 to
						// 5, so 5 is chosen.
						for(int m=0; m < laneList.size() && laneSlots[level] >= Integer.parseInt((String)laneList.elementAt(m)); m++)
						{
							laneSlots[level]++;
						}
						
						laneList.addElement(String.valueOf(laneSlots[level]));
						level++;
					}
				}
				
				//reset the crack sprite
				if(i==4 && LevelMenu.currentLevel != LevelMenu.LEVEL_0)
				{
					crackOffset = 0;
					crackSprite.setFrame(0);
					crackSprite.setVisible(true);
				}
				
				// The crack sprite becomes active when row 2 wraps, but only from level 3.
				if(i==2 && level>2)
				crackActive = true;
				if(i==8 && LevelMenu.currentLevel != LevelMenu.LEVEL_0)
				{
					secCrackOffset = 0;
					secCrackSprite.setFrame(0);
					secCrackSprite.setVisible(true);
					secCrackActive = true;
				}
				
				System.out.println("inside draw tiules**************"+i);
			}
			
			
			
		}
		// The carrot and bomb follow row 2 and are hidden once they would sit in the bottom 30
		// pixels of the screen.
		if(tickCount % 8 == 0 && level > 2)
		{
			if(!Settings.carrotHidden)
			carrotSprite.setVisible(true);
			if(tiles[2].getRefPixelY() - ImageAssets.carrot.getHeight()>screenHeight-30)
			{ carrotSprite.setVisible(false); }
		else
			{
			carrotSprite.setRefPixelPosition(tiles[2].getRefPixelX() + (ImageAssets.brickTiles[0].getWidth()/2), tiles[2].getRefPixelY() - ImageAssets.carrot.getHeight()  + 7);	
			carrotSprite.paint(this.graphics);}
		}
		if(tickCount % 6 == 0)
		{
			if(!Settings.bombHidden)
			bombSprite.setVisible(true);
			if(tiles[2].getRefPixelY() - ImageAssets.bomb.getHeight()- 10>screenHeight-10)
			{ bombSprite.setVisible(false); }
			else{
				bombSprite.setRefPixelPosition(tiles[2].getRefPixelX(), tiles[2].getRefPixelY() - ImageAssets.bomb.getHeight() - 10);	
				bombSprite.paint(this.graphics);}
		}
		
		if(tickCount % 15 == 0 &&  (LevelMenu.currentLevel == LevelMenu.LEVEL_2 || LevelMenu.currentLevel ==  LevelMenu.LEVEL_3) && level>1)
		{
			 
			 cloudSprite.setVisible(true);
			 cloudSprite.setRefPixelPosition(screenWidth/2 - 50, tiles[2].getRefPixelY() - ImageAssets.teleporter1.getHeight());
			 if(tiles[2].getRefPixelY() - ImageAssets.teleporter1.getHeight()>screenHeight-30)
			 { cloudSprite.setVisible(false); }
			 cloudSprite.paint(this.graphics);
				
		}
		
		firstFrame = false;
	}

	/**
	 * Gives a value in 0..maxRandom, which keeps a brick fully on screen. maxRandom is only set by
	 * reset(), so reset() has to run before the first draw.
	 */
	private int randomX() 
	{
		return random.nextInt(maxRandom + 1);
	}

	
	
	/**
	 * Sets the game back to level 1. Rows 2,4,6,8 start as taken lanes and rows 4 and 8 get plain
	 * bricks again, with the other bricks' top collision strip, because drawTiles may have put the
	 * crack and secCrack sprites there.
	 */
	public final void reset() 
	{
		spawnInterval = 8;
		
		laneList.removeAllElements();
		laneList.addElement(String.valueOf(2));
		laneList.addElement(String.valueOf(4));
		laneList.addElement(String.valueOf(6));
		laneList.addElement(String.valueOf(8));
		
		brickWidth = ImageAssets.brickTiles[0].getWidth();
		lastSpawn = 0;
		maxRandom = screenWidth - brickWidth;

		targetY = crackY = crackX = secCrackX = secCrackY = crackOffset = secCrackOffset = secCrackRange = 0;
		crackRange = tickCount = 0;
		level = 1;
		
		movingRight = firstFrame = true;
		crackActive = false;
		// Has 9 slots, written at index level while level stays at 4 or below.
		laneSlots = new int[9];
		secCrackActive = false;
		tiles[4] = null;
		tiles[8] = null;

		if(tiles[4] == null)
		{
			tiles[4] = new Sprite(ImageAssets.brickTiles[0], ImageAssets.brickTiles[0].getWidth(), ImageAssets.brickTiles[0].getHeight());
			tiles[4].defineCollisionRectangle(5, 0, ImageAssets.brickTiles[0].getWidth(), 5);
		}
		if(tiles[8] == null)
		{
			tiles[8] = new Sprite(ImageAssets.brickTiles[0], ImageAssets.brickTiles[0].getWidth(), ImageAssets.brickTiles[0].getHeight());
			tiles[8].defineCollisionRectangle(5, 0, ImageAssets.brickTiles[0].getWidth(), 5);
		}
	}
}
