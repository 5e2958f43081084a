/*
 * activate stamps the start, deactivate clears it, and refresh clears a flag set for over a
 * minute; loading itself is set by the caller.
 */
package unnamed;

import android.os.SystemClock;

/**
 * LoadingGate's state: whether a reward video is loading, and since when. A loading flag whose end never came
 * (its ad neither closed nor failed) expires after {@link #MAX_LOADING_MILLIS}, so the gate doesn't stay shut.
 */
public class GateState {

    static final long MAX_LOADING_MILLIS = 60_000L;

    volatile boolean loading;

    private volatile long activeSince;

    void activate() {
        activeSince = SystemClock.elapsedRealtime();
    }

    void deactivate() {
        activeSince = 0L;
    }

    void refresh() {
        // A zero stamp never expires: a flag set without activate stays until cleared. Stamped at
        // 0 s, a refresh at 61 s clears it.
        if (loading && activeSince > 0L && SystemClock.elapsedRealtime() - activeSince > MAX_LOADING_MILLIS) {
            loading = false;
            activeSince = 0L;
        }
    }
}
