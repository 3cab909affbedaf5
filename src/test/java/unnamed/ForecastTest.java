package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ForecastTest {
    @Test
    public void forecastShowsTheFirstPeriodLeftRightWalkThePeriodsAndUpdateFetchesAgain() throws Exception {
        ForecastDetailsScreen screen = Phone.open(CommandSet.forecastCommand, ForecastDetailsScreen.class);

        String painted = Phone.paintUntil(screen, "Tonight");
        assertTrue(painted, painted.contains("Forecast\nGermantown 20874\n\nTonight\nClear and cool. \n\nLow 58 F, wind 5 mph\n"));

        Phone.press(screen, Canvas.LEFT);
        assertTrue(Phone.paint(screen).contains("\nTonight\n"));
        Phone.press(screen, Canvas.RIGHT);
        assertTrue(Phone.paint(screen).contains("\nSaturday\nSunny and warm, with a light"));
        for (int i = 0; i < 5; i++)
            Phone.press(screen, Canvas.RIGHT);
        assertTrue(Phone.paint(screen).contains("\nSunday\nThunderstorms likely after 2 PM. \n\nHigh 79 F, wind 15 mph\n"));
        Phone.press(screen, Canvas.LEFT);
        assertTrue(Phone.paint(screen).contains("\nSaturday Night\n"));

        screen.commandAction(Commands.updateCommand, screen);
        assertTrue(screen.isBusy());
        Phone.settle(screen);
        assertTrue(Phone.paint(screen).contains("\nSaturday Night\n"));
    }

    @Test
    public void periodsAreCountedFromTheRecordAndNoneIsGivenOutsideIt() {
        ForecastData data = new ForecastData();
        assertEquals(0, data.getCount());
        assertNull(data.getItem(0));

        data.lines = new String[] { "102", "6:42 AM", "7:58 PM", "Tonight", "Clear.", "Low 58 F", "Sunday", "Rain.", "High 70 F" };
        assertEquals(2, data.getCount());
        assertEquals("Sunday", data.getItem(1).getTitle());
        assertEquals("Rain.", data.getItem(1).getDetail());
        assertEquals("High 70 F", data.getItem(1).getFooterText());
        assertNull(data.getItem(-1));
        assertNull(data.getItem(2));
    }
}
