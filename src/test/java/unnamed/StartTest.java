/*
 * Checks start-up against the local weather service stub. The first screen must show the
 * location's conditions after exactly one registration. Destroying the MIDlet must stop its
 * start-up thread with no further registration. WeatherDataRequest must build its URL and accept
 * only a well-formed start-up record.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import com.aws.me.bug.MicroBug;

public class StartTest {
    @Test
    public void startsOnTheConditionsOfTheDescriptorsLocationRegisteredWithTheService() throws Exception {
        Phone.start();
        WeatherScreen screen = Phone.await(WeatherScreen.class);

        String header = "Partly Cloudy\nGermantown 20874\nObserved 10:45 AM";
        // paintUntil is given the header expected once the fetched conditions arrive, and the
        // contains check confirms it was reached.
        String painted = Phone.paintUntil(screen, header);
        assertTrue(painted, painted.contains(header));
        // Exactly one registration number was handed out, and it is the one the app saved as
        // regnum.
        assertEquals(1, Phone.service.assigned.size());
        assertEquals(Phone.service.assigned.get(0), MicroBug.getSetting("regnum", null));
    }

    @Test
    public void noFetchRunsAfterTheAppIsDestroyedThoughTheHostInterruptsItsThreads() throws Exception {
        Phone.start();
        // Reads the MIDlet's private service field by reflection. Its worker is the start-up
        // thread to watch.
        Thread startUp = ((Poller) Phone.field(Phone.midlet, "service")).worker;
        // The count is taken before destroying, so any registration made afterwards shows up as a
        // difference at the end.
        int assigned = Phone.service.assigned.size();

        // the MIDlet's own destroyApp, not the host's, which would end the phone that the other tests share
        java.lang.reflect.Method destroyApp = MicroBug.class.getDeclaredMethod("destroyApp", boolean.class);
        destroyApp.setAccessible(true);
        destroyApp.invoke(Phone.midlet, true);
        // The interrupt stands for the host ending the app's threads. The thread must then finish
        // within 5 seconds without registering again.
        startUp.interrupt();
        startUp.join(5000);
        assertEquals(assigned, Phone.service.assigned.size());
        assertFalse(startUp.isAlive());
    }

    @Test
    public void theStartUpRequestSendsTheSavedRegistrationAndWantsItsCodeAndSixteenFields() {
        // With no saved registration the URL carries only Uid and Ver. With one, RegNum comes
        // first.
        WeatherDataRequest first = new WeatherDataRequest("http://localhost:8765/startup", null, "phone", "1.0.0");
        assertEquals("http://localhost:8765/startup?Uid=phone&Ver=1.0.0", first.url);
        WeatherDataRequest again = new WeatherDataRequest("http://localhost:8765/startup", "100001", "phone", "1.0.0");
        assertEquals("http://localhost:8765/startup?RegNum=100001&Uid=phone&Ver=1.0.0", again.url);

        // Splitting with a limit of -1 keeps the trailing empty fields, giving 16. Without it the
        // empty tail would be dropped and the length check would fail.
        String[] record = "100|100001||a|b|c|d|e|f|g|h|i||||".split("\\|", -1);
        assertEquals(16, record.length);
        assertTrue(first.validate(record));
        // A first field other than "100" is rejected, and so is the 15-field record below.
        record[0] = "101";
        assertFalse(first.validate(record));
        assertFalse(first.validate(new String[] { "100", "100001", "", "a", "b", "c", "d", "e", "f", "g", "h", "i", "", "", "" }));
    }
}
