/*
 * Draws a temperature string centred horizontally on a fixed x coordinate, reading the text again
 * from its WeatherData source at every paint.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CenteredTextItem extends TextLabel {
    private WeatherData source;
    private int centerX;

    public CenteredTextItem(Font font, WeatherData source, int centerX) {
        super(font, source.getTemperature());
        this.source = source;
        this.centerX = centerX;
    }

    /**
     * Example: a string 30 pixels wide with centerX 60 is placed at x 45, and posY is kept.
     */
    @Override public void drawContent(Graphics g) {
        text = source.getTemperature();
        width = font.stringWidth(text);
        this.setPosition(centerX - width / 2, posY);
        this.setText(text);
        super.drawContent(g);
    }
}
