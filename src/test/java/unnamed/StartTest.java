package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import com.aws.me.bug.MicroBug;

public class StartTest {
    @Test
    public void startsOnTheConditionsOfTheDescriptorsLocationRegisteredWithTheService() throws Exception {
        Phone.start();
        WeatherScreen screen = Phone.await(WeatherScreen.class);

        String painted = Phone.paintUntil(screen, "Partly Cloudy");
        assertTrue(painted, painted.contains("Partly Cloudy\nGermantown 20874\nObserved 10:45 AM"));
        assertEquals(1, Phone.service.assigned.size());
        assertEquals(Phone.service.assigned.get(0), MicroBug.getSetting("regnum", null));
    }
}
