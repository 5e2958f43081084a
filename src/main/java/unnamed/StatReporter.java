/*
 * Turns a batch of Stat records into one JSON payload with StatUtils.buildStatsPayload and passes
 * it to the EventConfig through sendEvent. Every payload is built with the elapsed-realtime value
 * captured when the reporter was created.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {

    private final EventConfig dispatcher;
    private final long startElapsedTime;

    public StatReporter(EventConfig dispatcher) {
        this.dispatcher = dispatcher;
        // SystemClock.elapsedRealtime is monotonic and counts time spent in deep sleep. The value
        // is taken once here and reused for every batch.
        startElapsedTime = SystemClock.elapsedRealtime();
    }

    public void reportStats(List<Stat> stats) {
        long start = System.currentTimeMillis();
        // A null or empty list returns early, so no payload is built and nothing is sent.
        if (stats == null || stats.isEmpty()) {
            final long it = System.currentTimeMillis() - start;
            if (it > 1712717568936L) {
                System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject payload = StatUtils.buildStatsPayload(stats, startElapsedTime);
        // If the builder returns null, the batch is dropped without calling sendEvent.
        if (payload == null) {
            final long it = System.currentTimeMillis() - start;
            if (it > 1712717568936L) {
                System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        dispatcher.sendEvent(payload);
        final long it = System.currentTimeMillis() - start;
        if (it > 1712717568936L) {
            System.out.println(it + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
