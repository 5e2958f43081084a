/*
 * Decides whether an ad placement may be shown, using per-placement rules parsed from a JSON array
 * and cached both in memory and in an MMKV store. updateRules parses new rule text into the
 * in-memory map at once and writes the raw text to storage on a background executor, while
 * getRules rebuilds the map from storage when it is still null. checkFrequency looks up the
 * placement's rule, reads a day window and a launch limit from it, and compares them with the days
 * since the user's login and the app's launch count. A missing rule, an absent or empty map, or a
 * parse failure answers false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告频率
 */
public class AdFrequencyManager {

    private static final String  sentinelKey     = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String  storageKey      = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag           = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdFrequencyManager.class.getSimpleName();
    /**
     * Placement-to-rule map; while it is null, each getRules call tries loading from storage
     * again.
     */
    private       Map<String, FrequencyRule> rules          = null;
    private final MMKV                       storage        = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Runs on the background executor from updateRules; a failed write is swallowed, so the
     * previously stored text stays.
     */
    private void saveRules(String str) {
        try {
            storage.encode(storageKey, (str));
        } catch (Exception ignore) {

        }
    }

    private AdFrequencyManager() {

    }

    public static AdFrequencyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes this holder, and so creates INSTANCE, on the first getInstance call,
     * giving one lazily created instance.
     */
    public static final class InstanceHolder {
        private static final AdFrequencyManager INSTANCE = new AdFrequencyManager();

        private InstanceHolder() {
        }

        public static AdFrequencyManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Storage is read only while the map is null; after that only updateRules replaces it. Returns
     * null whenever loading produced no map.
     */
    private Map<String, FrequencyRule> getRules() {
        if (rules == null) {
            loadRules(storage.decodeString(storageKey, ""));
        }
        return rules;
    }

    /**
     * Rules are keyed by adPlacement, and a later rule with the same placement overwrites an
     * earlier one. A rule is kept only if at least one of its groups passes
     * ShareCodeUtils.isValidCode. Exceptions are swallowed.
     */
    private void loadRules(String rulesStr) {
        // Without an OAID nothing is loaded, the map stays null, and checkFrequency answers false
        // for every placement.
        if (TextUtils.isEmpty(DeviceInfoCollector.getDeviceOaid(AppUtils3.getAppContext()))) {
            return;
        }
        try {
            if (rulesStr != null) {
                List<?> rulesList = JSON.parseArray(rulesStr, FrequencyRule.class);
                if (rulesList != null) {
                    rules = new HashMap<>();
                    for (Object o : rulesList) {
                        FrequencyRule rule = ((FrequencyRule) o);
                        String[] groups = rule.getUserGroups();
                        // Each valid group puts the same rule under the same key again, so a rule
                        // with several valid groups still takes one entry.
                        for (String group : groups) {
                            if (ShareCodeUtils.isValidCode(group)) {
                                rules.put(rule.adPlacement, rule);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Returns true only inside the rule's day window with launches allowed; e.g. with day 3 and
     * times 5, two days after login and launch count 4 gives true, while launch count 6 or a day
     * distance of 3 gives false.
     */
    public boolean checkFrequency(String placement) {
        String logM;
        String logM2;
        logM = StringDecoder.decode(new byte[]{}, new byte[]{});
        logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
        Map<String, FrequencyRule> rules = getRules();
        if (rules == null) {
            logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (rules.isEmpty()) {
            logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (rules.containsKey(placement)) {
            FrequencyRule rule = rules.get(placement);
            if (rule == null) {
                logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String day_time = rule.dayAndTimes;
            try {
                // dayAndTimes holds two integers joined by a separator; a missing second part or
                // non-numeric text throws and lands in the catch, returning false.
                String[] day_time_split = day_time.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int day = Integer.parseInt(day_time_split[0]);
                int times_1 = Integer.parseInt(day_time_split[1]);
                logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + day;
                logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times_1;
                UserInfo2 userInfo = ComponentManager.ComponentManagerInstance.getInstance().getUserComponent().getUserInfo();
                long currentTimeMillis = System.currentTimeMillis();
                // With no user info, the login time is taken as now, so the day distance is
                // measured from the current moment.
                long loginTime = userInfo != null ? userInfo.loginTime : currentTimeMillis;
                long times = DateUtils2.dayDistance(loginTime, System.currentTimeMillis());
                logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (times < day) {
                    logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;
                    // A launch limit of -1 means no limit: any launch count passes while inside
                    // the day window.
                    if (times_1 == -1) {
                        logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times_1;
                        logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return true;
                    }
                    long launchCount = UserSettings.getLaunchCount();
                    logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + launchCount + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Inclusive comparison: a limit of 5 still allows a launch count of 5.
                    if (launchCount <= times_1) {
                        logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times_1;
                        logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return true;
                    }
                    logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;
                    logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;
                logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            } catch (Exception e) {
                logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        } else {
            logM2 = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            logM = placement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }

    /**
     * Null or empty text is ignored, keeping the current rules and the stored text. The map is
     * rebuilt before the save is queued, so checkFrequency sees the new rules at once.
     */
    public void updateRules(String str) {
        if (!TextUtils.isEmpty(str)) {
            loadRules(str);
            // The raw text is saved even when loadRules kept nothing from it, e.g. with an empty
            // OAID, so getRules can read it from storage later.
            TaskExecutor2.getInstance().execute(() -> saveRules(str));
        }
    }

    /**
     * One rule as parsed from JSON, bound to the keys userGroup, dayAndTimes and adPlacement.
     */
    public static class FrequencyRule {

        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;
        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * A null userGroup gives an empty array, so such a rule is never added to the map.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                return new String[0];
            }
        }
    }
}
