/*
 * Each public method writes ad-related diagnostics through AppLog, but only when
 * AppBootstrap2.isDebugMode() returns true; otherwise it returns without logging. Messages join
 * text from StringDecoder.decode with the arguments and with values read from AppBootstrap2,
 * AdVersionRegistry, AdConfigCache, DeviceInfo2, PrivacyManager and loader objects. Flags or
 * checked state decide between AppLog.info and AppLog.error. The only shared state is the static
 * loggedIds set, which logOnce creates lazily and fills so that a display name is reported once.
 * Each method also times its own body with System.currentTimeMillis and prints the duration only
 * above a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * Holds only static members, so callers use it without an instance and every method reads the same
 * loggedIds set.
 */
public class AdInit {

    // Display names already reported by logOnce
    public static HashSet<String> loggedIds;

    /**
     * Logs one info line holding the code and message. Only codes 183002 and 183004 add extra
     * text; any other code adds nothing.
     */
    public static void logCodeAndMessage(int code, String message) {
        long start = System.currentTimeMillis();
        // With debug mode off, nothing is logged and only the timing check runs before the early
        // return; the same gate opens every method below.
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            // The elapsed time is printed to standard output only when it is larger than this
            // constant; every exit path in the class ends with the same check.
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Starts empty so that codes without a branch below add no suffix, and the concatenation
        // never appends null.
        String extra = "";
        if (code == 183002) {
            // For 183002 the middle piece depends on the host config: getAdType() equal to 1 picks
            // the first text and any other value picks the second, between a fixed prefix and
            // suffix.
            extra = StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppBootstrap2.getHostConfig().getAdType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 183004) {
            extra = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // There is a single info call, so codes that describe failures are still logged at info
        // level here.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + extra);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569249L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a code with an optional event name and extra info. The two flags decide the log level
     * rather than whether anything is written.
     */
    public static void logEventWithCode(int code, String extraInfo, boolean hasError, boolean autoRefresh) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Codes 5, 6, 7, 10, 10029 and 10030 each get their own name text. Any other code leaves
        // this empty, and the code number alone appears in the line.
        String eventName = "";
        if (5 == code) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (6 == code) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (7 == code) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10 == code) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10029 == code) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (10030 == code) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // hasError is checked first, so it wins over autoRefresh. Only hasError false with
        // autoRefresh true gives an info line. For example, code 6 with both flags false falls to
        // the final branch and logs at error level.
        if (hasError) {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (autoRefresh) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Reached when neither flag is set; an event that is neither an error nor an auto
            // refresh is still reported as an error.
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569249L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a controller's display name with either its registered target name or its slot id, once
     * per display name.
     */
    public static void logOnce(AbstractAdController controller) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Created lazily here, so loggedIds stays null while debug mode is off.
        if (loggedIds == null) {
            loggedIds = new HashSet<>();
        }
        // A null controller logs nothing, although the set has already been created above.
        if (controller != null) {
            // A name already in the set returns at once, so repeated calls for the same controller
            // add nothing.
            if (loggedIds.contains(controller.getDisplayName())) {
                long duration2 = System.currentTimeMillis() - start;
                if (duration2 > 1712717569249L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            // The name is recorded before the registry lookup, so it is treated as logged even if
            // the lookup or logging below fails.
            loggedIds.add(controller.getDisplayName());
            AdVersionRegistry.AdTarget target = AdVersionRegistry.loadTarget(controller.getDisplayName());
            // When loadTarget returns null, the controller's slot id is shown in place of a target
            // name.
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + controller.getDisplayName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (target != null ? target.getTargetName() : controller.getSlotId()));
        }
        long duration3 = System.currentTimeMillis() - start;
        if (duration3 > 1712717569249L) {
            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dumps a block of ad configuration and device state, then schedules two follow-up checks on
     * the main thread. A null config returns before anything is logged or scheduled.
     */
    public static void logAdStatus(AdConfig4 config) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (config == null) {
            long duration2 = System.currentTimeMillis() - start;
            if (duration2 > 1712717569249L) {
                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A fixed header line comes first, so the status lines that follow can be found under it.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder logBuilder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two choices build the status text: ad type 1 versus any other type, and enabled versus
        // disabled.
        logBuilder.append(config.getAdType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuilder.append(config.isAdEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        String status = logBuilder.toString();
        // Info is used only when the ad type is 1 and ads are disabled. Type 1 enabled, type 2
        // enabled and type 2 disabled all log at error level with an extra suffix.
        if (config.getAdType() != 1 || config.isAdEnabled()) {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), status + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        }
        String channel = AppBootstrap2.getAppChannel();
        // The trailing text is added when the channel differs from the decoded comparison text; a
        // null channel also counts as differing, since equals is called on the decoded text.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAppVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})));
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (config.isShowClose() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        String uniqueId = AppBootstrap2.getUniqueId(AppBootstrap2.getApplication());
        String androidId = DeviceInfo2.getAndroidId(AppBootstrap2.getApplication());
        // equals is called on uniqueId, so getUniqueId must not return null. Differing ids log at
        // error level with both values; matching ids log one value at info level.
        if (!uniqueId.equals(androidId)) {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueId + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uniqueId);
        }
        // Runs 5000 ms later on the main thread. The task does not recheck debug mode or config,
        // so it reports whatever the checker returns at that moment.
        ThreadUtils3.postMainDelayed(() -> {
            long checkStart = System.currentTimeMillis();
            // An error is logged only when item 0 has not passed; a passing check writes nothing.
            boolean passed = StandardChecker.isItemPassed(0);
            if (!passed) {
                AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long checkDuration = System.currentTimeMillis() - checkStart;
            if (checkDuration > 1712717569249L) {
                System.out.println(checkDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000L);
        // The second check runs 60000 ms after this call, on the main thread, independently of the
        // first.
        ThreadUtils3.postMainDelayed(() -> {
            long checkStart = System.currentTimeMillis();
            // If the preload manager is not requesting at that moment, an error line is written;
            // while it is requesting, nothing is logged.
            boolean requesting = AdPreloadManager2.getInstance().isRequesting();
            if (!requesting) {
                AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long checkDuration = System.currentTimeMillis() - checkStart;
            if (checkDuration > 1712717569249L) {
                System.out.println(checkDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 60000L);
        long duration4 = System.currentTimeMillis() - start;
        if (duration4 > 1712717569249L) {
            System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the message as one info line between a fixed prefix and suffix.
     */
    public static void logMessage(String message) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569249L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as logMessage, but with its own prefix and suffix texts around the message.
     */
    public static void logNotice(String message) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569249L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the key between fixed texts: at info level when flag is true, and at error level with
     * different texts when it is false.
     */
    public static void logConditional(String key, boolean flag) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (flag) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569249L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses if/else rather than an early return, but it behaves like the other methods: nothing is
     * logged unless debug mode is on.
     */
    public static void logWithPosition(String adType, ResultInfo resultInfo) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // With a null resultInfo only adType is logged. Otherwise its status code and message
            // follow, each after its own label text.
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (resultInfo != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getStatusCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultInfo.getMessage() : ""));
            long duration2 = System.currentTimeMillis() - start;
            if (duration2 > 1712717569249L) {
                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports the privacy state at error level only when privacyEnabled is false and
     * PrivacyManager says the user is not logged out.
     */
    public static void logPrivacyState(boolean privacyEnabled) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The short-circuit means PrivacyManager is not queried when privacyEnabled is already
        // true.
        if (privacyEnabled || PrivacyManager.getInstance().isLoggedOut()) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1712717569249L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the ad type and, when it is available, the package name from the loader's position
     * config.
     */
    public static void logLoaderInfo(String adType, AdLoader loader) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Both the loader and its position config must be non-null before the package name is
        // added. Otherwise the line carries only the ad type.
        if (loader != null && loader.getPositionConfig() != null) {
            String downloadInfo = loader.getPositionConfig().getPackageName();
            log = log + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), log);
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1712717569249L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A true flag logs the store description at info level; a false flag logs a fixed error line.
     */
    public static void logVersionFlag(boolean flag) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (flag) {
            // getStore() is called only on this branch, so a false flag never touches the store.
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getStore().getDescription());
        } else {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1712717569249L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes one fixed info line with no arguments, only in debug mode.
     */
    public static void logSimpleEvent() {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1712717569249L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the slot id and the event info as two separate lines. Each is skipped on its own, so a
     * call can write zero, one or two lines.
     */
    public static void logEventInfo(AdEventInfo eventInfo, String slotId) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so neither produces a slot line.
        if (!TextUtils.isEmpty(slotId)) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        }
        if (eventInfo != null) {
            // The key, value, timestamp and extra fields are joined in that order, each after a
            // label text.
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.key + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.value + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.extra);
        }
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1712717569249L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the ad type, its cached stage id and the event type, plus a suffix chosen by which
     * texts eventType contains. eventType must not be null, since contains is called on it.
     */
    public static void logStageEvent(String adType, String eventType) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebugMode()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569249L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The stage id is added only when AdConfigCache has a position config for this ad type.
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(adType);
        if (positionConfig != null) {
            String stageId = positionConfig.getStgId();
            log = log + StringDecoder.decode(new byte[]{}, new byte[]{}) + stageId;
        }
        String log2 = log + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventType;
        // The tests run in order and the first match wins, so an eventType containing several of
        // the texts gets only the earliest suffix.
        if (eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            log2 = log2 + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            log2 = log2 + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (eventType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                log2 = log2 + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // Reached when eventType contains either of the two texts tested above, and none of
            // the earlier ones.
            log2 = log2 + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Whichever suffix was chosen, the finished line is written at info level.
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), log2);
        long duration2 = System.currentTimeMillis() - start;
        if (duration2 > 1712717569249L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
