package unnamed;

/**
 * Daily forecast of a station: the sun times, then a title, a detail and a footer line for each period.
 */
public class ForecastData extends RemoteDataSource {
    /** Line of this period's title. */
    private int offset = 0;

    public String getSunrise() {
        return getLine(1);
    }

    public String getSunset() {
        return getLine(2);
    }

    public int getCount() {
        return isEmpty() ? 0 : (this.lines.length - 3) / 3;
    }

    /**
     * Obtains one period of the forecast.
     * @param index period number
     * @return period, or null if there is none at that index
     */
    public ForecastData getItem(int index) {
        if (index < 0 || index >= getCount())
            return null;

        ForecastData item = new ForecastData();
        item.lines = this.lines;
        item.offset = 3 + 3 * index;
        return item;
    }

    public String getTitle() {
        return getLine(this.offset);
    }

    public String getDetail() {
        return getLine(this.offset + 1);
    }

    public String getFooterText() {
        return getLine(this.offset + 2);
    }
}
