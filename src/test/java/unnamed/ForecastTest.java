package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ForecastTest {
    /** The menu commands exist once the phone has started (AppResources creates them). */
    @BeforeClass
    public static void startPhone() throws Exception {
        // The phone is started once for the class, before any test reads CommandSet.
        Phone.start();
    }

    @After
    public void restoreData() throws Exception {
        Phone.changeData(null, null);
    }

    @Test
    public void forecastShowsTheFirstPeriodLeftRightWalkThePeriodsAndUpdateFetchesAgain() throws Exception {
        ForecastDetailsScreen screen = Phone.open(CommandSet.forecastCommand, ForecastDetailsScreen.class);

        // The first period, Tonight, is selected when the screen opens.
        String first = "Forecast\nGermantown 20874\n\nTonight\nClear and cool. \n\nLow 58 F, wind 5 mph\n";
        String painted = Phone.paintUntil(screen, first);
        assertTrue(painted, painted.contains(first));

        // LEFT at the first period stays on Tonight.
        Phone.press(screen, Canvas.LEFT);
        assertTrue(Phone.paint(screen).contains("\nTonight\n"));
        Phone.press(screen, Canvas.RIGHT);
        assertTrue(Phone.paint(screen).contains("\nSaturday\nSunny and warm, with a light"));
        // Saturday Night is index 2, as the next test selects it, and LEFT from Sunday lands on
        // it, so Sunday is index 3. The five RIGHT presses from index 1 therefore stop there.
        for (int i = 0; i < 5; i++)
            Phone.press(screen, Canvas.RIGHT);
        assertTrue(Phone.paint(screen).contains("\nSunday\nThunderstorms likely after 2 PM. \n\nHigh 79 F, wind 15 mph\n"));
        Phone.press(screen, Canvas.LEFT);
        assertTrue(Phone.paint(screen).contains("\nSaturday Night\n"));

        // Only Saturday Night's detail changes, so the check shows that the selected period is
        // redrawn with fetched data.
        Phone.changeData("|Mostly clear.|", "|Fog after midnight.|");
        // the poller takes no wake-up while it fetches: Update again if the first came during the last fetch
        for (int i = 0; i < 2 && !painted.contains("Fog after midnight."); i++) {
            Phone.onEventThread(() -> screen.commandAction(Commands.updateCommand, screen));
            painted = Phone.paintUntil(screen, "Fog after midnight.");
        }
        assertTrue(painted, painted.contains("\nSaturday Night\nFog after midnight. \n\nLow 61 F, wind 4 mph\n"));
    }

    @Test
    public void aPeriodFetchedWhileTheForecastIsHiddenIsShownWhenItOpensAgain() throws Exception {
        ForecastDetailsScreen screen = Phone.open(CommandSet.forecastCommand, ForecastDetailsScreen.class);
        // Saturday Night is selected, then the conditions screen covers the forecast screen, so
        // the next fetch arrives while the forecast is hidden.
        Phone.onEventThread(() -> screen.selectIndex(2));
        Phone.start();
        WeatherScreen conditions = Phone.await(WeatherScreen.class);

        CountDownLatch fetched = new CountDownLatch(1);
        // added after the forecast screen, this listener hears a result once the screen has taken it
        ((ForecastData) Phone.field(screen, "forecastData")).addListener((source, lines) -> {
            if (Arrays.toString(lines).contains("Freezing fog late."))
                fetched.countDown();
        });
        Phone.changeData("|Mostly clear.|Low|61|4", "|Freezing fog late.|Low|27|2");
        // the poller takes no wake-up while it fetches: Update again if the first came during the last fetch
        for (int i = 0; i < 2 && fetched.getCount() > 0; i++) {
            // The Update comes from the conditions screen, yet the assertion below needs the
            // forecast record to be fetched again as well.
            Phone.onEventThread(() -> conditions.commandAction(Commands.updateCommand, conditions));
            fetched.await(10, TimeUnit.SECONDS);
        }

        // Reopening returns the same screen, still on period 2 and now showing the new text.
        String painted = Phone.paint(Phone.open(CommandSet.forecastCommand, ForecastDetailsScreen.class));
        assertTrue(painted, painted.contains("\nSaturday Night\nFreezing fog late. \n\nLow 27 F, wind 2 mph\n"));
        // leave the first period selected, as the app opens the screen
        Phone.onEventThread(() -> screen.selectIndex(0));
    }

    @Test
    public void periodsAreCountedFromTheRecordAndNoneIsGivenOutsideIt() {
        ForecastData data = new ForecastData();
        // An empty record has 0 periods, so even index 0 gives null.
        assertEquals(0, data.getCount());
        assertNull(data.getItem(0));

        data.lines = new String[] { "102", "6:42 AM", "7:58 PM", "Tonight", "Clear.", "Low 58 F", "Sunday", "Rain.", "High 70 F" };
        assertEquals(2, data.getCount());
        assertEquals("Sunday", data.getItem(1).getTitle());
        assertEquals("Rain.", data.getItem(1).getDetail());
        assertEquals("High 70 F", data.getItem(1).getFooterText());
        assertNull(data.getItem(-1));
        // An index equal to the count is outside the record.
        assertNull(data.getItem(2));
    }
}
