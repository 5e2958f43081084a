/*
 * Hands a callback the advertising id that AppBootstrap2 returns, through one lazily created
 * instance. The callback runs at once on the calling thread, before load returns.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the device's advertising id (OAID) for the session config: a known id lets the config's "allowed" flag on.
 * Answers "" while no id is known.
 */
public class ConfigLoader2 {
    private static volatile ConfigLoader2 instance;

    public interface IdCallback {
        void onLoaded(String id);
    }

    public static ConfigLoader2 getInstance() {
        // Double-checked locking on the volatile field creates exactly one instance, even when
        // several threads call at once.
        if (instance == null) {
            synchronized (ConfigLoader2.class) {
                if (instance == null) {
                    instance = new ConfigLoader2();
                }
            }
        }
        return instance;
    }

    public void load(Context context, IdCallback callback) {
        String id = AppBootstrap2.getAdvertisingId();
        callback.onLoaded(id == null ? "" : id);
    }
}
