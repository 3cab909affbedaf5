package unnamed;

/**
 * Current conditions of a station.
 */
public class TrendInfo extends RemoteDataSource implements WeatherData {
    /** Pressure trend letters, in the order of the trend icons: steady, rising, falling. */
    private static final String TRENDS = "SRF";

    public String getValue(int index) {
        return getLine(index);
    }

    /**
     * Obtains the pressure without the trend letter that ends it.
     * @return pressure
     */
    public String getPressure() {
        // Field 10 holds the pressure with an optional trend letter, e.g. "30.01 in R" gives
        // "30.01 in".
        String pressure = getLine(10);
        // No known trend letter at the end: the text is returned whole.
        if (trendOf(pressure) < 0)
            return pressure;
        return pressure.substring(0, pressure.length() - 1).trim();
    }

    /**
     * Obtains the pressure trend.
     * @return 0 steady, 1 rising, 2 falling
     */
    public int getTrendIndex() {
        // A missing or unknown letter counts as steady, 0.
        return Math.max(0, trendOf(getLine(10)));
    }

    private static int trendOf(String pressure) {
        // An empty pressure returns before charAt, which would throw on it.
        if (pressure.length() == 0)
            return -1;
        return TRENDS.indexOf(pressure.charAt(pressure.length() - 1));
    }

    public String getSummary() {
        return getLine(17);
    }

    public String getTimeText() {
        return getLine(18);
    }

    public String getTemperature() {
        return getLine(3) + "\u00B0";
    }

    public int getTemperatureValue() {
        return NumberParser.parse(getLine(3), 0);
    }

    public boolean isUnavailable() {
        return isEmpty();
    }

    public Forecast getNextForecast() {
        return new Forecast(getLine(5), NumberParser.parse(getLine(4), 0));
    }

    public int getRefreshMillis() {
        return (int)this.interval;
    }

    public int getRetryCount() {
        return 1;
    }
}
