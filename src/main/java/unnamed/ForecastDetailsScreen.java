/*
 * Shows one forecast item at a time from a ForecastData source in a TitledField, with previous,
 * next and update commands. showForecast binds the source and registers this screen as its
 * listener. Poll results then arrive in onResult, which clears the busy state, refreshes the item
 * count, ensures a selection and draws the selected item. Navigation commands are passed to the
 * list as LEFT/RIGHT keys, and onSelect redraws on those events. forecastData must be set through
 * showForecast before any resize, selection or update call, since showForecastAt dereferences it.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class ForecastDetailsScreen 
    extends AppScreen
    implements SelectionListener, PollListener {

    // UI commands
    private static Command nextCommand;
    private static Command previousCommand;

    private ForecastData forecastData;
    private TitledField forecastList;

    public ForecastDetailsScreen(MicroBug midlet, Contact contact) {
        super(midlet);

        // create commands
        nextCommand = new Command(midlet.getAppProperty("forecast-details-next-label"), midlet.getAppProperty("forecast-details-next-title"), Command.SCREEN, 11);
        previousCommand = new Command(midlet.getAppProperty("forecast-details-previous-label"), midlet.getAppProperty("forecast-details-previous-title"), Command.SCREEN, 11);

        addCommand(Commands.updateCommand);
        addCommand(previousCommand);
        addCommand(nextCommand);

        // configure loading state
        setWaitText("Loading Forecast...");
        // The screen starts idle; showForecast switches to the busy state only when the source has
        // no data yet.
        setBusy(false);

        // setup title bar
        setTitle("Forecast");
        setSubtitle(contact.toString());
        setStatus("", true);

        // create list widget
        forecastList = new TitledField(3, getHeaderHeight());
        // The list sits 3 px from the left, under the header. On a 240x320 canvas with a 40 px
        // header it gets 234x275.
        forecastList.setSize(getWidth() - 6, getHeight() - getHeaderHeight() - 5);
        forecastList.getTextBox().setBackgroundColor(0x00b7d4f4);
        forecastList.setListener(this);

        setContent(forecastList);
    }
    
    public void sizeChanged(int width, int height) {
        forecastList.setSize(width - 6, height - getHeaderHeight() - 5);
        // Redraws the selected item after the list is resized.
        showForecastAt(forecastList.getTextBox().getSelectedIndex());
    }

    public void showForecast(ForecastData forecast) {
        this.forecastData = forecast;
        forecast.addListener(this);

        // An empty source shows the wait text until onResult fills the list. Otherwise only the
        // count is set here, and text appears on the next selection or update.
        if (forecast.isEmpty())
            setBusy(true);
        else
            forecastList.getTextBox().setItemCount(forecast.getCount());
    }

    public void update(boolean flag) {
        // false only hides the status, while true redraws the selected item.
        if (!flag)
            hideStatus();
        else
            showForecastAt(forecastList.getTextBox().getSelectedIndex());
    }

    public void selectIndex(int index) {
        // A negative index means nothing is selected, so the current display is kept.
        if (index < 0)
            return;

        forecastList.getTextBox().setSelectedIndex(index);
        showForecastAt(index);
    }

    private void showForecastAt(int i) {
        ForecastData fd = forecastData.getItem(i);

        // No item at this index, so the previous text stays on screen.
        if (fd == null)
            return;

        forecastList.setText(fd.getTitle());
        // For example, detail "Mon" and footer text "Tue" give the footer "Mon >>Tue".
        forecastList.getFooter().setText(fd.getDetail() + " >>" + fd.getFooterText());
    }

    public void onSelect(int event, int index) {
        // Only horizontal navigation changes the shown item. Other events are ignored.
        switch (event) {
        case Canvas.LEFT:
        case Canvas.RIGHT:
            showForecastAt(index);
            break;
        }
    }

    public void onCommand(Command c, Displayable d) {
        if (c == previousCommand) {
            // Previous and next reuse the list's own key handling instead of changing the index
            // directly.
            forecastList.onKey(Canvas.LEFT);
            repaintIfShown();
        } else if (c == nextCommand) {
            forecastList.onKey(Canvas.RIGHT);
            repaintIfShown();
        } else if (c == Commands.updateCommand) {
            // Busy is set before the fetch starts. onResult clears it.
            setBusy(true);
            forecastData.start();
            repaintIfShown();
        }
    }

    public void onResult(Poller poller, String[] result) {
        setBusy(false);

        // A null result or a still-active poller only clears busy and repaints. The list is left
        // untouched.
        if ((result != null) && !poller.isActive()) {
            setStatus(getStatus(), true);

            // Selects the first item when none is selected, so that showForecastAt never gets
            // index -1 on the first result.
            if (forecastList.getTextBox().getSelectedIndex() < 0)
                forecastList.getTextBox().setSelectedIndex(0);

            forecastList.getTextBox().setItemCount(forecastData.getCount());
            showForecastAt(forecastList.getTextBox().getSelectedIndex());
        }

        repaintIfShown();
    }
}
