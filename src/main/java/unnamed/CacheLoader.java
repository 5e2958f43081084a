/*
 * Tracks one ad source, named by the key given to the constructor, and starts loading it. Callers
 * set options through the chained setters setPendingKey and setMinVersion, then call load with a
 * Context. load gets the host config, looks the source up in AdSourceManager, returns early for
 * some source kinds and for a target code below minVersion, and only then marks the loader started
 * and calls doLoad if the source is not yet active. isLoaded then reports the started flag
 * together with the entry's state, and rejectIfEmpty can clear the flag. Each method also measures
 * its own wall-clock time and prints only when that time exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class CacheLoader {
    /**
     * Fixed for the loader's life; used both to find the source in the manager and to fetch its
     * version target, and it appears in every failure log line.
     */
    private final String cacheKey;
    /**
     * Set to true only at the end of load once every check passes, and reset to false by
     * rejectIfEmpty; it starts out false.
     */
    private boolean started;
    /**
     * Assigned in load before the type and version checks, so it can hold a source while started
     * stays false.
     */
    private AbstractAdController cacheEntry;
    private String pendingKey;
    /**
     * Integer.MIN_VALUE means no int target code is smaller, so the version check rejects nothing
     * until setMinVersion is called; with setMinVersion(5) and a target code of 3, load logs and
     * returns early.
     */
    private int minVersion = Integer.MIN_VALUE;

    public CacheLoader(String key) {
        cacheKey = key;
        started = false;
    }

    public boolean isLoaded() {
        long currentTimeMillis = System.currentTimeMillis();

        // All three conditions must hold, so a loader whose load returned early reports false even
        // when cacheEntry was assigned and is active.
        boolean loaded = started && cacheEntry != null && cacheEntry.isActive();

        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717574609L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loaded;
    }

    /**
     * Returns this so it can be chained with setMinVersion before load; the key is only used in
     * the log line when the version check fails.
     */
    public CacheLoader setPendingKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        pendingKey = key;
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717574609L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string; in that case the reason is
     * logged and started is cleared, so isLoaded returns false until load succeeds again. A
     * non-empty value changes nothing.
     */
    public void rejectIfEmpty(String value, String reason) {
        long currentTimeMillis = System.currentTimeMillis();

        if (TextUtils.isEmpty(value)) {
            LogUtil.logInfo(reason);
            started = false;

        }

        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717574609L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void load(Context context) {
        long currentTimeMillis = System.currentTimeMillis();

        // The config is fetched before the context check, but a null context returns with nothing
        // logged and no state changed.
        AdConfig4 config = AppBootstrap2.getHostConfig();
        if (context == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (config == null) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    cacheKey +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The registry is loaded from the context before the manager is built from the config.
        ConfigRegistry.load(context);
        AdSourceManager manager = AdSourceManager.getInstance(config);
        // Overwritten on every call, including with null when the key has no source.
        cacheEntry = manager.getSource(cacheKey);
        if (cacheEntry == null) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    cacheKey +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Sources of these two kinds are only logged; started keeps its previous value and doLoad
        // is not called.
        if (cacheEntry instanceof LaunchHandler || cacheEntry instanceof SlotAdStrategy) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    cacheKey +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdVersionRegistry.AdTarget target = AdVersionRegistry.loadTarget(cacheKey);
        // A null target skips the version check entirely.
        if (target != null && target.getTargetCode() < minVersion) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    cacheKey +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    pendingKey);
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // started is set before the activity check, so an entry that is already active counts as
        // loaded without being loaded again.
        started = true;
        if (cacheEntry.isActive()) {
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Only an inactive entry is loaded, with the same context and config that passed the
            // checks above.
            cacheEntry.doLoad(context, config);
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717574609L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public CacheLoader setMinVersion(int version) {
        long currentTimeMillis = System.currentTimeMillis();
        minVersion = version;
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717574609L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
}
