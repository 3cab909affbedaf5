package unnamed;

/**
 * Constructs a URL string by appending URL query parameters.
 */
public class UrlBuilder {
    private StringBuffer buffer;
    private boolean hasQuery;

    /**
     * Creates a new URL builder.
     * @param url base URL.
     */
    public UrlBuilder(String url) {
        buffer = new StringBuffer(url);
        hasQuery = (url.indexOf('?') != -1);
    }

    /**
     * Appends a name/value pair as a query parameter. This method does nothing if the specified
     * value is blank or empty.
     * @param name parameter name
     * @param value parameter value
     */
    public void appendParam(String name, String value) {
        if ((value == null) || "".equals(value))
            return;

        if (!hasQuery) {
            buffer.append('?');
            hasQuery = true;
        } else {
            buffer.append('&');
        }

        buffer.append(name);
        buffer.append('=');
        buffer.append(value);
    }

    /**
     * Obtains the constructed URL string.
     * @return URL
     */
    public String toString() {
        return buffer.toString();
    }
}
