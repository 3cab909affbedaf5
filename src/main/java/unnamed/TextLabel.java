package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextLabel extends Widget {
    /** Text font */
    public Font font;

    /** Label text */
    public String text = null;

    /** Text color */
    private int textColor = 0x00000000;

    /** Background color */
    private int backgroundColor = 0x00ffffff;

    /**
     * Creates a new text label object.
     * @param font text font
     * @param text text string to wrap
     */
    public TextLabel(Font font, String text) {
        this(font, text, font.stringWidth(text), font.getHeight());
    }

    /**
     * Creates a new text label object.
     * @param font text font
     * @param text text string to wrap
     * @param width label width
     * @param height label height
     */
    public TextLabel(Font font, String text, int width, int height) {
        super(width, height);

        this.font = font;
        setText(text);
    }

    public void setText(String text) {
        this.text = wrapText(text);
    }

    public String wrapText(String text) {
        return TextBlock.ellipsize(font, text, getWidth());
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the text color.
     * @param color color in 0xRRGGBB format
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * Sets the default background color.
     * @param color color in 0xRRGGBB format
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /**
     * Paints the text label.
     * @param g graphics context
     */
    public void drawContent(Graphics g) {
        if (text == null) return;

        g.setColor(isSelectable() ? 0x00115ba6 : backgroundColor);
        g.fillRect(posX, posY, width, height);

        g.setColor(isSelectable() ? 0x00ffffff : textColor);
        g.setFont(font);

        g.drawString(
                text,
                posX + (width - font.stringWidth(text)) / 2,
                posY + (height - font.getHeight()) / 2 + 1,
                Graphics.LEFT | Graphics.TOP);
    }
} // TextLabel
