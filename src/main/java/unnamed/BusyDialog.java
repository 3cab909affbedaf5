/*
 * Draws a framed box sized to its message in the medium font, centred inside the widget's own
 * area, and uses whatever text was set last.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box with a wait message, centred on the screen.
 */
public class BusyDialog extends Widget {
	private static int PADDING = 8;

	private String text;

	public BusyDialog(String text, int width, int height) {
		super(width, height);
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void drawContent(Graphics g) {
		Font font = AppFonts.medium;
		int w = font.stringWidth(text) + 2 * PADDING;
		int h = font.getHeight() + 2 * PADDING;
		// For example, a 60-pixel message gives w = 76, and a 176-wide widget gives x = posX + 50;
		// a message wider than the widget starts left of posX.
		int x = posX + (width - w) / 2;
		int y = posY + (height - h) / 2;

		g.setColor(0xB7D4F4);
		g.fillRect(x, y, w, h);
		g.setColor(0x082084);
		// Subtracting one keeps the outline on the filled area, because drawRect covers w+1 by h+1
		// pixels.
		g.drawRect(x, y, w - 1, h - 1);
		g.setFont(font);
		g.drawString(text, x + PADDING, y + PADDING, Graphics.TOP | Graphics.LEFT);
	}
}
