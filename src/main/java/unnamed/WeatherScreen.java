/*
 * Shows the current weather for one station in a WeatherPanel and keeps it fresh by polling. The
 * current-conditions poller is set to fetch every 30 seconds for up to two minutes after each
 * start; showing the screen starts it and hiding it stops it. The update command rebuilds both
 * URLs and restarts the current and daily pollers, and onResult, which both of them report to,
 * clears the busy overlay and refreshes the titles and status when data came back. setSunTimes
 * must be called before painting or updating, because the panel and the update command both use
 * that object.
 */
package unnamed;

import com.aws.me.bug.MicroBug;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class WeatherScreen extends AppScreen implements PollListener {

    private int panelX = 2;
    private WeatherPanel panel;
    private TrendInfo weather;
    private ForecastData sunTimes;

    private WeatherDataRequest urlBuilder;
    private Contact station;

    private String prefix = "";

    public WeatherScreen(MicroBug midlet, WeatherDataRequest dataSource, Contact location) {
        super(midlet);

        this.urlBuilder = dataSource;
        this.station = location;

        addCommand(Commands.updateCommand);

        this.weather = new TrendInfo();
        this.weather.setUrl(dataSource.buildCurrentUrl(location));
        this.weather.addListener(this);
        this.weather.setInterval(30000);    // poll every 30 seconds
        this.weather.setTimeout(120000);

        setTitle(location.toString());
        setStatus("", true);

        this.panel = new WeatherPanel(this.weather);
        this.panel.setPosition(this.panelX, getHeaderHeight());
        // The panel starts at x 2 and is given the screen width minus 7 and the height below the
        // header.
        this.panel.setSize(getWidth() - 5 - 2, getHeight() - getHeaderHeight());
        // The viewport starts under the header and spans the full width.
        this.panel.setViewport(0, getHeaderHeight(), getWidth() - 1, this.panel.getHeight() - 1);
        setContent(this.panel);
    }

    public void sizeChanged(int width, int height) {
        this.panel.setSize(width - 5 - 2, height - getHeaderHeight());
        this.panel.setViewport(0, getHeaderHeight(), width - 1, this.panel.getHeight() - 1);
    }

    public void setSunTimes(ForecastData data) {
        this.sunTimes = data;
        this.panel.setSunTimes(data);

        // This screen also listens to the daily poller, so its results clear the busy state too.
        this.sunTimes.addListener(this);
    }

    public void setPrefix(String prefixText) {
        this.prefix = prefixText;
        // default appropriate wait text
        if ("".equals(prefixText))
            setWaitText("Loading Data...");
        else
            setWaitText("Loading Live Data...");
        // The overlay stays up until the first result arrives in onResult.
        setBusy(true);
    }

    public void update(boolean init) {
        super.update(init);
        // The status line is hidden on every update except the initial one.
        if (init == false) {
            hideStatus();
        }
    }

    public void handleCommand(Command cmd, Displayable nextScreen) {

        if (cmd == Commands.updateCommand) {
            setBusy(true);
            this.weather.setUrl(this.urlBuilder.buildCurrentUrl(this.station));
            // Starting a poller that is already running wakes it at once and restarts its timeout
            // clock.
            this.weather.start();
            this.sunTimes.setUrl(this.urlBuilder.buildDailyUrl(this.station));
            this.sunTimes.start();
            repaintIfShown();
        }
    }

    public void onResult(Poller source, String[] data) {

        // Busy is cleared even when data is null, so the overlay does not stay up after an empty
        // result.
        setBusy(false);

        if (data != null) {
            setTitles(this.weather.getSummary(), this.station.toString());
            // The prefix from setPrefix goes in front of the reading's time text.
            setStatus(this.prefix + this.weather.getTimeText(), true);
        }

        repaintIfShown();
    }

    public void showNotify() {
        super.showNotify();
        this.weather.start();
    }

    public void hideNotify() {
        // Polling stops before the superclass handles hiding, so no fetches run while the screen
        // is not visible.
        this.weather.stop();
        super.hideNotify();
    }
}
