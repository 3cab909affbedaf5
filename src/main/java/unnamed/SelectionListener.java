package unnamed;

public interface SelectionListener {
    /**
     * Invoked when the selection moves.
     * @param event key that moved it (Canvas.LEFT or Canvas.RIGHT)
     * @param index selected index
     */
    public void onSelect(int event, int index);
}
