/*
 * Builds the app's shared fonts and menu commands from the MIDlet's application properties and
 * stores them in the static fields of AppFonts and CommandSet. initialize first runs each font
 * loader and then creates the commands. Each loader reads a face, style and size property triple
 * and turns it into a Font through createFont. When the triple cannot be parsed, the loader falls
 * back to a fixed system or proportional font. Other code reads these statics, so initialize must
 * run before any screen uses them.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class AppResources {

    /**
     * Each command takes its short and long labels from a matching -label and -title property
     * pair.
     */
    public static void initialize(MIDlet midlet) {
        loadTitleFont(midlet);
        loadSubtitleFont(midlet);
        loadSubsubtitleFont(midlet);
        loadSectionFont(midlet);
        loadSmallFont(midlet);
        loadMediumFont(midlet);
        loadLargeFont(midlet);
        loadForecastFont(midlet);
        loadTextFont(midlet);

        // The navigation commands get priorities 0 to 7 in menu order, and help and about get 12
        // and 13. In MIDP a lower priority value marks a more important command.
        CommandSet.forecastCommand = new Command(
            midlet.getAppProperty("forecast-label"),
            midlet.getAppProperty("forecast-title"),
            Command.SCREEN, 0);

        CommandSet.conditionsCommand = new Command(
            midlet.getAppProperty("conditions-label"),
            midlet.getAppProperty("conditions-title"),
            Command.SCREEN, 1);

        CommandSet.radarCommand = new Command(
            midlet.getAppProperty("radar-label"),
            midlet.getAppProperty("radar-title"),
            Command.SCREEN, 2);

        CommandSet.alertsCommand = new Command(
            midlet.getAppProperty("alerts-label"),
            midlet.getAppProperty("alerts-title"),
            Command.SCREEN, 3);
            
        CommandSet.cameraCommand = new Command(
            midlet.getAppProperty("camera-label"),
            midlet.getAppProperty("camera-title"),
            Command.SCREEN, 4);
            
        CommandSet.photosCommand = new Command(
            midlet.getAppProperty("photos-label"),
            midlet.getAppProperty("photos-title"),
            Command.SCREEN, 5);    

        CommandSet.locationCommand = new Command(
            midlet.getAppProperty("location-label"),
            midlet.getAppProperty("location-title"),
            Command.SCREEN, 6);

        CommandSet.prefsCommand = new Command(
            midlet.getAppProperty("prefs-label"),
            midlet.getAppProperty("prefs-title"),
            Command.SCREEN, 7);

        CommandSet.helpCommand = new Command(
            midlet.getAppProperty("help-label"),
            midlet.getAppProperty("help-title"),
            Command.SCREEN, 12);
            
        CommandSet.aboutCommand = new Command(
            midlet.getAppProperty("about-label"),
            midlet.getAppProperty("about-title"),
            Command.SCREEN, 13);

        // This command reuses the location label and title, but it is a separate Command object
        // with priority 14. Screens can therefore tell it apart from locationCommand by identity.
        CommandSet.locationAltCommand = new Command(
            midlet.getAppProperty("location-label"),
            midlet.getAppProperty("location-title"),
            Command.SCREEN, 14);

        // Its type is OK rather than SCREEN, so the device treats it as the positive, confirming
        // action of the current screen.
        CommandSet.forecastDetailsCommand = new Command(
            midlet.getAppProperty("forecast-details-label"),
            midlet.getAppProperty("forecast-details-title"),
            Command.OK, 1);
                
        // Shares priority 11 with alertsSmsCommand, so their relative placement is left to the
        // device.
        CommandSet.photosSubmitCommand = new Command(
            midlet.getAppProperty("photos-submit-label"),
            midlet.getAppProperty("photos-submit-title"),
            Command.SCREEN, 11);

        CommandSet.alertsSmsCommand = new Command(
            midlet.getAppProperty("alerts-sms-label"),
            midlet.getAppProperty("alerts-sms-title"),
            Command.SCREEN, 11);
    }
    
    /**
     * Parses the three property strings as the integer face, style and size codes that
     * Font.getFont expects. An absent or non-numeric property makes parseInt throw
     * NumberFormatException, and the returned null tells the calling loader to use its default.
     */
    private static Font createFont(String face, String style, String size) {
        try {
            return Font.getFont(
                Integer.parseInt(face),
                Integer.parseInt(style),
                Integer.parseInt(size));
        } catch (NumberFormatException ex) {
            return null;
        }
    }
    
    /**
     * Example: face 0, style 0 and size 8 give Font.getFont(0, 0, 8), the plain small system font,
     * which matches the default. Leaving out any one of the three properties also gives the
     * default.
     */
    public static void loadSmallFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.small.face"),
            midlet.getAppProperty("ui.font.small.style"),
            midlet.getAppProperty("ui.font.small.size"));
            
        // This null check is what makes every font property optional. The other loaders repeat the
        // same pattern with their own keys and defaults.
        AppFonts.small = (font != null) ? font :
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    /**
     * The medium, large and title fonts default to bold system faces. Subtitle and section default
     * to plain system faces. Subsubtitle, forecast and text default to the small plain
     * proportional face.
     */
    public static void loadMediumFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.medium.face"),
            midlet.getAppProperty("ui.font.medium.style"),
            midlet.getAppProperty("ui.font.medium.size"));

        AppFonts.medium = (font != null) ? font :
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    public static void loadLargeFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.large.face"),
            midlet.getAppProperty("ui.font.large.style"),
            midlet.getAppProperty("ui.font.large.size"));
            
        AppFonts.large = (font != null) ? font :
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    public static void loadTitleFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.title.face"),
            midlet.getAppProperty("ui.font.title.style"),
            midlet.getAppProperty("ui.font.title.size"));
            
        AppFonts.title = (font != null) ? font :
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }

    public static void loadSubtitleFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.subtitle.face"),
            midlet.getAppProperty("ui.font.subtitle.style"),
            midlet.getAppProperty("ui.font.subtitle.size"));
            
        AppFonts.subtitle = (font != null) ? font :
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    public static void loadSubsubtitleFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.subsubtitle.face"),
            midlet.getAppProperty("ui.font.subsubtitle.style"),
            midlet.getAppProperty("ui.font.subsubtitle.size"));
            
        AppFonts.subsubtitle = (font != null) ? font :
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static void loadSectionFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.section.face"),
            midlet.getAppProperty("ui.font.section.style"),
            midlet.getAppProperty("ui.font.section.size"));
            
        AppFonts.section = (font != null) ? font :
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static void loadForecastFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.forecast.face"),
            midlet.getAppProperty("ui.font.forecast.style"),
            midlet.getAppProperty("ui.font.forecast.size"));
            
        AppFonts.forecast = (font != null) ? font :
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }


    public static void loadTextFont(MIDlet midlet) {
        Font font = createFont(
            midlet.getAppProperty("ui.font.text.face"),
            midlet.getAppProperty("ui.font.text.style"),
            midlet.getAppProperty("ui.font.text.size"));
            
        AppFonts.text = (font != null) ? font :
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
}
