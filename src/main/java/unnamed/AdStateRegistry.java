/*
 * Keeps a process-wide static map from position id to SessionTimer and routes lifecycle events for
 * that id to one timer setter each. registerItem must run first for an id: it creates a fresh
 * timer, takes an offset from a marked token inside the id, and stores the timer under the full
 * id, replacing any earlier one. Every other event method looks the timer up and calls exactly one
 * setter, and an id with no registered timer makes the event a silent no-op. The pairing of event
 * to setter does not follow the names, so pick a method by the setter it calls. streamItem and
 * destroyItem only delegate to bindItem and startSessionItem.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Keeps one SessionTimer per position id and forwards events to it.
 */
public class AdStateRegistry {
    /**
     * Keyed by the exact string given to registerItem, offset token included, so every later call
     * must pass the identical id. Entries are added or replaced only in registerItem and never
     * removed here, so timers stay for the life of the process.
     */
    private static Map<String, SessionTimer> registry = new HashMap<>();

    /**
     * Returns the timer stored for the id, or null when registerItem has not been called with that
     * exact string.
     */
    public static SessionTimer getItem(String positionId) {

        long enter_1712717569613 = System.currentTimeMillis();

        SessionTimer back = registry.get(positionId);

        long outer_1712717569613 = System.currentTimeMillis() - enter_1712717569613;
        if (outer_1712717569613 > 1712717569614L) {
            System.out.println(outer_1712717569613 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return back;
    }

    /**
     * Records the pause time on the registered timer.
     */
    public static void pauseItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        // An unregistered id is ignored rather than failing, so any event that arrives before
        // registerItem is lost. The same null check guards every event method below.
        if (timestamps != null) {
            timestamps.setPauseElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite the name, this records the lock time through setLockElapsed, not a resume time.
     */
    public static void resumeItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setLockElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the session start. destroyItem also routes here.
     */
    public static void startSessionItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setSessionStartElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the open time.
     */
    public static void showItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setOpenElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the hide event with the created time (setCreatedElapsed).
     */
    public static void hideItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setCreatedElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the bind time. streamItem also routes here.
     */
    public static void bindItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setBindElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the load event with the attach time.
     */
    public static void loadItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setAttachElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the reload event with the resume time, which resumeItem does not touch.
     */
    public static void reloadItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setResumeElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the finish time.
     */
    public static void closeItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setFinishElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the expire event with the stop time.
     */
    public static void expireItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setStopElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the fail event with the detach time.
     */
    public static void failItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setDetachElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the finish event with the last-frame time. closeItem, not this method, records the
     * finish time.
     */
    public static void finishItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setLastFrameElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the refresh event with the plain start time, which is separate from the session start
     * set by startSessionItem.
     */
    public static void refreshItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setStartElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the cancel event with the unlock time.
     */
    public static void cancelItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setUnlockElapsed();
        }

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always builds a new timer, so registering an id a second time throws away every time already
     * recorded for it.
     */
    public static void registerItem(String positionId) {

        long enter_1712717569614 = System.currentTimeMillis();

        SessionTimer timestamps = new SessionTimer();
        //Parsing timestamps
        long timeDiff = 0L;
        // Splits the id on the decoded delimiter set. The false flag keeps the delimiters out of
        // the returned tokens. A null id throws NullPointerException here, before anything is
        // stored.
        StringTokenizer tokenizer = new StringTokenizer(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token == null) continue;
            // Only tokens that begin with the decoded marker are considered, and all others are
            // skipped.
            if (!token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) continue;
            try {
                // replace removes every occurrence of the marker, not only the leading one, and
                // the rest is parsed as a long. For example, the marker followed by 1500 gives an
                // offset of 1500.
                String diffStr = token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                timeDiff = Long.parseLong(diffStr);
            } catch (Exception e) {
            }
            // only the first matching token is used; an unparsable one leaves the offset at 0
            break;
        }
        // The offset stays 0 when no token carries the marker.
        timestamps.setBootOffset(timeDiff);
        // put overwrites any timer already stored under this id.
        registry.put(positionId, timestamps);

        long outer_1712717569614 = System.currentTimeMillis() - enter_1712717569614;
        if (outer_1712717569614 > 1712717569614L) {
            System.out.println(outer_1712717569614 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the skip event with the first-frame time.
     */
    public static void skipItem(String positionId) {

        long enter_1712717569615 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setFirstFrameElapsed();
        }

        long outer_1712717569615 = System.currentTimeMillis() - enter_1712717569615;
        if (outer_1712717569615 > 1712717569614L) {
            System.out.println(outer_1712717569615 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the render event with the ready time.
     */
    public static void renderItem(String positionId) {

        long enter_1712717569615 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setReadyElapsed();
        }

        long outer_1712717569615 = System.currentTimeMillis() - enter_1712717569615;
        if (outer_1712717569615 > 1712717569614L) {
            System.out.println(outer_1712717569615 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs the report event with the end time.
     */
    public static void reportItem(String positionId) {

        long enter_1712717569615 = System.currentTimeMillis();

        SessionTimer timestamps = registry.get(positionId);
        if (timestamps != null) {
            timestamps.setEndElapsed();
        }

        long outer_1712717569615 = System.currentTimeMillis() - enter_1712717569615;
        if (outer_1712717569615 > 1712717569614L) {
            System.out.println(outer_1712717569615 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The response body started (TimingEventListener's name for {@link #bindItem}). */
    public static void streamItem(String positionId) {
        bindItem(positionId);
    }

    /** The response headers started (TimingEventListener's name for {@link #startSessionItem}). */
    public static void destroyItem(String positionId) {
        startSessionItem(positionId);
    }
}
