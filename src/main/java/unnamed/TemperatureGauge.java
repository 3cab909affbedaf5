/*
 * Draws a red vertical bar over a thermometer backdrop image. The bar's height is scaled from the
 * source's temperature over the range -20 to 100.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TemperatureGauge extends Widget {
    private int maxValue = 100;
    private int minValue = -20;
    private int range = maxValue - minValue;

    private int barX = 13;
    private int barBottom = 48;
    private int barWidth = 4;
    private int barHeight = 40;

    private WeatherData source;

    public TemperatureGauge(WeatherData source, Image backdrop) {
        super(backdrop);
        this.source = source;


        // Backdrops shorter than 65 pixels get a shorter, narrower bar placed further right.
        if (backdrop.getHeight() < 65) {
            barX = 25;
            barBottom = 39;
            barHeight = 33;
            barWidth = 3;
        }
    }

    public void drawContent(Graphics g) {
        g.setColor(255, 0, 0);
        int temp = source.getTemperatureValue();
        if (temp > maxValue) temp = maxValue;

        // Example with the default geometry: 40 degrees gives 1 + 40*60/120 = 21 pixels, and any
        // value of 100 or above gives 41. The bar grows upward from barBottom.
        int height = 1 + (barHeight * (temp - minValue) / range);
        g.fillRect(getPosX() + barX, getPosY() + barBottom - height, barWidth, height);
    }
}
