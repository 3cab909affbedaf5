package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class NumberParser {

    /**
     * Parses a decimal integer.
     * @param text text to parse
     * @param defaultValue value returned when the text is not a number
     * @return number
     */
    public static int parse(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * Loads an image resource.
     * @param name resource name
     * @return image, or null if it cannot be read
     */
    public static Image loadImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException ex) {
            return null;
        }
    }

    public static String formatNumber(int value) {
        return String.valueOf(value);
    }
}
