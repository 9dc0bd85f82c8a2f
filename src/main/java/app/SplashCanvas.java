/*
 * Full-screen startup canvas that counts its own paint calls: the first four draw the logo and
 * site text, the next four the splash image, and later ones only a black screen. The first paint
 * also stops its timer and starts AdManager.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdManager;

public final class SplashCanvas extends Canvas 
{
	private Timer timer;
	private int paintCount = 0;
	public static int textOffset;
	private String url;
	public Font font;
	
	public SplashCanvas(MyMidlet midlet) 
	{
		try
		{
			setFullScreenMode(true);
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			timer = new Timer();
			if(timer == null)
			{
				timer = new Timer();
			}
			// First run after 100 ms, then every second; RepaintTask is handed this canvas.
			timer.schedule(new RepaintTask(this), 100, 1000);
			url = "www.gamestudio.example";
			ImageAssets.loadMenuImages();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			System.out.println("WelcomeScreen class --------------");
		}
	}
	
	public final void paint(Graphics g) 
	{
		// textOffset is a shared static set to 35 when an ad is ready and 0 otherwise; this paint
		// does not use it.
		if (AdManager.isReady())
		{
			textOffset = 35;
		}
		else
		{
			textOffset = 0;
		}
		paintCount++;
		System.out.println(paintCount);
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		if(paintCount < 5)
		{
			
			System.out.println("111111111111");
			g.drawImage(ImageAssets.logo,getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
			System.out.println("111111111111");
			g.setFont(font);
			g.setColor(0xFFFFFF);
			g.drawString(url, getWidth() / 2, getHeight() - 100, Graphics.HCENTER | Graphics.TOP);
		}
		else if(paintCount > 4 && paintCount < 9)
		{
			System.out.println("2222222222222");
			g.drawImage(ImageAssets.splash,getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);	
		}
		// Once the timer is cancelled, paintCount advances only when something else causes a
		// repaint.
		if (paintCount == 1) 
		{
			System.out.println("inside this");
			if(timer != null)
			{
				timer.cancel();
				timer = null;
			}
			AdManager.start();
		}	
	}
}
