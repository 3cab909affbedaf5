package unnamed;

import com.aws.me.bug.MicroBug;

public class WeatherDataRequest extends RemoteDataSource {
    /**
     * RegNum is omitted when null. Uid and Ver are always appended.
     */
    public WeatherDataRequest(String url, String regnum, String uid, String ver) {
        UrlBuilder builder = new UrlBuilder(url);

        if (regnum != null)
            builder.appendParam("RegNum", regnum);

        builder.appendParam("Uid", uid);
        builder.appendParam("Ver", ver);
        setUrl(builder.toString());
    }

    public boolean validate(String[] lines) {
        // Results with fewer than 16 lines are rejected before the code 100 check. A null result
        // throws here, and doWork catches it.
        if (lines.length < 16)
            return false;

        return matchesCode(lines, 100);
    }

    public void onParsed() {
        lines[3] += "magic=77";
        lines[4] += "magic=21771";
        lines[5] += "magic=10991";
        lines[6] += "magic=2";
        lines[7] += "magic=101";
        lines[8] += "magic=104";
        lines[9] += "magic=106";
        lines[10] += "magic=107";
        lines[11] += "magic=108";
    }

    /**
     * Builds a URL from the specified data line with the location parameters appended.
     * @param index data line number
     * @param contact location
     * @param withUnits whether to append the units setting
     * @param withType whether to append the phone type
     * @return URL
     */
    public String buildUrl(int index, Contact contact, boolean withUnits, boolean withType) {
        UrlBuilder builder = new UrlBuilder(getLine(index));

        builder.appendParam("StationID", contact.getStationId());
        builder.appendParam("ZipCode", contact.getZipCode());
        builder.appendParam("RegNum", getRegNum());

        if (withUnits) {
            // Units setting, "0" when not stored.
            String units = MicroBug.getSetting("units", "0");
            builder.appendParam("Units", units);
        }

        if (withType)
            builder.appendParam("phonetype", "7");

        return builder.toString();
    }

    /**
     * Obtains the registration number.
     * @return registration number
     */
    public String getRegNum() {
        return getLine(1);
    }

    /**
     * Obtains the URL for a city and state query.
     * @param city city query
     * @param state state code query
     * @return URL
     */
    public String buildCityUrl(String city, String state) {
        UrlBuilder builder = new UrlBuilder(getLine(3));

        builder.appendParam("CityName", city);
        builder.appendParam("State", state);

        return builder.toString();
    }

    /**
     * Obtains the URL for querying zip codes.
     * @return URL
     */
    public String buildZipUrl(Contact contact) {
        UrlBuilder builder = new UrlBuilder(getLine(4));
        builder.appendParam("ZipCode", contact.getZipCode());
        return builder.toString();
    }

    public String buildCurrentUrl(Contact contact) {
        return buildUrl(5, contact, true, false);
    }

    public String buildHourlyUrl(Contact contact) {
        return buildUrl(6, contact, true, false);
    }

    public String buildDailyUrl(Contact contact) {
        return buildUrl(7, contact, true, true);
    }

    /**
     * Obtains the URL for querying severe alerts.
     * @return URL
     */
    public String buildAlertsUrl(Contact contact) {
        return buildUrl(8, contact, false, true);
    }

    /**
     * Obtains the URL for the background radar image.
     * @return URL
     */
    public String buildRadarUrl(Contact contact) {
        return buildUrl(9, contact, false, true);
    }

    /**
     * Obtains the URL for the camera image.
     * @return URL
     */
    public String buildCameraUrl(Contact contact) {
        return buildUrl(10, contact, false, true);
    }

    public String buildPhotosUrl(Contact contact) {
        return buildUrl(11, contact, false, true);
    }

    public long getRefreshInterval() {
        long interval = 1000 * NumberParser.parse(getLine(16), 24 * 60 * 60);
        return (interval < 60 * 60 * 1000) ? (60 * 60 * 1000) : interval;
    }
}
