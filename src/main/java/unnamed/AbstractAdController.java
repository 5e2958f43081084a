/*
 * Base class for a controller of one ad platform. A subclass supplies the platform name through
 * getAdName and the loading work through doLoad. start and stop only set the flag that isActive
 * reads, and they neither call loadAd nor are called by it. loadAd runs doLoad on the caller's
 * thread and then reports to an optional callback, while the remaining getters return fixed
 * defaults for subclasses to override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告控制器抽象基类，负责加载一种广告平台的逻辑/生命周期。
 */
public abstract class AbstractAdController {

    /**
     * 是否已经开启？调用 start() 并且 stop() 没调用时是true，其他情况都是 false。
     */
    private volatile boolean active;

    /**
     * 广告平台是否开启
     */
    public boolean enabled = true;

    /**
     * 获取广告平台的名字。
     */
    public abstract String getAdName();

    /**
     * 打印广告平台名字的日志（参数未使用）。
     */
    public void logState(boolean warn) {
        long startTime = System.currentTimeMillis();

        // The warn argument has no effect: every call sends AppLog.warn the subclass's platform
        // name followed by the string from StringDecoder.decode.
        AppLog.warn(null, getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Activity 已经连接时回调。
     */
    public void onActivityAttached(Activity activity) {
        // The base version ignores the activity, so a subclass that needs it must override this
        // method.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开启：标记为已开启。
     */
    public void start() {
        long startTime = System.currentTimeMillis();

        // Only sets the flag and loads nothing, so start and loadAd are independent calls.
        active = true;

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 暂停：标记为未开启。
     */
    public void stop() {
        long startTime = System.currentTimeMillis();

        // Only clears the flag and touches nothing that doLoad set up.
        active = false;

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否已开启。
     * <p>
     * 调用 start() 并且 stop() 没调用时是 true，其他情况都是 false。
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();

        // A single read of the volatile field, so the value reflects the latest start or stop made
        // on any thread.
        boolean result = active;

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载广告。
     */
    public void loadAd(final Context context, final AdConfig4 config, ResultCallback callback) {
        long startTime = System.currentTimeMillis();

        // doLoad runs synchronously before the callback; if it throws, the exception leaves loadAd
        // and the callback is not called.
        doLoad(context, config);
        // A null callback is allowed. When one is given, it always gets success true and a null
        // message, so it only signals that doLoad returned.
        if (callback != null) callback.onResult(true, null);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取：自己的广告位 id
     */
    public String getSlotId() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class keeps no slot id, so every controller that does not override this returns
        // null.
        return null;
    }

    /**
     * The argument is discarded, so a subclass must override this together with getSlotId for a
     * set value to be read back.
     */
    public void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告平台的名字，同 getAdName。
     *
     * @return 广告平台名字
     */
    public String getDisplayName() {
        long startTime = System.currentTimeMillis();
        String result = getAdName();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否支持（默认不支持）。
     */
    @Deprecated
    public boolean isSupported(int adType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every controller reports priority 0 unless a subclass overrides this.
        return 0;
    }

    /**
     * 可用吗？（默认可用）
     */
    @Deprecated
    public boolean isAvailable(int adType) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unlike isSupported, which returns false for every adType, this default returns true for
        // every adType.
        return true;
    }

    /**
     * 加载广告的具体逻辑，子类要实现。
     */
    public abstract void doLoad(Context context, AdConfig4 config);

    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712717569198L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Not ready by default, whatever the active flag says and even after loadAd has run.
        return false;
    }

    /**
     * Callback used by loadAd; in the base implementation the message is always null.
     */
    public interface ResultCallback {
        void onResult(boolean success, String message);
    }
}
