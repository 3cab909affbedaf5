package unnamed;

public abstract interface PollListener {
    public abstract void onResult(Poller source, String[] data);
}
