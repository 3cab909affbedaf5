package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base type for remote line-based data sources.
 */
public class RemoteDataSource extends Poller {
    /** Data lines, null if no data is available yet. */
    public String[] lines = null;

    /** List of objects waiting on data changes. */
    private Vector  listeners = null;

    /**
     * Adds an event listener
     * @param listener listener to add
     */
    public void addListener(PollListener listener) {
        // Created on first use. A Vector also keeps a listener added more than once.
        if (listeners == null)
            listeners = new Vector();
        listeners.addElement(listener);
    }

    /**
     * Notifies all listeners of result completion.
     */
    private void notifyListeners() {
        if (listeners == null)
            return;

        Enumeration e = listeners.elements();
        
        while (e.hasMoreElements()) {
            PollListener l = (PollListener)e.nextElement();
            // Listeners receive the current lines, which are null while no valid data has been
            // accepted.
            l.onResult(this, lines);
        }
    }

    /**
     * Obtains the label for the specified menu index.
     * @param index menu index
     * @return public label
     */
    public String getShortLabel(int index) {
        String label = getLine(index);

        // Labels of two characters or fewer, or with no space, give "--". Example: "Mon 72" gives
        // "Mon   Current".
        if (label.length() > 2) {
            int i = label.indexOf(' ');
            if (i != -1)
                return label.substring(0, i) + "   Current";
        }
        
        return "--";
    }

    /**
     * Obtains a data line.
     * @param index line number
     * @return data
     */
    public String getLine(int index) {
        // No dataset, or an index past the end, gives "--" instead of throwing.
        if ((lines == null) || (index >= lines.length))
            return "--";
        return lines[index].trim();
    }

    /**
     * Determines whether the specified data is valid.
     * @param lines data to validate
     * @return valid flag
     */
    public boolean validate(String[] lines) {
        // The default accepts any result, including null. Subclasses narrow this.
        return true;
    }

    /**
     * Invoked for post-processing after parsing successfully completes.
     */
    public void onParsed() {
    }

    /**
     * Determines whether lines[0] matches the specified status code.
     * @param lines       returned data lines
     * @param expected    expected code
     * @return match flag
     */
    public boolean matchesCode(String[] lines, int expected) {
        if (lines == null)
            return false;

        int code = NumberParser.parse(lines[0], 0);
        return (expected == code);
    }

    /**
     * Determines whether this source has no dataset yet.
     * @return empty flag
     */
    public boolean isEmpty() {
        return (lines == null);
    }

    /**
     * Empties the dataset
     */
    public void clear() {
        lines = null;
    }

    /**
     * Fetches and parses weather data.
     */
    public void doWork() {
        try {
            // Any exception from fetching, validating or onParsed is swallowed, and the previous
            // lines are kept.
            String[] result = HttpUtil.fetchFields(this.url);

            if (validate(result)) {
                // Lines are replaced only by a validated result, so a failed fetch leaves the last
                // good dataset in place.
                lines = result;
                onParsed();
            }
        }
        catch (Exception ex) {
        }

        // Listeners are notified after success and failure alike, but only when isActive() is
        // false.
        if (!isActive())
            notifyListeners();
    }

    /**
     * Invoked when this dataset expires.
     */
    public void onExpired() {
        notifyListeners();
    }
}
