/*
 * Callback that receives the poller and the string fields it produced.
 */
package unnamed;

public interface PollListener {
    public void onResult(Poller source, String[] data);
}
