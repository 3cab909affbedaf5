package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Canvas that paints its content through an off-screen buffer where the device does not double-buffer.
 */
public abstract class DoubleBufferCanvas extends Canvas {
    private Image buffer = null;

    /**
     * Draws the contents of the screen.
     * @param g graphics context
     */
    public abstract void paintContent(Graphics g);

    protected void paint(Graphics g) {
        if (isDoubleBuffered()) {
            paintContent(g);
            return;
        }

        if (this.buffer == null || this.buffer.getWidth() != getWidth() || this.buffer.getHeight() != getHeight())
            this.buffer = Image.createImage(getWidth(), getHeight());

        paintContent(this.buffer.getGraphics());
        g.drawImage(this.buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
    }
}
