/*
 * Runs the weather MIDlet from start-up to its screens. startApp opens the display, the resources
 * and a record-backed settings store, then starts a WeatherDataRequest built from descriptor
 * properties and the stored registration number, with this MIDlet as its listener. When the
 * service answers, onResult builds the location, an empty forecast and the conditions screen, and
 * then calls saveSetting. saveSetting stores the registration number, asks the conditions screen
 * to update and shows it. commandAction then moves between screens. The static settings accessors
 * read the store that startApp opens, so they only work after startApp has run.
 */
package com.aws.me.bug;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStoreException;

import unnamed.AboutScreen;
import unnamed.AppResources;
import unnamed.BaseScreen;
import unnamed.CommandSet;
import unnamed.Commands;
import unnamed.Contact;
import unnamed.ForecastData;
import unnamed.ForecastDetailsScreen;
import unnamed.PollListener;
import unnamed.Poller;
import unnamed.RecordPrefs;
import unnamed.TextMessageScreen;
import unnamed.UnitsPrefsScreen;
import unnamed.WeatherDataRequest;
import unnamed.WeatherScreen;

/**
 * The MicroBug weather MIDlet: registers with the weather service, then shows the current conditions
 * and the forecast of the location that the application descriptor names.
 */
public class MicroBug extends MIDlet implements CommandListener, PollListener {

    /**
     * Static so that getSetting and getUnitLabel can read it without a MIDlet instance; it is
     * assigned only in startApp.
     */
    private static RecordPrefs settings;

    private Display display;
    private WeatherDataRequest service;
    private Contact location;
    private ForecastData forecast;
    private WeatherScreen weatherScreen;
    private ForecastDetailsScreen forecastScreen;

    protected void startApp() throws MIDletStateChangeException {
        // A non-null display means startApp already ran and this call is a resume after pauseApp,
        // so nothing is created twice.
        if (this.display != null)
            return;     // resumed

        this.display = Display.getDisplay(this);
        AppResources.initialize(this);

        try {
            settings = new RecordPrefs("settings");
        } catch (RecordStoreException ex) {
            // A store that cannot be opened makes start-up fail, because the service below needs
            // the stored registration number.
            throw new MIDletStateChangeException(ex.toString());
        }

        // The registration number is whatever an earlier onResult saved under "regnum".
        this.service = new WeatherDataRequest(getAppProperty("service-url"), settings.get("regnum"),
                System.getProperty("microedition.platform"), getAppProperty("MIDlet-Version"));
        // The listener must be added before start, so that this MIDlet gets the start-up record
        // through onResult.
        this.service.addListener(this);
        this.service.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        this.service.stop();
    }

    /**
     * Receives the start-up record of the weather service.
     */
    public void onResult(Poller source, String[] data) {
        // Null data means the start-up fetch failed, so only an error alert is shown and no screen
        // is built.
        if (data == null) {
            this.display.setCurrent(new Alert(getAppProperty("string-error"), getAppProperty("list-data-error"),
                    null, AlertType.ERROR));
            return;
        }

        this.location = new Contact(getAppProperty("location-zip"), getAppProperty("location-name"),
                getAppProperty("location-station"));
        // The forecast starts empty, with a period count of 0, until a fetch fills it.
        this.forecast = new ForecastData();

        this.weatherScreen = new WeatherScreen(this, this.service, this.location);
        this.weatherScreen.setSunTimes(this.forecast);
        this.weatherScreen.setPrefix("");

        // The conditions screen is first shown through this call: it saves the registration
        // number, updates the screen and then makes it current.
        saveSetting(this.weatherScreen, "regnum", this.service.getRegNum());
    }

    public void commandAction(Command c, Displayable d) {
        // Commands are compared by identity with the shared CommandSet and Commands instances.
        if (c == CommandSet.conditionsCommand)
            this.display.setCurrent(this.weatherScreen);
        else if (c == CommandSet.forecastCommand)
            this.display.setCurrent(getForecastScreen());
        else if (c == CommandSet.prefsCommand)
            this.display.setCurrent(new UnitsPrefsScreen(this, this.location));
        else if (c == CommandSet.helpCommand)
            show(new TextMessageScreen(this, getAppProperty("help-title"), getText("help-text"), Graphics.LEFT), d);
        else if (c == CommandSet.aboutCommand)
            show(new AboutScreen(this, getAppProperty("MIDlet-Version"), this.service.getRegNum()), d);
        else if (c == Commands.exitCommand) {
            // MIDP does not call destroyApp after notifyDestroyed, so the service is stopped here
            // first.
            destroyApp(true);
            notifyDestroyed();
        }
    }

    private ForecastDetailsScreen getForecastScreen() {
        // The forecast screen is built once and reused, so it keeps its selected period between
        // visits. Only the first opening selects period 0.
        if (this.forecastScreen == null) {
            this.forecastScreen = new ForecastDetailsScreen(this, this.location);
            this.forecastScreen.showForecast(this.forecast);
            this.forecastScreen.selectIndex(0);
        }
        return this.forecastScreen;
    }

    private void show(BaseScreen screen, Displayable returnScreen) {
        // Help and About return to the screen that issued the command.
        screen.setReturnScreen(returnScreen);
        this.display.setCurrent(screen);
    }

    /**
     * Obtains a text of the application descriptor.
     * @param key property name
     * @return text, empty if there is none
     */
    public String getText(String key) {
        String text = getAppProperty(key);
        // Callers get "" instead of null for a property the descriptor lacks.
        return text == null ? "" : text;
    }

    public static String getSetting(String key, String defaultValue) {
        String value = settings.get(key);
        // Needs the store that startApp opens. A missing key yields defaultValue.
        return value == null ? defaultValue : value;
    }

    /**
     * Stores a setting, fetches the weather again with it and shows the next screen.
     * @param next screen to show
     * @param key setting name
     * @param value setting value
     */
    public void saveSetting(Displayable next, String key, String value) {
        settings.put(key, value);
        try {
            // A failed save is ignored, and the screen update and display change below still
            // happen.
            settings.save();
        } catch (RecordStoreException ex) {
        }

        // Routing the update command through the conditions screen fetches the weather again with
        // the new setting.
        this.weatherScreen.handleCommand(Commands.updateCommand, next);
        this.display.setCurrent(next);
    }

    /**
     * Obtains the label of the wind speed units.
     * @return label
     */
    public static String getUnitLabel() {
        // A stored "0", or no stored value, gives "mph". Any other value, such as "1", gives
        // "km/h".
        return "0".equals(getSetting("units", "0")) ? "mph" : "km/h";
    }

    public static String getSpeedUnits() {
        // The leading space lets the label follow a number directly, as in "12" + " mph" giving
        // "12 mph".
        return " " + getUnitLabel();
    }
}
