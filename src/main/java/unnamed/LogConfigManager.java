/*
 * Decides which log tags may be written, using a set of enabled LogConfigE entries held by one
 * shared instance. The enabled set starts as a copy of a fixed default set. setDisabledConfigs
 * rebuilds it from those defaults minus the given entries, and isEnabledFor matches tags by
 * substring against the entries that remain.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogConfigManager {
    //默认开启日志的列表
    private static final Set<LogConfigE> defaultLogConfigs = new HashSet<>();

    //开启日志列表
    private final Set<LogConfigE> enabledLogConfigs = new HashSet<>();

    static {
        //默认开启的日志
        defaultLogConfigs.add(LogConfigE.USER_TAG);
        defaultLogConfigs.add(LogConfigE.AD_LOAD);
        defaultLogConfigs.add(LogConfigE.AUTO_AD_LOAD);
        defaultLogConfigs.add(LogConfigE.HIGH_ECPM);
        defaultLogConfigs.add(LogConfigE.AD_SOURCE);
        defaultLogConfigs.add(LogConfigE.AD_STATIST_LOG);
        defaultLogConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        defaultLogConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        defaultLogConfigs.add(LogConfigE.NET_REQUEST);
        defaultLogConfigs.add(LogConfigE.INNER_SENSORS_DATA);
        defaultLogConfigs.add(LogConfigE.WIND_CONTROL);
        defaultLogConfigs.add(LogConfigE.BEHAVIOR);
        defaultLogConfigs.add(LogConfigE.PUSH);
        defaultLogConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
        defaultLogConfigs.add(LogConfigE.AD_CACHE_NOTIFY);
        defaultLogConfigs.add(LogConfigE.AD_CACHE_POOL);
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialized, which the
     * JVM does once and with its own locking, so construction is lazy and needs no explicit
     * synchronization.
     */
    public static class InstanceHolder {
        private static final LogConfigManager instance = new LogConfigManager();

        private InstanceHolder() {}

        public static LogConfigManager getInstance() {
            long startTime = System.currentTimeMillis();
            LogConfigManager xx = instance;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1712717569605L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xx;
        }
    }

    /**
     * Building the instance first initializes LogConfigManager, whose static block fills the
     * defaults, so this copy always sees the complete default set.
     */
    private LogConfigManager() {
        enabledLogConfigs.addAll(defaultLogConfigs);
    }

    /**
     * 单例
     */
    public static LogConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        LogConfigManager xx = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569605L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return xx;
    }

    /**
     * 要禁止输出后台Log的Tag
     *
     * @param logConfigs 要禁用日志输出的Tag
     */
    public void setDisabledConfigs(LogConfigE[] logConfigs) {
        long startTime = System.currentTimeMillis();
        // Clearing and re-adding the defaults makes each call independent: an entry disabled by an
        // earlier call is enabled again unless it is listed this time, and nothing outside the
        // defaults can ever be enabled. Example: disabling PUSH, then calling with only
        // NET_REQUEST, leaves PUSH enabled again.
        enabledLogConfigs.clear();
        enabledLogConfigs.addAll(defaultLogConfigs);
        // A null array disables nothing and only restores the defaults; listed entries that are
        // not in the set are ignored by remove.
        if (logConfigs != null) {
            for (LogConfigE logConfig : logConfigs) {
                enabledLogConfigs.remove(logConfig);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569605L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当前tag开启日志还是关闭日志
     *
     * @param tag 当前要验证的tag
     * @return true 开启log, false 关闭log
     */
    public boolean isEnabledFor(String tag) {
        long startTime = System.currentTimeMillis();
        // A null tag counts as disabled instead of throwing.
        if (tag == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1712717569605L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (LogConfigE enabledLog : enabledLogConfigs) {
            // The match is by substring, not equality: a tag passes if any enabled entry's value
            // appears anywhere in it, so with an enabled value ABC the tag XABC_1 is allowed.
            // HashSet iteration has no fixed order, but only a yes or no is returned, so the order
            // does not change the result.
            if (tag.contains(enabledLog.getValue())) {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1712717569605L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // Reached when no enabled value occurs in the tag, including when every entry has been
        // disabled.
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569605L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
