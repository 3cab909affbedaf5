package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class ScreensTest {
    @Test
    public void aScreenPaintsItsHeaderAndContentAndTheBusyOverlayOnlyWhileBusy() throws Exception {
        TextMessageScreen screen = new TextMessageScreen(Phone.start(), "A title", "First line>second line", Graphics.LEFT);
        screen.setSubtitle("A subtitle");
        screen.setStatus("A status", true);

        assertEquals("A title\nA subtitle\nA status\nFirst line\nsecond line\n", Phone.paint(screen));

        screen.setWaitText("Loading Data...");
        screen.setBusy(true);
        assertTrue(Phone.paint(screen).endsWith("second line\nLoading Data...\n"));
    }

    @Test
    public void helpOpensFromTheMenuWithTheHelpTextAndDoneReturns() throws Exception {
        TextMessageScreen help = Phone.open(CommandSet.helpCommand, TextMessageScreen.class);
        String painted = Phone.paint(help);
        assertTrue(painted, painted.startsWith("Help\n\n\nConditions shows the latest"));
        assertTrue(painted, painted.contains("scroll them. \nForecast shows"));

        help.commandAction(Commands.doneCommand, help);
        assertNotNull(Phone.await(WeatherScreen.class));
    }
}
