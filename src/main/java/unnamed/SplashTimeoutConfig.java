/*
 * Holds the splash screen timeout and strategy-group settings for the app as one shared instance,
 * persisted through the default MMKV store. Setters keep non-empty strings in memory and write
 * them to MMKV. getTimeoutSeconds resolves the timeout once from a JSON array, using the first
 * entry whose user group matches ShareCodeUtils.generateCheckDigit(). It caches either that result
 * or a "no timeout" marker. parseTimeoutGroup picks an available strategy group from a delimited
 * config string, checking usage limits through ComponentManager's usage service. Values are read
 * from and written to instance fields without synchronization.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means not yet resolved; after getTimeoutSeconds runs it holds a timeout or
     * NO_TIMEOUT_VALUE and is never reset in this class.
     */
    private int cachedTimeoutSeconds = -1; // 缓存的超时时间（秒）
    private String defaultTimeoutsCache; // 默认策略组配置

    //静态私有实例
    private static final SplashTimeoutConfig INSTANCE = SingletonHolder.getInstance();

    public static class SingletonHolder {

        private static final SplashTimeoutConfig INSTANCE = new SplashTimeoutConfig();

        private SingletonHolder() {
        }

        public static SplashTimeoutConfig getInstance() {
            return INSTANCE;
        }
    }

    public static SplashTimeoutConfig getInstance() {
        return INSTANCE;
    }


    /**
     * 检查超时配置字符串是否包含当前分组
     *
     * @param timeoutGroup 超时配置字符串
     * @return 如果包含当前分组则返回true，否则返回false
     */
    private boolean containsCurrentGroup(String timeoutGroup) {
        // Null or empty input counts as not containing the group.
        if (TextUtils.isEmpty(timeoutGroup)) {
            return false;
        }

        // The current group is the check digit as a decimal string; matching is exact per split
        // piece, so "3" matches the piece "3" but not "13".
        String groupIdStr = String.valueOf(ShareCodeUtils.generateCheckDigit());
        try {
            String[] groupPairs = timeoutGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (String myPair : groupPairs) {
                if (groupIdStr.equals(myPair)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析策略组配置，取第一个标识校验通过的条目：
     * 没有次数限制时直接返回其策略组；有次数限制时，未用完返回其策略组，已用完返回null
     *
     * @param timeoutGroup 策略组配置字符串
     * @return 可用的策略组，没有则返回null
     */
    public String parseTimeoutGroup(String timeoutGroup) {
        if (timeoutGroup == null) {
            return null;
        }

        // Items are read in order, and the first one with a valid code decides the result; later
        // items are not tried even when it returns null.
        String[] groupItems = timeoutGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String item : groupItems) {
            String[] groupItems2 = item.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Items with fewer than two fields are skipped.
            if (groupItems2.length > 1) {
                String useCode = groupItems2[0];
                String strategyGroupId = groupItems2[1];
                if (!ShareCodeUtils.isValidCode(useCode)) {
                    continue;
                }
                if (groupItems2.length > 2) {
                    // A non-numeric limit throws NumberFormatException out of this method.
                    int limit = Integer.parseInt(groupItems2[2]);
                    String strategyGroupLimitKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyGroupId + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit;
                    int useCount = ComponentManager.Companion.getInstance().getUsageService().getUseCount(strategyGroupId);
                    String strategyGroupLogKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyGroupId + StringDecoder.decode(new byte[]{}, new byte[]{}) + useCount;
                    // Example: limit 3 and use count 2 return the group id; use count 3 returns
                    // null.
                    if (useCount < limit) {
                        return strategyGroupId;
                    } else {
                        String strategyGroupCountKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyGroupId + StringDecoder.decode(new byte[]{}, new byte[]{});
                        return null;
                    }
                } else {
                    String directKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyGroupId + StringDecoder.decode(new byte[]{}, new byte[]{});
                    return strategyGroupId;
                }
            }
        }
        return null;
    }

    //返回默认配置中当前可用的策略组
    public String getDefaultTimeoutsCache() {
        // Reads only the in-memory field filled by setDefaultTimeoutsCache; storage is not
        // consulted here, so before that call this returns null.
        return parseTimeoutGroup(defaultTimeoutsCache);
    }

    //缓存默认策略组
    public void setDefaultTimeoutsCache(String defaultTimeoutsCache) {
        // Null or empty values are ignored, so a stored value can't be cleared through this
        // setter.
        if (!TextUtils.isEmpty(defaultTimeoutsCache)) {
            this.defaultTimeoutsCache = defaultTimeoutsCache;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultTimeoutsCache);
        }
    }

    public String getAlternateTimeouts() {
        // Like getDefaultTimeoutsCache, this parses only the in-memory value set by
        // setAlternateTimeouts.
        return parseTimeoutGroup(alternateTimeouts);
    }

    private String alternateTimeouts; // 备用策略组配置
    public String mmkvKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Marker cached when no matching timeout is found; hasTimeout compares against it.
     */
    private final int NO_TIMEOUT_VALUE = -2;

    private final MMKV storage;

    public void setCachedTimeoutJson(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            // Does not reset cachedTimeoutSeconds, so a timeout already resolved stays in use
            // until the process restarts.
            cachedTimeoutJson = jsonString;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedTimeoutJson);
        }
    }

    public void setAlternateTimeouts(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            alternateTimeouts = jsonString;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), alternateTimeouts);
        }
    }

    public int getTimeoutSeconds() {
        // Resolution runs only while the cache is -1; the in-memory JSON is preferred and the
        // stored copy is loaded only when it is empty.
        if (cachedTimeoutSeconds == -1) {
            if (TextUtils.isEmpty(cachedTimeoutJson)) {
                cachedTimeoutJson = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (!TextUtils.isEmpty(cachedTimeoutJson)) {
                List<FirstSplashTimeoutBean> bhJsonObject = null;
                try {
                    // Malformed JSON is swallowed, which leaves the list null and leads to
                    // NO_TIMEOUT_VALUE.
                    bhJsonObject = JSON.parseArray(cachedTimeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception e) {

                }

                if (bhJsonObject != null) {
                    int groupId = ShareCodeUtils.generateCheckDigit();
                    for (FirstSplashTimeoutBean myPair : bhJsonObject) {
                        // The first entry whose userGroup equals the check digit wins. Example:
                        // for group 3 and entries {userGroup:1,timeout:4} then {userGroup:3}, the
                        // result is 5 because the timeout is absent.
                        if (myPair.userGroup != null && myPair.userGroup == groupId) {
                            // 如果找到了与自己分组相匹配的超时配置，使用该配置
                            cachedTimeoutSeconds = myPair.timeout != null ? myPair.timeout : 5;
                            break; // 找到匹配的超时配置后退出循环
                        }
                    }
                }
            }
        }

        // With no JSON, a parse failure or no matching group, the marker is cached and later calls
        // return it without parsing again.
        if (cachedTimeoutSeconds == -1) {
            //无策略
            cachedTimeoutSeconds = NO_TIMEOUT_VALUE;
        }

        return cachedTimeoutSeconds;
    }

    private String cachedTimeoutJson;

    private SplashTimeoutConfig() {
        storage = MMKV.defaultMMKV();

    }

    public boolean hasTimeout() {
        // A configured timeout whose value equals the marker would also read as no timeout.
        return getTimeoutSeconds() != NO_TIMEOUT_VALUE;
    }
}
