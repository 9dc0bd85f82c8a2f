package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ScrollingText
{
	private int padding = 4, lineHeight = 1, border = 1, lineGap = 2, wrapWidth = 0, viewHeight = 0;
	public static int scrollOffset = 0;
	private int contentHeight = 0;
	private String[] lines = null;
	private Font font;
	private int bottomMargin = 30;

	/**
	 * Creates a ScrollingText object and wraps the given text to the available width.
	 */
	public ScrollingText(String text, int width, int height) 
	{
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		lineHeight = font.getHeight();
		// Text width is the given width minus two line heights, both borders, the padding and 30
		// more pixels.
		wrapWidth = width - (2 * lineHeight) + (-2 * border) - padding - 30;
		viewHeight = height - (2 * lineHeight) + (-2 * border) - (2*bottomMargin) - 20;
		/** start scrolled to the top */
		scrollOffset = 0;
		try 
		{
			lines = getWrapLines(text, font, wrapWidth);
			// Each line takes the font height plus a 2 pixel gap. Empty text gives zero lines, and
			// the division on the next line then throws, which the catch only prints.
			contentHeight = lines.length * (lineGap + font.getHeight());
			/** this is the height of the "slider box" in the scroll bar. */
			int scrollbarHeight = Math.min(viewHeight, viewHeight * viewHeight / contentHeight);
		} 
		catch (Exception e) 
		{
			System.out.println("Exception in SetText = " + e);
		}
	}

	private void scrollBy(int n) 
	{
		scrollOffset += n;
		// Keeps the offset between 0 and the content height minus the view height. Content shorter
		// than the view always stays at 0.
		if (scrollOffset < 0) 
		{
			scrollOffset = 0;
		} 
		else if (scrollOffset > contentHeight - viewHeight) 
		{
			scrollOffset = Math.max(0, contentHeight - viewHeight);
		} 
	}

	/** Splits the text into lines no wider than wrapWidth, breaking at spaces.
	 * A ">" word forces a line break.
	 */
	private static String[] getWrapLines(String text, Font font, int wrapWidth) 
	{
		Vector vector = new Vector();
		StringBuffer line = new StringBuffer();
		int lineWidth = 0;
		int start = 0;
		int end;
		if((end = text.indexOf(' ')) == -1)
		{
			end = text.length();
		}
		int space = font.stringWidth(" ");
		while (end != -1) 
		{
			String word = text.substring(start, end);
			int wordWidth = font.stringWidth(word);
			// A lone ">" word ends the current line early and adds nothing to the next one.
			if(word.equals(">"))
			{
				word = text.substring(start + 1, end);
				wordWidth = 0;
				vector.addElement(line.toString());
				line.delete(0, line.length());
				line.setLength(0);
				lineWidth = 0;
			}
			lineWidth += wordWidth;
			if (line.length() > 0) 
			{
				lineWidth += space;
			}
			if (line.length() > 0 && lineWidth > wrapWidth) 
			{
				vector.addElement(line.toString());
				line.setLength(0);
				line.append(word);
				lineWidth = wordWidth;
			} 
			else 
			{
				if (line.length() > 0) 
				{
					line.append(' ');
				}
				line.append(word);
			}
			if (end == text.length()) 
			{
				break;
			}
			start = end + 1;
			if ((end = text.indexOf(' ', start)) == -1) 
			{
				end = text.length();
			}
		}
		
		if (line.length() > 0) 
		{
			vector.addElement(line.toString());
		}
		String[] lines = new String[vector.size()];
		vector.copyInto(lines);
		
		return lines;
	}
	
	/**
	 * Draws the wrapped lines from scrollOffset on, clipped to the view whose top left is x, y.
	 */
	protected final void paint(Graphics g, int x, int y)
	{
		int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.setClip(x, y, wrapWidth + padding, viewHeight);
		for (int i = 0; i < lines.length; i++)
		{
			g.drawString(lines[i], x + padding, y + i * (lineGap + lineHeight) - scrollOffset, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	protected final void handleKey(int keyCode) 
	{
		switch (keyCode) 
		{
		// Values -1 and -2 scroll up and down by 12 pixels. Any other key is ignored.
		case -1:
			this.scrollBy(-12);
			return;
		case -2:
			this.scrollBy(12);
			return;
		}
	}
}
