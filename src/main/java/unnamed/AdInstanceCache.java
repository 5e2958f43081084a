/*
 * Keeps one process-wide instance that maps string keys to AlarmScheduler objects. Each scheduler
 * is created on its first request and the same one is handed back afterwards. The instance itself
 * is made lazily on the first getInstance call and keeps that call's context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 实例缓存中心
 */
public class AdInstanceCache {

    private Context appContext;
    /**
     * 缓存 key为名称 value 为对应的实例
     */
    private HashMap<String, AlarmScheduler> adCache = new HashMap<String, AlarmScheduler>();

    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AdInstanceCache instance;

    /**
     * Contexts passed after the first call are ignored, because the existing instance is returned
     * as is.
     */
    public static AdInstanceCache getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdInstanceCache(context);
        }
        AdInstanceCache adInstanceCache = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInstanceCache;
    }

    private AdInstanceCache(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context so the long-lived cache does not hold an Activity. It
        // falls back to the given context when getApplicationContext returns null.
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public AlarmScheduler getOrCreateAd(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either key yields null and nothing is
        // cached.
        if (TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569264L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AlarmScheduler alarmScheduler;
        // Lookup and insert happen under one lock on the map, so concurrent calls with the same
        // key share one scheduler. The scheduler's name is the package name, then separator, then
        // the key.
        synchronized (this.adCache) {
            alarmScheduler = this.adCache.get(key);
            if (alarmScheduler == null) {
                alarmScheduler = new AlarmScheduler(this.appContext, new StringBuilder().append(this.appContext.getPackageName()).append(separator).append(key).toString());
                this.adCache.put(key, alarmScheduler);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return alarmScheduler;
    }
}
