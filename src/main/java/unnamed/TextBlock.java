/*
 * Breaks a string into lines that fit a pixel width in a given font and draws them one font height
 * apart, optionally centred. setBounds has to run before wrap, since it sets the inset x and how
 * many top lines it applies to; those lines are wrapped narrower by x and drawn shifted right by
 * x. ellipsize is a separate static helper for cutting single strings short.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextBlock {

    private int width = 0;
    private int height = 0;
    private int x = 0;

    private int visibleLines = 0;
    private int anchor = Graphics.LEFT | Graphics.TOP;
    private int align = 0;

    private Font font;
    private Vector lines;

    public TextBlock(Font f) {
        this.font = f;
        this.lines = new Vector();
    }

    public static String ellipsize(Font font, String text, int width) {

        if (text != null) {
            int tw = font.stringWidth(text);
            // Only text wider than both 30 px and the width is cut, to width divided by the width
            // of "m" characters: a 60 px width with a 6 px "m" keeps 10 characters plus "...".
            if (tw > 30 && tw > width) {
                int n = width / font.stringWidth("m");
                if (n > 0)
                    return text.substring(0, n) + "...";
            }
        }
        return text;
    }

    public void setAlign(int attr) {
        this.align = attr;
    }

    public Font getFont() {
        return this.font;
    }

    public void setBounds(int x, int height) {
        this.x = x;
        this.height = height;
        // For example a 40 px height with a 13 px font gives 3.
        this.visibleLines = height / this.font.getHeight();
    }

    public void wrap (String text, int width, int height) {

        if (text == null)
            return;

        this.width = width;

        int breakPos = 0;
        int c = 0;
        int start = 0;

        // Each call replaces the lines from any previous call.
        this.lines.removeAllElements();

        char[] buffer = text.toCharArray();
        while (c < buffer.length) {

            String line = new String(buffer, start, c - start);
            // The inset narrows every line while no more than visibleLines lines have been stored;
            // later lines get the full width.
            int actualWidth = this.visibleLines >= this.lines.size() ? width - this.x : width;
            if (isBreakChar(buffer[c]) || this.font.stringWidth(line) > actualWidth) {

                // '>' forces a line break and is itself left out of the output.
                if (buffer[c] == '>') {
                    this.lines.addElement(line);
                    breakPos = start = ++c;
                    continue;
                }

                // On overflow the line is cut back to the last break position and trimmed.
                if (this.font.stringWidth(line) > actualWidth) {
                     line = new String(buffer, start, breakPos - start).trim();
                     // A single word wider than the line leaves nothing before the break, so
                     // wrapping stops and the rest goes into one last line unbroken.
                     if (line == null || "".equals(line))
                         break;
                    this.lines.addElement(line);
                    start = breakPos;
                    c = breakPos;
                }
                else
                    breakPos = c + 1;   // last word gets the space
            }
            c++;
        }
        // The remainder is always added, so any non-null text yields at least one line.
        this.lines.addElement(new String(buffer, start, buffer.length - start).trim());
    }

    private boolean isBreakChar(char c) {
        return (c == ' ' || c == ',' || c == ':' || c == '.' || c == '-' || c == '/' || c == '\\' || c == '>' || c == '*' || c == '@' || c == '\0');
    }

    public void paint(Graphics g, int offsetX, int offsetY) {

        // Spacing follows the Graphics object's current font, not the font given to the
        // constructor.
        int h = g.getFont().getHeight();
        int y = offsetY;

        if (this.align == Graphics.HCENTER) {
            this.anchor = Graphics.BASELINE | Graphics.HCENTER;
            // Centred lines are anchored at their baseline in the middle of the wrapped width, so
            // y first moves down one line.
            offsetX = offsetX + (this.width / 2);
            y += h;
        }

        Enumeration e = this.lines.elements();
        while (e.hasMoreElements()) {
            String next = (String)e.nextElement();
            // Lines drawn within the height get the x inset; lower ones start at offsetX.
            g.drawString(next, y < (offsetY + this.height) ? offsetX + this.x : offsetX, y, this.anchor);
            y += h;
        }
    }

    public int getTextHeight() {
        // Includes one extra line height beyond the stored lines.
        return (this.lines.size() * this.font.getHeight()) + this.font.getHeight();
    }
}
