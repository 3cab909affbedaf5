/*
 * Keeps a selected index and an item count. On LEFT or RIGHT it moves the index by one within
 * bounds and tells the listener the key and the new index. It never changes its own text.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * One line of text standing for the selected item of a list; LEFT and RIGHT select the previous and
 * the next item.
 */
public class ScrollableText extends TextLabel {
    private int selectedIndex = -1;
    private int itemCount = 0;
    private SelectionListener listener = null;

    public ScrollableText(Font font) {
        // The width is zero and the height is four pixels more than the font height.
        super(font, "", 0, font.getHeight() + 4);
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public void setScrollListener(SelectionListener listener) {
        this.listener = listener;
    }

    public boolean onKey(int keyCode) {
        int index = this.selectedIndex;

        if (keyCode == Canvas.LEFT)
            index--;
        else if (keyCode == Canvas.RIGHT)
            index++;

        // This rejects other keys (the index is unchanged) and steps past either end. For example,
        // with count 3 at index 2, RIGHT gives 3 and returns false, while from the initial -1,
        // RIGHT reaches 0.
        if (index == this.selectedIndex || index < 0 || index >= this.itemCount)
            return false;

        this.selectedIndex = index;
        if (this.listener != null)
            this.listener.onSelect(keyCode, index);
        return true;
    }
}
