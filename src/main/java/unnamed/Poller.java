/*
 * Runs doWork repeatedly on one background thread, waiting interval milliseconds between runs,
 * until stopped or until timeout milliseconds have passed since the last start. start creates the
 * thread or wakes the waiting one and resets the timeout clock; stop clears worker so the loop
 * leaves at its next check. Each start also arms a 60-second Timer whose Expiry task, unless
 * cancelled after doWork first, sets active and calls onExpired.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public abstract class Poller implements Runnable {

    private static int DELAY_MS = 60000; // 60 seconds

    private long startTime;
    private long timeout;

    private boolean expired = false;
    private boolean active = false;

    public String url = null;
    public long interval = 0;
    /**
     * Acts as the run flag: the loop continues only while this refers to the running thread.
     */
    public Thread worker = null;

    private Timer timer = null;

    public static class Expiry extends TimerTask {

        private final Poller owner;

        private Expiry(Poller poller) {
            this.owner = poller;
        }

        /**
         * Runs on the Timer's own thread, not on the worker.
         */
        public void run() {
            this.owner.active = true;
            this.owner.stopTimer();
            this.owner.onExpired();
        }
    }

    public Poller() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void start() {
        synchronized (this) {
            startTimer();
            this.expired = false;
            this.startTime = System.currentTimeMillis();
            if (this.worker == null) {
                try {
                    this.worker = new Thread(this);
                    this.worker.start();
                }
                catch (Error e) {
                    this.worker = null;
                    notifyAll();
                }
            } else {
                // A worker already exists, so it is woken to poll now instead of after its
                // interval.
                notifyAll();
            }
        }
    }

    public void stop() {
        synchronized (this) {
            this.worker = null;
            notifyAll();
        }
    }

    public void run() {
        while (this.worker == Thread.currentThread()) {
            // A timeout of 0 means no limit; with 120000, doWork stops running two minutes after
            // the latest start.
            if (this.timeout == 0 ||  (System.currentTimeMillis() - this.startTime) < this.timeout) {
                try {
                    doWork();
                }
                catch (Exception e) {
                } catch (Error err) {
                    // An Error ends the thread, while an Exception is dropped and the loop carries
                    // on.
                    this.worker = null;
                    return;
                } finally {
                    stopTimer();
                }
            } else {
                this.expired = true;
            }
            synchronized (this) {
                try {
                    // With no interval, or after expiry, the thread waits until start or stop
                    // notifies it.
                    if (this.expired || this.interval <= 0)
                        wait();
                    else
                        wait(this.interval);
                }
                catch (Exception e) {
                }
            }
        }
    }

    public abstract void doWork();

    public abstract void onExpired();

    public boolean isActive() {
        return this.active;
    }

    private void startTimer() {
        if (this.timer == null) {
            // active is cleared when a timer is armed and only Expiry sets it back to true.
            this.active = false;
            this.timer = new Timer();
            this.timer.schedule(new Expiry(this), DELAY_MS);
        }
    }

    private void stopTimer() {
        if (this.timer != null)
            this.timer.cancel();
        // A cancelled Timer cannot schedule again, so it is dropped and the next start creates a
        // new one.
        this.timer = null;
    }
}
