package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;

import org.junit.BeforeClass;
import org.junit.Test;

import com.aws.me.bug.MicroBug;

public class SettingsTest {
    /** The menu commands exist once the phone has started (AppResources creates them). */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static void chooseUnits(int index) throws Exception {
        // Index 1 is metric, 0 English.
        UnitsPrefsScreen units = Phone.open(CommandSet.prefsCommand, UnitsPrefsScreen.class);
        ((ChoiceGroup) units.get(1)).setSelectedIndex(index, true);
        // Done once the poll that showing the conditions screen started has ended: landing after the
        // fetch in the new units, it would show the numbers of the old ones
        Thread.sleep(300);
        units.commandAction(Commands.doneCommand, units);
        assertNotNull(Phone.await(WeatherScreen.class));
    }

    @Test
    public void metricUnitsAreAskedForShownAndKept() throws Exception {
        try {
            chooseUnits(1);
            WeatherScreen conditions = Phone.await(WeatherScreen.class);
            String painted = Phone.paintUntil(conditions, "Temperature: 22");
            assertTrue(painted, painted.contains("Temperature: 22\u00B0\nHeat Index: 22\nAverage Wind: 13 km/h 315\n"));
            assertTrue(painted, painted.contains("Pressure: 1016 hPa\n"));
            // A new store reads the saved record, so the choice was stored, not only held in
            // memory.
            assertEquals("1", new RecordPrefs("settings").get("units"));
        } finally {
            // Restores English units even on failure, since later tests expect mph.
            chooseUnits(0);
        }
        assertTrue(Phone.paintUntil(Phone.await(WeatherScreen.class), "Temperature: 72").contains("Average Wind: 8 mph 315\n"));
    }

    @Test
    public void aboutShowsTheRegistrationVersionDataUsedAndAboutText() throws Exception {
        AboutScreen about = Phone.open(CommandSet.aboutCommand, AboutScreen.class);

        String painted = Phone.paint(about);
        // The registration shown is the one stored in the settings after start-up.
        assertTrue(painted, painted.startsWith("About MicroBug\n\n\nRegistration: " + MicroBug.getSetting("regnum", null)
                + " \nVersion: 1.0.0 \n\nData used: "));
        assertTrue(painted, painted.contains(" kb \n\nMicroBug brings live weather"));
    }
}
