/*
 * Estimates the server's time from one reported value plus the elapsed time since. Both methods
 * are synchronized, so the pair of fields is always read as set together.
 */
package unnamed;

import android.os.SystemClock;

/** The server's current time as last reported, advanced by the time elapsed since. */
public class CurrTimeStore {
    private static final CurrTimeStore instance = new CurrTimeStore();
    private long currTime;
    private long elapsedAtSet;

    public static CurrTimeStore getInstance() {
        return instance;
    }

    public synchronized void setCurrTime(long currTime) {
        this.currTime = currTime;
        // elapsedRealtime is monotonic and ignores changes to the wall clock, so the offset
        // measured from it stays correct if the user changes the device time.
        this.elapsedAtSet = SystemClock.elapsedRealtime();
    }

    public synchronized long getCurrTime() {
        // Before any set, or after a set with 0 or less, this falls back to the device clock.
        if (currTime <= 0) {
            return System.currentTimeMillis();
        }
        // Example: set 1,000,000 at elapsed 5,000; a read at elapsed 8,000 returns 1,003,000.
        return currTime + (SystemClock.elapsedRealtime() - elapsedAtSet);
    }
}
