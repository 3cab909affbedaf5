/*
 * Holds the app's shared Command objects as static fields. All of them are null until
 * AppResources.initialize assigns them, so screens should read them only after startup.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class CommandSet {
    public static Command forecastCommand;
    public static Command forecastDetailsCommand;
    public static Command conditionsCommand;
    public static Command radarCommand;
    public static Command alertsCommand;
    public static Command cameraCommand;
    public static Command photosCommand;
    public static Command locationCommand;
    public static Command prefsCommand;
    public static Command helpCommand;
    public static Command aboutCommand;
    public static Command locationAltCommand;
    public static Command photosSubmitCommand;
    public static Command alertsSmsCommand;
}
