package unnamed;

/**
 * Live weather data that the gauges read.
 */
public interface WeatherData {
    public String getTemperature();

    public int getTemperatureValue();

    /** Whether no data is there yet. */
    public boolean isUnavailable();

    /** The wind reading to show next. */
    public Forecast getNextForecast();

    public int getRefreshMillis();

    /** Number of readings taken in one refresh interval. */
    public int getRetryCount();
}
