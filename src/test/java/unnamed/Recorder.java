/*
 * Wraps the Graphics that the image itself supplies. Every overridden call is passed on to it, so
 * the image holds the real pixels. drawString, fillRect and fillTriangle also append to two logs
 * that tests compare as plain strings. Only the methods overridden here reach the image.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Graphics that draws into an image and records the text written, the colour and height of each
 * filled rectangle and the rows of each filled triangle.
 */
class Recorder extends Graphics {
    /**
     * Tests read pixels back from this image after rendering, for example with getRGB.
     */
    final Image image;
    /**
     * Holds one line per drawString call, each string followed by '\n'. Drawing "A title" and then
     * "A subtitle" reads "A title\nA subtitle\n".
     */
    final StringBuilder text = new StringBuilder();
    /**
     * Holds a single log of fills in call order, each entry ending in a space. Rectangles log
     * their colour and height, and triangles log their three y values.
     */
    final StringBuilder fills = new StringBuilder();
    /**
     * Taken once from the image in the constructor. All drawing and all state, such as colour,
     * clip and translation, lives in this object.
     */
    private final Graphics g;

    Recorder(Image image) {
        this.image = image;
        this.g = image.getGraphics();
    }

    public void drawString(String s, int x, int y, int anchor) {
        // Logs the text before drawing it, without x, y or anchor, so tests see only the order and
        // content of the strings.
        text.append(s).append('\n');
        g.drawString(s, x, y, anchor);
    }

    public void fillRect(int x, int y, int w, int h) {
        // The colour is read from g before the fill, so it is the one set by the last setColor. A
        // black rectangle 8 high logs "0:8 ", because toHexString drops leading zeros.
        fills.append(Integer.toHexString(g.getColor())).append(':').append(h).append(' ');
        g.fillRect(x, y, w, h);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        // A call with y values 5, 10 and 5 logs "triangle 5,10,5 ".
        fills.append("triangle ").append(y1).append(',').append(y2).append(',').append(y3).append(' ');
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /**
     * These methods only forward, so the colour, font, clip and translation set through the
     * recorder are the ones its logged calls draw with.
     */
    public void drawImage(Image img, int x, int y, int anchor) { g.drawImage(img, x, y, anchor); }
    public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }
    public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
    public void setColor(int rgb) { g.setColor(rgb); }
    public void setColor(int r, int gr, int b) { g.setColor(r, gr, b); }
    public int getColor() { return g.getColor(); }
    public void setFont(Font font) { g.setFont(font); }
    public Font getFont() { return g.getFont(); }
    public void translate(int x, int y) { g.translate(x, y); }
    public int getTranslateX() { return g.getTranslateX(); }
    public int getTranslateY() { return g.getTranslateY(); }
    public void clipRect(int x, int y, int w, int h) { g.clipRect(x, y, w, h); }
    public void setClip(int x, int y, int w, int h) { g.setClip(x, y, w, h); }
    public int getClipX() { return g.getClipX(); }
    public int getClipY() { return g.getClipY(); }
    public int getClipWidth() { return g.getClipWidth(); }
    public int getClipHeight() { return g.getClipHeight(); }
}
