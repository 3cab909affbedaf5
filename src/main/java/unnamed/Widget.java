/*
 * Base for drawable items that holds position, size, and visible and selectable flags. render
 * draws the optional image with its top-left corner at (posX, posY) and then calls the subclass's
 * drawContent, so the subclass content paints over the image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Widget {
	public int posX, posY, width, height;
	private boolean visible, selectable;
	
	private Image image;

	public Widget(int w, int h) {
		width = w;
		height = h;
		visible = true;
	}
	
	public Widget() {
		visible = true;
	}

	public Widget(Image drawing) {
		this();
		setImage(drawing);
	}

	public void setImage(Image drawing) {
		this.image = drawing;
		// A null image clears the image but leaves the previous width and height in place.
		if(drawing != null) {
			width = drawing.getWidth();
			height = drawing.getHeight();
		}
	}

	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public final int getPosX() {
		return posX;
	}

	public final int getPosY() {
		return posY;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final boolean isVisible() {
		return visible;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public final boolean isSelectable() {
		return selectable;
	}

	/**
	 * Returns false so widgets ignore keys unless a subclass overrides this.
	 */
	public boolean onKey(int keyCode) {
		return false;
	}

	public void render(Graphics g) {
		if(image != null) {
			g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
		}
		drawContent(g);
	}
	
	public abstract void drawContent(Graphics g);
}
