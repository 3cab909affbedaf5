/*
 * Draws two boxed tables of weather readings, "Current Conditions" and "So Far Today", each under
 * a tinted heading, with each row placed so its label ends at the panel's horizontal midpoint and
 * the colons line up. drawContent moves a shared top cursor down the panel: each row helper draws
 * at top and then advances it by one font height plus one pixel, and the final cursor sets the
 * scrollable content height. Readings come from the TrendInfo by field index and sunrise and
 * sunset from the ForecastData, which must be set before painting.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WeatherPanel extends ScrollableArea {

    private TrendInfo data;
    private ForecastData sunTimes;

    /**
     * Y position of the next row, shared by drawContent and the row helpers.
     */
    private int top;
    private int valueX;

    /**
     * Trend icons chosen by getTrendIndex, so that index must be 0, 1 or 2.
     */
    private Image[] icons = new Image[] { NumberParser.loadImage("/res/img/a0.png"),
                                          NumberParser.loadImage("/res/img/a1.png"),
                                          NumberParser.loadImage("/res/img/a2.png") };

    public WeatherPanel(TrendInfo data) {
        this.data = data;
    }

    public void setSunTimes(ForecastData data) {
        this.sunTimes = data;
    }

    public void drawContent(Graphics g) {

        int sectionTop;

        g.setFont(AppFonts.section);
        g.setColor(0xB7D4F4);
        g.fillRect(this.posX, this.posY, getContentWidth(), g.getFont().getHeight());

        // Labels end at this x, so every row's colon falls at the middle of the content.
        this.valueX = this.posX + (getContentWidth() / 2);
        g.setColor(0x082084);
        // Centred: x is posX plus half of the content width minus the text width.
        g.drawString("Current Conditions", this.posX + ((getContentWidth() - g.getFont().stringWidth("Current Conditions")) / 2 ), this.posY + 1, Graphics.TOP | Graphics.LEFT);

        this.top = this.posY + g.getFont().getHeight() + 2;   // padding

        g.setFont(AppFonts.small);
        drawRow(g, "Temperature", "Temp", new StringBuffer().append(this.data.getValue(3)).append("\u00B0").toString());
        drawRow(g, getFeelsLikeLabel(), null, this.data.getValue(15));
        drawRow(g, "Average Wind", "Avg Wind", formatWindRange(4, 5));
        drawRow(g, "Humidity", null, this.data.getValue(11));
        drawRow(g, "Dew point", null, this.data.getValue(14));
        drawIconRow(g, "Pressure", this.data.getPressure());
        drawRow(g, "Sunrise", null, this.sunTimes.getSunrise());
        drawRow(g, "Sunset", null, this.sunTimes.getSunset());
        drawRow(g, "Monthly Rain", "Rain", this.data.getValue(16));

        // The border runs from the heading to the last row drawn.
        g.drawRect(this.posX, this.posY, getContentWidth(), this.top - this.posY);

        top += 3; // bottom table pad
        sectionTop = top;

        g.setFont(AppFonts.section);
        g.setColor(0xB7D4F4);
        g.fillRect(this.posX, top, getContentWidth(), g.getFont().getHeight() + 1);

        g.setColor(0x082084);
        g.drawString("So Far Today", this.posX + ((getContentWidth() - g.getFont().stringWidth("So Far Today")) / 2 ), top + 1, Graphics.TOP | Graphics.LEFT);
        top += g.getFont().getHeight() + 2;   // padding

        g.setFont(AppFonts.small);

        drawRow(g, "High Temp", "Hi Temp", this.data.getValue(12));
        drawRow(g, "Low Temp", "Lo Temp", this.data.getValue(13));
        drawRow(g, "Rain", null, this.data.getValue(8));
        drawRow(g, "Rain Rate", null, this.data.getValue(9));
        drawRow(g, "Wind Gusts", "Gusts", formatWindRange(6, 7));

        // Content height is recomputed on every paint from where the last row ended.
        setContentHeight(top - this.posY);
        g.drawRect(this.posX, sectionTop, getContentWidth(), top - sectionTop);
    }

    private String getFeelsLikeLabel() {

        String label = "Wind Chill";
        int value = NumberParser.parse(this.data.getValue(3), 0);
        // The label switches to "Heat Index" at or above 70 when the units setting is "0" (its
        // default) and at or above 21 for any other setting.
        if (value >= ("0".equals(MicroBug.getSetting("units", "0")) ? 70 : 21)) {
            label = "Heat Index";
        }
        return label;
    }

    private void drawRow(Graphics g, String label, String alt, String data) {

        int labelX = this.valueX - g.getFont().stringWidth(label);

        // label is longer than screen buffer size, use alternative
        if (labelX <= this.posX && alt != null) {
            label = alt;
            labelX = this.valueX - g.getFont().stringWidth(label);
        }
        g.drawString(new StringBuffer().append(label).append(": ").append(data).toString(), labelX, top, Graphics.TOP | Graphics.LEFT);
        top += g.getFont().getHeight() + 1;
    }

    private void drawIconRow(Graphics g, String label, String text) {

        int labelX = this.valueX - g.getFont().stringWidth(label);
        String data = new StringBuffer().append(label).append(": ").append(text).toString();

        g.drawString(data, labelX, top, Graphics.TOP | Graphics.LEFT);
        // The trend icon sits 1 px after the end of the drawn text.
        int trendX = labelX + g.getFont().stringWidth(data) + 1;

        g.drawImage(this.icons[this.data.getTrendIndex()], trendX, top, Graphics.TOP | Graphics.LEFT);

        top += g.getFont().getHeight() + 1;
    }

    private String formatWindRange(int directionIndex, int speedIndex) {
        int direction = NumberParser.parse(this.data.getValue(directionIndex), 0);
        // Joins the speed field, the speed units, a space and the formatted direction value.
        return new StringBuffer().append(this.data.getValue(speedIndex)).append(MicroBug.getSpeedUnits()).append(" ").append(NumberParser.formatNumber(direction)).toString();
    }
}
