/*
 * Callback that receives the new index when a selection changes.
 */
package unnamed;

public interface IndexListener {
    public void onIndexChanged(int index);
}
