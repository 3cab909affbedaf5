/*
 * Draws a row of labelled tabs in a strip one line of the small font tall and lets the left and
 * right keys move the selection between the first two tabs. drawContent clears the strip and asks
 * drawItem for each label in turn; drawItem paints one tab and returns how far the next tab
 * starts. The selected index is the only state shared between drawing and key handling, and the
 * optional listener hears it after every key.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ChoiceBox extends Widget {

    private static int PADDING = 5;
    private static int GAP = 2;
    private static int ARROW_OFFSET = 3;
    /**
     * Unselected tabs get one arrow allowance (6 px) of padding around the text; the selected tab
     * gets two (12 px) so the arrow fits beside the label.
     */
    private static int ARROW_SIZE = ARROW_OFFSET + ARROW_OFFSET;

    private String[] items;
    private int selected = 0;
    private IndexListener listener = null;

    public ChoiceBox(String[] labels, int x, int y, int width) {
        // Height is the small font height, at least 8, plus 2 for the outline.
        super(width, Math.max(AppFonts.small.getHeight(), 8) + 2);
        setPosition(x, y);
        this.items = labels;
    }

    public void drawContent(Graphics g) {

        g.setColor(0xFFFFFF);
        g.fillRect(this.posX, this.posY, this.width, this.height);
        g.setFont(AppFonts.small);

        // position initial item 5 pixels from left edge
        int cursorX = getPosX() + PADDING;
        // Each call returns the tab's advance, so tabs sit side by side from left to right.
        for (int i = 0; i < this.items.length; i++) {
            cursorX += drawItem(g, this.items[i], cursorX, i);
        }
        g.setColor(0xB7D4F4);
        g.drawLine(this.posX, this.posY + this.height, this.width, this.posY + this.height);
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return this.selected;
    }

    private int drawItem(Graphics g, String value, int xpos, int index) {

        int fw = g.getFont().stringWidth(value);
        int fh = g.getFont().getHeight();

        int x = xpos;
        int y = getPosY() + 1;
        int w = fw + ARROW_SIZE;
        int h = getHeight() ;

        // The selected tab starts 3 px further left and is 6 px wider, so with 40-px text it spans
        // 52 px while the next tab still starts 48 px after its start.
        if (this.selected == index) {
            g.setColor(0xFFFFFF);
            x = xpos - ARROW_OFFSET;
            y = getPosY();
            w = fw + ARROW_SIZE + ARROW_SIZE;
            h = getHeight();
        }
        else
            g.setColor(0xB7D4F4);

        g.fillRect(x, y, w, h);

        g.setColor(0x082084);
        g.drawRect(x, y, w, h);

        g.drawString(value, x + ((w - fw) / 2), y + ((h - fh) / 2) + 1, Graphics.TOP | Graphics.LEFT);

        if (this.selected == index) {
            int mid = y + (getHeight() / 2);
            // The arrow points right on the first tab and left on any other, toward the tab the
            // key would move to.
            if (this.selected == 0)
                g.fillTriangle(x + w - 4, mid, x + w - 8, mid - 4, x + w - 8, mid + 4);
            else
                g.fillTriangle(x + 4, mid, x + 8, mid - 4, x + 8, mid + 4);
        }
        // The advance ignores the selection, so widening the selected tab never shifts its
        // neighbours.
        return fw + ARROW_SIZE + GAP;
    }

    /**
     * Only indices 0 and 1 are reachable by key; the listener is called even when the index did
     * not change, and the key is always reported as handled.
     */
    public boolean onKey(int keyCode) {

        if (keyCode == Canvas.LEFT) {
            if (this.selected == 1)
                this.selected = 0;
        } else if (keyCode == Canvas.RIGHT) {
            if (this.selected == 0)
                this.selected = 1;
        }

        if (this.listener != null)
            this.listener.onIndexChanged(this.selected);

        return true;
    }
}
