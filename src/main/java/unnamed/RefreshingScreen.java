package unnamed;

/**
 * Automatic screen refresh for updating dynamic content.
 */
public abstract class RefreshingScreen 
    extends DoubleBufferCanvas
    implements Runnable {

    /**  Refresh interval in milliseconds */
    private int    refreshInterval = 0;

    /** Refresh thread */
    private Thread thread = null;

    /** Repaint request flag*/
    private boolean repaintPending = false;

    /**
     * Draws the contents of the screen.
     * @param forced whether screen contents should be fully redrawn.
     */
    public abstract void update(boolean forced);

    /**
     * Turns on automatic screen refresh at the specified interval. the refresh interval is in milliseconds.
     * @param interval refresh interval or zero/negative value to disable. 
     */
    public void setRefreshInterval(int interval) {
        // Zero or negative stops the worker. A positive value does not start one here; showNotify
        // does when the screen is next shown.
        refreshInterval = interval;

        if (refreshInterval <= 0)
            stopRefreshThread();
    }

    /**
     * Invoked when the screen is visible.
     */
    public void onShow() {}
    
    /**
     * Invoked when the screen is hidden.
     */
    public void onHide() {}

    /**
     * Signals that the screen should be repainted. You generally want to invoke repaint() on the Canvas only when the
     * pending flag is true. 
     * @param pending repaint pending flag
     */
    public void requestRepaint(boolean pending) {
        // notifyAll wakes the worker from its wait, so a request is handled without waiting out
        // the interval.
        synchronized (this) {
            repaintPending = pending;
            notifyAll();
        }
    }
    
    /**
     * Redraws the screen contents if it is shown. This method differs from repaint() in that the screen is not redrawn if it is
     * hidden.
     */
    public void repaintIfShown() {
        if (isShown()) {
            update(true);
            repaint();
        }
    }

    /**
     * Worker thread.
     */
    public void run() {
        // The loop exits once the thread field no longer refers to this thread. stopRefreshThread
        // clears it and wakes the wait.
        while (thread == Thread.currentThread()) {
            update(false);
            
            // The flag is read without the lock and is not reset here. Repaints continue every
            // cycle until requestRepaint(false).
            if (repaintPending)
                repaint();
            
            try {
                synchronized (this) {
                    // Wakes after refreshInterval ms at the latest, or earlier on requestRepaint,
                    // startRefreshThread or stopRefreshThread.
                    this.wait(refreshInterval);
                }
            } catch (InterruptedException e) {}
        }
    }

    /**
     * Turns on automatic screen refresh.
     */
    public void showNotify() {
        super.showNotify();
        
        if (refreshInterval > 0)
            startRefreshThread();
        
        onShow();
    }

    /**
     * Turns off automatic screen refresh.
     */
    public void hideNotify() {
        super.hideNotify();
        
        // Stopped on every hide, so no refresh work runs while the screen is hidden.
        stopRefreshThread();
        onHide();
    }

    /**
     * Starts automatic screen refresh.
     */
    public void startRefreshThread() {
        synchronized (this) {
            if (thread == null) {
                try {
                    thread = new Thread(this);
                    thread.start();
                } catch (Error ex) {
                    thread =  null;
                    notifyAll();
                }
            } else {
                // Already running: only wake it for an immediate update.
                notifyAll();
            }
        }
    }

    /**
     * Stops automatic screen refresh.
     */
    public void stopRefreshThread() {
        synchronized (this) {
            thread = null;
            notifyAll();
        }
    }
}
