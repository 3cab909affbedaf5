/*
 * Stacks a scrollable text area above a smaller footer box and treats the pair as one widget with
 * an optional outline. The footer sits 2 px below the text area, and setSize gives the footer
 * whatever height remains below it. Keys reach both parts; the footer's answer is ignored and only
 * the text area's is returned.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TitledField extends Widget {

    private ScrollableText textBox = null;
    private TextImageBox footer;

    private boolean showBorder = true;

    public TitledField(int x, int y) {
        setPosition(x, y);
        this.textBox = new ScrollableText(AppFonts.text);
        this.textBox.setPosition(x, y);

        this.footer = new TextImageBox(AppFonts.small);
        this.footer.setPosition(x, y + this.textBox.getHeight() + 2);
    }

    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.textBox.setSize(width, this.textBox.getHeight());
        // The footer takes the remaining height minus 4 for the gap and border, so height 100 with
        // a 30-px text area leaves it 66.
        this.footer.setSize(width, height - this.textBox.getHeight() - 4);
    }

    public ScrollableText getTextBox() {
        return this.textBox;
    }

    public TextImageBox getFooter() {
        return this.footer;
    }

    public void setText(String text) {
        this.textBox.setText(text);
    }

    public void drawContent(Graphics g) {
        this.textBox.render(g);
        this.footer.render(g);

        if (this.showBorder) {
            g.setColor(0x2084E2);
            g.drawRect(getPosX(), getPosY(), getWidth() - 1, getHeight() + 1);
        }
    }

    public void setListener(SelectionListener listener) {
        this.textBox.setScrollListener(listener);
    }

    public boolean onKey(int keyCode) {
        this.footer.onKey(keyCode);
        return this.textBox.onKey(keyCode);
    }
}
