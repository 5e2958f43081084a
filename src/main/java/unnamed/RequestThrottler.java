/*
 * Limits how many requests of one kind are counted within a sliding time window. track records a
 * request as pending under a key built from tracker and signature. report turns a matching pending
 * key into a send time once the reported url matches. check drops old send times and compares
 * pending keys plus recent sends against the threshold. Until configure sets a positive window and
 * threshold, all three return early, and check returns 0.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestThrottler implements ResultListener2 {

    private int windowSeconds = 0;
    private int threshold = 0;

    /**
     * Keys of tracked requests whose report has not yet arrived; tracking the same key twice adds
     * nothing, so it counts once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Elapsed-realtime stamps of reported sends, oldest at the head because each is appended with
     * the current clock.
     */
    private LinkedList<Long> sentTimes = new LinkedList<Long>();

    private boolean enabled = false;

    /**
     * track and report both pass tracker first and signature second, so the keys they build agree
     * with each other.
     */
    private String buildKey(String requestSignature, String tracker) {
            long xx = System.currentTimeMillis();
			String key = requestSignature + StringDecoder.decode(new byte[]{}, new byte[]{}) + tracker;
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return key;
    }

    // Drops the send times that are older than the window.
    private void pruneExpired()
    {
            long xx = System.currentTimeMillis();
        // The stamps are in ascending order, so stopping at the first one still inside the window
        // leaves only younger entries; with a 60 second window a stamp 60000 ms old is dropped and
        // one 59999 ms old ends the loop.
        Long sentTime = sentTimes.peekFirst();
        while (sentTime != null && ((SystemClock.elapsedRealtime() - sentTime) >= windowSeconds * 1000))
        {
            sentTimes.poll();
            sentTime = sentTimes.peekFirst();
        }
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void report(String tracker, String requestSignature, String url, int returnCode, String trackerType) {
            long xx = System.currentTimeMillis();
        if (!enabled)
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only reports whose url equals one decoded string move a key on; any other url leaves
        // pending keys untouched.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(url))
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String key = buildKey(tracker, requestSignature);
        // A report with no prior matching track, or a second report of the same key, finds nothing
        // to remove and records no send time.
        if (pendingKeys.remove(key))
        {
            sentTimes.offer(SystemClock.elapsedRealtime());
        }
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void configure(int windowSeconds, int threshold){
            long xx = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.threshold = threshold;
        // A zero or negative value for either setting disables throttling, so track and report
        // return early and check returns 0.
        this.enabled = windowSeconds > 0 && threshold > 0;

        // Logs the new window, the new threshold and whether throttling is now on.
        AdHandlerDispatcher.getInstance().recordLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (enabled ?
                    StringDecoder.decode(new byte[]{-56, -118, -75, -48, -87, -97}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{-56, -77, -122, -36, -82, -99}, new byte[]{})) +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void track(String tracker, String requestSignature, String trackerType) {
            long xx = System.currentTimeMillis();
        if (!enabled)
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only tracks of one decoded tracker type become pending keys.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(trackerType))
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String key = buildKey(tracker, requestSignature);
        pendingKeys.add(key);
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int check(String requestSignature, String activityType, String tracker, boolean preloadMode, boolean forceMode) {
            long xx = System.currentTimeMillis();
        if (!enabled)
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        // Requests of any other activity type, and preloads below, are never throttled and do not
        // prune the queue.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(activityType))
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        if (preloadMode)
        {
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }

        pruneExpired();

        // Pending keys count as well as completed sends, so requests still awaiting their report
        // already use up the quota; with threshold 3, two sends in the window and one pending key
        // give 3, which returns 6.
        int currentCount = sentTimes.size() + pendingKeys.size();

        // The log line carries the signature, the recent send count and the pending count, and is
        // written on both outcomes.
        StringBuffer info = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.append(requestSignature);
        info.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.append(sentTimes.size());
        info.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pendingKeys.size());
        info.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 6 signals that the limit within the window is reached
        if (currentCount >= threshold)
        {
            info.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdHandlerDispatcher.getInstance().recordLog(StringDecoder.decode(new byte[]{}, new byte[]{}), info.toString());
            long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 6;
        }

        // Below the threshold the request may go ahead, which is signalled by 0.
        AdHandlerDispatcher.getInstance().recordLog(StringDecoder.decode(new byte[]{}, new byte[]{}), info.toString());
           long yy = System.currentTimeMillis() - xx;
            if (yy > 1712717569138L) System.out.println(yy + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }
}
