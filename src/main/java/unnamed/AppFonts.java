/*
 * Holds the application's fonts as static fields, which stay null until assigned and are shared by
 * every widget.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Fonts of the application, loaded by AppResources.
 */
public class AppFonts {
    public static Font title;
    public static Font subtitle;
    /**
     * AppScreen draws its status line in this font.
     */
    public static Font subsubtitle;
    public static Font section;
    public static Font small;
    public static Font medium;
    public static Font large;
    public static Font forecast;
    public static Font text;
}
