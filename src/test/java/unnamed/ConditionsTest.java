package unnamed;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

public class ConditionsTest {
    @After
    public void restoreData() throws Exception {
        // Restoring the data file keeps a changed record from leaking into the next test.
        Phone.changeData(null, null);
    }

    @Test
    public void showsEveryRowOfTheStationsConditions() throws Exception {
        Phone.start();
        WeatherScreen screen = Phone.await(WeatherScreen.class);

        String rows = "Temperature: 72\u00B0\nHeat Index: 72\nAverage Wind: 8 mph 315\n"
                + "Humidity: 65%\nDew point: 59\nPressure: 30.01 in\nSunrise: 6:42 AM\nSunset: 7:58 PM\n"
                + "Monthly Rain: 1.55 in\n";
        // The data arrives asynchronously, so the screen is repainted until the expected rows
        // appear.
        String painted = Phone.paintUntil(screen, rows);
        assertTrue(painted, painted.contains(rows));
        assertTrue(painted, painted.contains("So Far Today\nHigh Temp: 78\nLow Temp: 60\nRain: 0.12 in\n"
                + "Rain Rate: 0.02 in/h\nWind Gusts: 17 mph 300\n"));

        // The focused widget is the scrolling content. DOWN must move it, and UP must bring it
        // back to exactly the same offset.
        WeatherPanel panel = (WeatherPanel) screen.getFocused();
        int top = panel.getScrollY();
        Phone.press(screen, Canvas.DOWN);
        assertTrue(panel.getScrollY() > top);
        Phone.press(screen, Canvas.UP);
        assertEquals(top, panel.getScrollY());
    }

    /** Presses '#' once the poll in flight, if any, has ended: the poller takes no wake-up while it fetches. */
    private static void update(WeatherScreen screen) throws InterruptedException {
        Thread.sleep(300);
        Phone.onEventThread(() -> screen.keyReleased(Canvas.KEY_POUND));
    }

    @Test
    public void poundFetchesAgainAndAFailedFetchKeepsTheScreenUsable() throws Exception {
        Phone.start();
        WeatherScreen screen = Phone.await(WeatherScreen.class);
        Phone.paintUntil(screen, "Partly Cloudy");

        // The temperature field changes from 72 to 41 and the last field from 72 to 35. The
        // painted rows then pair 41 with Wind Chill 35, where 72 had come with Heat Index 72.
        Phone.changeData("Germantown|72|315|8|300|17|0.12|0.02|30.01|R|65|78|60|59|72",
                "Germantown|41|315|8|300|17|0.12|0.02|30.01|R|65|78|60|59|35");
        update(screen);
        String painted = Phone.paintUntil(screen, "Temperature: 41");
        assertTrue(painted, painted.contains("Temperature: 41\u00B0\nWind Chill: 35\n"));

        Phone.changeData("station|GRMNT|20874", "station|NONE|00000");
        update(screen);
        Phone.settle(screen);
        assertFalse(screen.isBusy());
        assertTrue(Phone.paint(screen).contains("Temperature: 41\u00B0\n"));
    }

    @Test
    public void thePressureTrendIsReadFromTheLetterEndingThePressure() {
        TrendInfo info = new TrendInfo();
        // Each case gives the raw pressure, the expected pressure and the expected trend. For
        // example, "30.01 in R" ends in R, which is at index 1 of "SRF", so the letter is cut and
        // the trend is 1. "30.01 in" ends in 'n', so trendOf gives -1, the text is kept and the
        // trend is max(0, -1) = 0.
        String[][] cases = { { "30.01 in S", "30.01 in", "0" }, { "30.01 in R", "30.01 in", "1" },
                { "1011 hPa F", "1011 hPa", "2" }, { "30.01 in", "30.01 in", "0" }, { "", "", "0" } };
        for (String[] c : cases) {
            info.lines = new String[] { "101", "", "", "", "", "", "", "", "", "", c[0] };
            assertEquals(c[1], info.getPressure());
            assertEquals(Integer.parseInt(c[2]), info.getTrendIndex());
        }
        info.lines = new String[] { "101" };
        assertEquals("--", info.getPressure());
        assertEquals(0, info.getTrendIndex());
    }

    @Test
    public void aRecordOfUnknownLengthIsReadToItsEndAndAPollerStartedAgainPollsInOneThread() throws Exception {
        Phone.start();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes the server send a chunked body, so the reader cannot rely on a
            // length and must read until the stream ends.
            exchange.sendResponseHeaders(200, 0); // no length: the record comes in chunks
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("101|GRMNT|".getBytes());
                out.flush();
                Thread.sleep(300);
                out.write("Germantown|".getBytes());
            } catch (InterruptedException e) {
            }
        });
        server.start();
        try {
            // The second chunk comes 300 ms after the first. The trailing separator yields no
            // empty last field.
            assertArrayEquals(new String[] { "101", "GRMNT", "Germantown" },
                    HttpUtil.fetchFields("http://localhost:" + server.getAddress().getPort() + "/"));
        } finally {
            server.stop(0);
        }

        // The poller does nothing itself, so only its thread handling is under test.
        Poller poller = new Poller() {
            public void doWork() {
            }

            public void onExpired() {
            }
        };
        poller.setInterval(20);
        poller.start();
        Thread first = poller.worker;
        // stop and start run back to back while the poller's monitor is held. The first worker
        // must still end within five seconds, so a restart leaves only one polling thread.
        synchronized (poller) {
            poller.stop();
            poller.start();
        }
        first.join(5000);
        assertFalse(first.isAlive());
        poller.stop();
    }
}
