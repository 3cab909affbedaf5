/*
 * Tests the drawing widgets and the list screen without the network. Records are built by hand and
 * each widget is rendered into a Recorder, whose fills and text are compared. The compass needle,
 * temperature gauge and centred text follow the record's fields. The choice box steps with LEFT
 * and RIGHT, and the list screen's handling of a failed, empty, single and multiple result is
 * checked.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class ControlsTest {
    /**
     * The lines are code, station, name, temperature, wind angle and wind speed. These are the
     * indices that TrendInfo reads: 3 for the temperature, 4 for the angle and 5 for the speed.
     */
    private static TrendInfo conditions(String temperature, String windAngle, String windSpeed) {
        TrendInfo info = new TrendInfo();
        info.lines = new String[] { "101", "GRMNT", "Germantown", temperature, windAngle, windSpeed };
        return info;
    }

    private static Recorder paint(Widget widget) {
        Recorder g = new Recorder(Image.createImage(100, 100));
        widget.render(g);
        return g;
    }

    /** Whether every corner of the needle drawn lies below (or above) the middle row, 30. */
    private static boolean needleBelowMiddle(Recorder g, boolean below) {
        // The fills text reads "triangle " followed by the comma-separated rows of the needle's
        // corners.
        String[] rows = g.fills.toString().trim().substring("triangle ".length()).split(",");
        for (String row : rows)
            if (Integer.parseInt(row) > 30 != below)
                return false;
        return true;
    }

    @Test
    public void theCompassShowsTheWindAndTurnsItsNeedleToTheReadingsAngle() throws Exception {
        Phone.start();
        Canvas shown = Phone.await(WeatherScreen.class);
        TrendInfo info = conditions("72", "180", "12");
        CompassNeedle compass = new CompassNeedle(info, Image.createImage(60, 60), shown);

        // The compass draws nothing until update has read the data.
        assertEquals("", paint(compass).text.toString());
        Phone.onEventThread(compass::update);
        Recorder g = paint(compass);
        // Speed 12 is shown with "mph", the label for the default units setting.
        assertEquals("12\nmph\n", g.text.toString());
        // An angle of 180 puts every needle corner below row 30, the middle of the 60-pixel image.
        assertTrue(g.fills.toString(), needleBelowMiddle(g, true));

        info.lines[4] = "0";
        Phone.onEventThread(compass::update);
        // An angle of 0 turns the needle above the middle.
        assertTrue(needleBelowMiddle(paint(compass), false));

        info.lines[5] = "0";
        Phone.onEventThread(compass::update);
        g = paint(compass);
        assertEquals("0\nmph\n", g.text.toString());
        // With a speed of 0 the text still shows, but no needle is filled.
        assertEquals("", g.fills.toString());
    }

    @Test
    public void theGaugeAndTheCentredTextFollowTheTemperature() {
        TrendInfo info = conditions("100", "0", "0");
        TemperatureGauge gauge = new TemperatureGauge(info, Image.createImage(30, 70));
        CenteredTextItem text = new CenteredTextItem(AppFonts.large, info, 50);

        // At 100 degrees the red fill is 41 rows. At 40 degrees, below, it is 21: a drop of 60
        // degrees shortens it by 20.
        assertEquals("ff0000:41 ", paint(gauge).fills.toString());
        assertEquals("100\u00B0\n", paint(text).text.toString());
        info.lines[3] = "40";
        assertEquals("ff0000:21 ", paint(gauge).fills.toString());
        assertEquals("40\u00B0\n", paint(text).text.toString());
    }

    @Test
    public void theChoiceBoxSwitchesWithLeftAndRightAndTellsItsListener() {
        final int[] told = { -1 };
        ChoiceBox box = new ChoiceBox(new String[] { "English", "Metric" }, 0, 0, 100);
        box.setListener(new IndexListener() {
            public void onIndexChanged(int index) {
                told[0] = index;
            }
        });

        // RIGHT moves from 0 to 1 and tells the listener.
        box.onKey(Canvas.RIGHT);
        assertEquals(1, box.getSelected());
        assertEquals(1, told[0]);
        // RIGHT at the last choice stays at 1: the box does not wrap.
        box.onKey(Canvas.RIGHT);
        assertEquals(1, box.getSelected());
        box.onKey(Canvas.LEFT);
        assertEquals(0, box.getSelected());
        assertEquals(0, told[0]);
    }

    /** Lists the fields of a record after its code. */
    static class Fields extends BaseListScreen {
        /**
         * The index that onItemSelected received; -1 until then.
         */
        int chosen = -1;

        Fields(String url) {
            super(Phone.midlet, url, "forecast-title", List.IMPLICIT);
        }

        /**
         * data[0] is the record's code, so items start at index 1. validateItems receives
         * "help-title", whose text the test later expects in the alert for an empty list.
         */
        public boolean acceptData(String[] data) {
            deleteAll();
            for (int i = 1; i < data.length; i++)
                append(data[i], null);
            return validateItems("help-title");
        }

        public void onItemSelected(int index, int count) {
            chosen = index;
        }
    }

    @Test
    public void aListAlertsOnAFailedFetchAndOnNoResultsOpensASingleResultAndShowsSeveral() throws Exception {
        Phone.start();
        // Nothing answers on that path, so the fetch fails and an alert with "list-data-error" is
        // shown. The title comes from the "forecast-title" property, which is "Forecast".
        Fields list = new Fields("http://localhost:8765/nothing");
        assertEquals("Forecast", list.getTitle());
        assertEquals(Phone.midlet.getAppProperty("list-data-error"), Phone.await(Alert.class).getString());

        // Going back to the conditions screen first keeps the next alert from being covered.
        Phone.start();
        list.onResult(null, new String[] { "100" });
        // A record that holds only its code gives no items, and the alert shows the "help-title"
        // text, "Help".
        assertEquals("Help", Phone.await(Alert.class).getString());

        Phone.start();
        // A single item is chosen at once, with index 0, and the list itself is not shown.
        list.onResult(null, new String[] { "100", "Only" });
        assertEquals(0, list.chosen);
        assertNotSame(list, Phone.current());

        // Two items leave the list on screen with both entries.
        list.onResult(null, new String[] { "100", "First", "Second" });
        assertSame(list, Phone.await(Fields.class));
        assertEquals(2, list.size());
    }
}
