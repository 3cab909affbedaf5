/*
 * Exposes fixed line positions of a remote line-based record as named weather fields, and accepts
 * a fetch only when its first line parses to status code 108. Each getter goes through getLine, so
 * it returns "--" before any data arrives or when the record is too short.
 */
package unnamed;

public class ExtendedDataSource extends RemoteDataSource {
    public boolean validate(String[] lines) {
        return matchesCode(lines, 108);
    }

    public String getCityName() {
        return getLine(3);
    }

    public String getStateName() {
        return getLine(4);
    }

    public String getCurrentTemp() {
        return getLine(5);
    }

    public String getHighTemp() {
        return getLine(6);
    }

    public String getLowTemp() {
        return getLine(7);
    }

    public String getConditionText() {
        return getLine(8);
    }

    public String getHumidity() {
        return getLine(9);
    }

    public String getWindSpeed() {
        return getLine(11);
    }

    public String getPressure() {
        return getLine(13);
    }

    public String getVisibility() {
        return getLine(14);
    }
}
