package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A scrollable label and image text box.
 */
public class TextImageBox extends ScrollableArea {
	/** Default padding values. */
	public static int defaultPadding = 5;

	/** Label image (optional) */
	private Image image = null;

	/** Text layout */
	private TextBlock layout;

	/** Whether label is highlighted */
	private boolean highlighted = false;

	/** Interior padding */
	private int padding = defaultPadding;

	/**
	 * Creates a new text box ojbect.
	 * @param font font to use
	 */
	public TextImageBox(Font font) {
		layout = new TextBlock(font);
	}

	/**
	 * Returns the underlying text layout model.
	 * @return text block
	 */
	public TextBlock getLayout() {
		return layout;
	}

	/**
	 * Sets the padding between the border and content items.
	 * @param padding padding in pixels
	 */
	public void setPadding(int padding) {
		this.padding = padding;
	}

	/**
	 * Sets a background image and wraps a text label around it.
	 * @param image background image
	 * @param text label text
	 */
	public void setImageAndText(Image image, String text) {
		this.image = image;

		// Text wraps around the image's area: its width plus a 4 px gap, and its height. The image
		// must not be null.
		layout.setBounds(image.getWidth() + 4, image
				.getHeight());
		setText(text);
	}

	/**
	 * Sets the text label.
	 * @param text label text
	 */
	public void setText(String text) {
		int w = 2 * padding;
		// The first wrap uses the full width less padding on both sides, to measure the text
		// height.
		layout.wrap(text, getWidth() - w, getHeight() - w);

		setViewport(posX, posY, getWidth() - 1, getHeight() - 1);
		setContentHeight(layout.getTextHeight());

		// With a scroll bar the text is wrapped again 5 px narrower, so it does not run under the
		// bar.
		if (hasScrollBar())
			layout.wrap(text, getContentWidth() - w, getHeight() - w);

		// Each scroll step moves by two baseline heights.
		setScrollStep(layout.getFont().getBaselinePosition() * 2);
	}

	public void drawContent(Graphics g) {
		g.setFont(layout.getFont());
		g.setColor(0x00082084);

		if (image != null)
			g
					.drawImage(image, posX + padding, posY + padding,
							Graphics.LEFT | Graphics.TOP);

		layout.paint(g, posX + padding, posY + padding);

		if (highlighted) {
			g.setColor(0x002084e2);
			g.drawRect(getPosX(), getPosY(), getWidth() - 1, getHeight());
		}
	}
}
