/*
 * A text label that can hold a second, pre-wrapped text and exchange it with the text it shows.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public class SwappableTextLabel extends TextLabel {
    public String alternateText = null;

    public SwappableTextLabel(Font font, String text, int width, int height) {
        super(font, text, width, height);
    }

    public void setAlternateText(String text) {
        alternateText = wrapText(text);
    }

    /**
     * Does nothing until an alternate text is set. Calling it twice restores the original text.
     */
    public void swapText() {
        if (alternateText != null) {
            String tmpText = text;
            text = alternateText;
            alternateText = tmpText;
        }
    }
}
