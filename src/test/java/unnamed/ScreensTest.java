/*
 * Checks the app's screens from outside. Each test starts the phone, builds or opens a screen,
 * paints it and compares the string Phone.paint returns against the expected lines. One test
 * instead renders a TextImageBox straight into a Recorder to check its text log and a single
 * pixel. The last test drives a RefreshingScreen's refresh thread by calling showNotify and
 * hideNotify directly.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScreensTest {
    @Test
    public void aScreenPaintsItsHeaderAndContentAndTheBusyOverlayOnlyWhileBusy() throws Exception {
        // A '>' in the content starts a new line: "First line>second line" is painted as two
        // lines.
        TextMessageScreen screen = new TextMessageScreen(Phone.start(), "A title", "First line>second line", Graphics.LEFT);
        screen.setSubtitle("A subtitle");
        screen.setStatus("A status", true);

        // The title, subtitle and status are drawn before the content lines. While the screen is
        // not busy, no wait text appears.
        assertEquals("A title\nA subtitle\nA status\nFirst line\nsecond line\n", Phone.paint(screen));

        screen.setWaitText("Loading Data...");
        screen.setBusy(true);
        // Once the screen is busy, the wait text is the last string drawn, after all of the
        // content.
        assertTrue(Phone.paint(screen).endsWith("second line\nLoading Data...\n"));
    }

    @Test
    public void helpOpensFromTheMenuWithTheHelpTextAndDoneReturns() throws Exception {
        TextMessageScreen help = Phone.open(CommandSet.helpCommand, TextMessageScreen.class);
        String painted = Phone.paint(help);
        // Two empty lines follow the title before the help text begins.
        assertTrue(painted, painted.startsWith("Help\n\n\nConditions shows the latest"));
        assertTrue(painted, painted.contains("scroll them. \nForecast shows"));

        // Done on the help screen must lead back to a WeatherScreen, and a non-null result from
        // await is the check.
        help.commandAction(Commands.doneCommand, help);
        assertNotNull(Phone.await(WeatherScreen.class));
    }

    @Test
    public void aBoxWrapsAWordWiderThanItAfterALineBreakAndDrawsItsScrollBarInsideItself() throws Exception {
        Phone.start();
        TextImageBox box = new TextImageBox(AppFonts.text);
        box.setPosition(3, 0);
        box.setSize(60, 20);
        // The run of 40 x's is wider than the 60-pixel box. The expected text shows it is drawn
        // whole on its own line after the break, not split.
        box.setText("Line>xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
        Recorder g = new Recorder(Image.createImage(100, 100));
        box.render(g);
        assertEquals("Line\nxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx\n", g.text.toString());

        // the thumb's black outline ends at the box's right edge: 3 + 60 - 1
        int[] pixel = new int[1];
        g.image.getRGB(pixel, 0, 1, 62, 4, 1, 1);
        // getRGB returns ARGB, so masking off the alpha byte leaves 0 for black.
        assertEquals(0, pixel[0] & 0xffffff);
    }

    @Test
    public void aScreenHiddenAndShownAgainRefreshesInOneThread() throws Exception {
        Phone.start();
        Thread[] refreshing = new Thread[1];
        RefreshingScreen screen = new RefreshingScreen() {
            // Records the thread that ran the refresh. paintContent stays empty because this test
            // paints nothing.
            public void update(boolean forced) {
                refreshing[0] = Thread.currentThread();
            }

            public void paintContent(Graphics g) {
            }
        };
        screen.setRefreshInterval(20);
        screen.showNotify();
        // Waits up to about 10 seconds, in 10 ms steps, for the first update to record its thread.
        for (int i = 0; i < 1000 && refreshing[0] == null; i++)
            Thread.sleep(10);
        Thread first = refreshing[0];

        // Hide and show run while this thread holds the screen's lock. Any code of the screen that
        // synchronizes on it must wait until both calls are done.
        synchronized (screen) {
            screen.hideNotify();
            screen.showNotify();
        }
        first.join(5000);
        // The first refresh thread must end once the screen is hidden and shown again. That leaves
        // a single thread refreshing.
        assertFalse(first.isAlive());
        screen.hideNotify();
    }
}
