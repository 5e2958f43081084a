/*
 * Builds the host strings, request urls and device-parameter JSON objects that outgoing requests
 * carry. Hosts come from a debug-only stored preference, or else from ConfigKeys constants, and
 * every url builder ends its query with the current time in milliseconds. buildDeviceInfo picks
 * one of two device-info paths by the static cacheEnabled flag: one fills a fresh object on each
 * call, the other is a synchronized method that refreshes one shared object and returns a copy of
 * it. Device identifiers are only read after UserSettings reports the privacy terms accepted;
 * otherwise an empty string is used. Both paths finish with an MD5 signature over fixed parts, the
 * device id and the same timestamp they write into the object.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Shared device-info object that buildCachedDeviceInfo fills on its first call with a non-null
     * context. Later calls reuse it and rewrite only the per-call keys. It is only touched inside
     * that synchronized method.
     */
    private static JSONObject cachedInfo;
    /**
     * Encoded device id kept by the cached path. It is encoded only while this is empty, so
     * clearCachedOaid makes the next cached call encode again.
     */
    private static String cachedOaid;
    /**
     * Starts false, so every buildDeviceInfo call builds a fresh object until
     * setCacheEnabled(true) is called.
     */
    private static boolean cacheEnabled;
    private static StringBuilder logBuilder;

    /**
     * In debug the stored host preference is read, and one fixed value of it is swapped for
     * another fixed string. A non-empty result wins. An empty one, and every release call, falls
     * through to CONFIG_STRING_45.
     */
    public static String getNormalizedHost(boolean debug) {
        if (debug) {
            String host = AppPrefs.getInstance().getCacheValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                host = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (!host.isEmpty()) {
                return host;
            }
        }

        return ConfigKeys.CONFIG_STRING_45;
    }

    /**
     * Differs from getNormalizedHost only in debug: an empty preference there gives a fixed
     * fallback string rather than the configured constant. Release always gives CONFIG_STRING_45,
     * and the buildRequestUrl and buildHostUrl urls and the isIdentifier* checks all start from
     * this value.
     */
    public static String getServerHost(boolean debug) {
        if (debug) {
            String host = AppPrefs.getInstance().getCacheValue();
            if (!host.isEmpty()) {
                return host;
            }

            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return ConfigKeys.CONFIG_STRING_45;
        }
    }

    /** The drama API host: the server-host preference in debug builds, else the configured host. */
    public static String getIdentifier(boolean debug) {
        return getServerHost(debug);
    }

    /** The web pages' host. */
    public static String getHost(boolean debug) {
        return getNormalizedHost(debug);
    }

    /** A request url: host, service path, endpoint path and the query parts. */
    public static String buildRawSignature(String host, String path, String servicePath, boolean debug) {
        return buildQueryUrl(host, path, servicePath, debug);
    }

    /** The device fields every request carries. */
    public static JSONObject buildBaseParams(Context context) {
        return buildBasicDeviceInfo(context);
    }

    /**
     * The result is one fixed string; the debug argument does not change it.
     */
    public static String getNullIdentifier(boolean debug) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Asks the ComponentManager device component for its secondary id. Both device-info builders
     * store this value.
     */
    public static String getComponentSecondaryId() {
        return ComponentManager.Companion.getInstance().getDeviceComponent().getSecondaryId();
    }

    /**
     * Only a debug build with a non-empty preference tests the three substrings, in this order.
     * The first substring the preference contains picks its own fixed host, so a preference
     * holding two markers gets the earlier one. Every other case gives CONFIG_STRING_46.
     */
    public static String getIdInfo(boolean debug) {
        if (debug) {
            String host = AppPrefs.getInstance().getCacheValue();
            if (!host.isEmpty()) {
                if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                return ConfigKeys.CONFIG_STRING_46;
            }
        }

        return ConfigKeys.CONFIG_STRING_46;
    }

    /**
     * Release builds always send CONFIG_INT_01, and debug builds send the channel code from
     * UserSettings. Both device-info builders write this value as their first field.
     */
    public static int getRequestType() {
        if (!DebugFlags.isDebugMode()) {
            return ConfigKeys.CONFIG_INT_01;
        } else {
            return UserSettings.getInstance().getChannelCode();
        }
    }

    // Falls back to the unwrapped data if building the wrapper fails
    public static JSONObject wrapJsonResult(JSONObject data, boolean success) {
        JSONObject result = new JSONObject();

        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // The second slot encodes the flag inversely: success true gives 0, false gives 1. The
            // first slot is always 0.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    // Falls back to the unwrapped data if building the wrapper fails
    public static JsonParams wrapResultParams(JsonParams data, boolean success) {
        // Same three-slot shape as wrapJsonResult, with the data nested through putChild.
        JsonParams result = new JsonParams();

        try {
            result.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            result.putChild(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    /**
     * Appends in the order base, infix, suffix, so the third argument lands before the second. For
     * example, buildQueryUrl("h", "/e", "/s", true) starts with "h/s/e", then a query part with 0
     * for debug (1 otherwise), a fixed "0", and the current millis.
     */
    public static String buildQueryUrl(String base, String suffix, String infix, boolean debug) {
        StringBuilder url = new StringBuilder();
        url.append(base);
        url.append(infix);
        url.append(suffix);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(debug ? 0 : 1);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append("0");
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(System.currentTimeMillis());
        return url.toString();
    }

    /**
     * A null url is returned unchanged. The timestamp part is added only when the url does not
     * already hold its marker, so a second call adds nothing.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }

        return url;
    }

    /**
     * buildRequestUrl, buildIdRequestUrl and buildNullRequestUrl differ only in where the host
     * comes from: getServerHost, getIdInfo or getNullIdentifier.
     */
    public static String buildRequestUrl(int code, String path, boolean debug) {
        return buildUrl(code, path, getServerHost(debug), debug);
    }

    public static String buildIdRequestUrl(int code, String path, boolean debug) {
        return buildUrl(code, path, getIdInfo(debug), debug);
    }

    public static String buildNullRequestUrl(int code, String path, boolean debug) {
        return buildUrl(code, path, getNullIdentifier(debug), debug);
    }

    /**
     * The layout is host, path, two fixed parts, code, the debug digit, a fixed "0" and the
     * millis. For example, code 5 with debug false puts "5", then "1", then "0" in their slots.
     */
    public static String buildUrl(int code, String path, String host, boolean debug) {
        StringBuilder url = new StringBuilder();
        url.append(host);
        url.append(path);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(code);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(debug ? 0 : 1);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append("0");
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(System.currentTimeMillis());
        return url.toString();
    }

    /**
     * Reads the debug flag from DebugFlags itself. Unlike buildUrl, it writes no debug digit and
     * no "0" part, only the code and the millis.
     */
    public static String buildDefaultRequestUrl(int code, String path) {
        StringBuilder url = new StringBuilder();
        url.append(getServerHost(DebugFlags.isDebugMode()));
        url.append(path);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(code);
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        url.append(System.currentTimeMillis());
        return url.toString();
    }

    /** A request url on the drama API host: host, service path, endpoint path and the query parts. */
    public static String buildSignatureKey(String path, String servicePath, boolean debug) {
        return buildHostUrl(path, servicePath, debug);
    }

    /**
     * The host follows getServerHost, so in debug a non-empty stored preference replaces the
     * configured host.
     */
    public static String buildHostUrl(String suffix, String infix, boolean debug) {
        String host = getServerHost(debug);
        return buildQueryUrl(host, suffix, infix, debug);
    }

    /**
     * Consent is checked first, and without it the result is "". In debug, a non-empty value from
     * MediaStoreKeyValue overrides the id. Otherwise DeviceInfoUtils.getUserId supplies it. The
     * fresh path calls this up to three times per object, and each call re-reads consent.
     */
    public static String getDeviceOaid(Context context) {
        boolean consentGiven = UserSettings.getInstance().isPrivacyAccepted();
        if (consentGiven) {
            if (DebugFlags.isDebugMode()) {
                String override = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(override)) {
                    return override;
                }
            }

            return DeviceInfoUtils.getUserId(context);
        } else {
            return "";
        }
    }

    /**
     * Starts from the basic info, built with includeRawId false and includeDeviceId true. If the
     * object holds the given key, its string is AES-encrypted into another key and the original
     * key is removed. On any exception the object is returned as far as it got, which can leave
     * both keys present.
     */
    public static JSONObject buildEncryptedDeviceInfo(Context context) {
        JSONObject info = buildBasicDeviceInfo(context);

        try {
            if (info.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                info.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return info;
        } catch (Exception e) {
            return info;
        }
    }

    /**
     * The device id is always included; only the raw id is optional.
     */
    public static JSONObject buildDeviceInfoWith(Context context, boolean includeRawId) {
        return buildDeviceInfo(context, includeRawId, true);
    }

    /**
     * isIdentifierUnset, isIdentifierFallback and isIdentifierDefault each compare the host that
     * getServerHost resolves for the current DebugFlags mode with a fixed string. Each is true
     * only on an exact match.
     */
    public static boolean isIdentifierUnset() {
        return getServerHost(DebugFlags.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isIdentifierFallback() {
        return getServerHost(DebugFlags.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isDefaultIdentifier() {
        return getServerHost(DebugFlags.isDebugMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets the empty state that the cached path checks before encoding, so the next cached call
     * that includes the device id encodes it again.
     */
    public static void clearCachedOaid() {
        cachedOaid = "";
    }

    /**
     * Returns null when the store has no value, because null is passed as the default.
     */
    public static String getCachedId() {
        return MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static JSONObject buildDeviceInfoWrapped(Context context) {
        return buildWrappedDeviceInfo(context, true);
    }

    /**
     * Nests the device info, built with includeRawId false, under a single key. On JSONException
     * the wrapper comes back empty.
     */
    public static JSONObject buildWrappedDeviceInfo(Context context, boolean includeDeviceId) {
        JSONObject wrapper = new JSONObject();

        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, includeDeviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return wrapper;
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * With the cache off, every call gathers all values again, so nothing carries over between
     * calls.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean includeRawId, boolean includeDeviceId) {
        if (cacheEnabled) {
            return buildCachedDeviceInfo(context, includeRawId, includeDeviceId);
        } else {
            long startTime = SystemClock.elapsedRealtime();
            JSONObject info = new JSONObject();
            // A null context skips all fields and returns an empty object.
            if (context != null) {
                try {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestType());
                    // The raw id goes in only when both flags are true; includeRawId alone adds
                    // nothing.
                    if (includeRawId && includeDeviceId) {
                        info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceOaid(context));
                    }

                    if (includeDeviceId) {
                        try {
                            // encodeId runs on the raw id. On any exception the unencoded id is
                            // stored under the same key.
                            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSyhComponent().encodeId(getDeviceOaid(context)));
                        } catch (Exception e) {
                            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceOaid(context));
                        }
                    }

                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelStore.getChannel(context));
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceComponent().getPrimaryId());
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_STRING_42);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneName());
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneId());
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getComponentSecondaryId());
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getCachedOverride(context));
                    MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getSyhComponent().getMdidInfo();
                    // getMdidInfo may return null, and each id is added only when its own getter
                    // is non-null. The oaid value is then fetched again through getOaid2, which
                    // repeats the consent check.
                    if (mdidInfo != null) {
                        if (mdidInfo.getOaid() != null) {
                            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                        }

                        if (mdidInfo.getCdid() != null) {
                            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                        }
                    }

                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.getInstance().getDisplayValue(AppUtils3.getAppContext().getResources()));
                    // One timestamp is written into the object and also hashed into the signature,
                    // so the signature matches the timestamp field.
                    long timestamp = System.currentTimeMillis();
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                    // Request signature: hash over the fixed parts, the device id and the timestamp
                    StringBuilder signSource = new StringBuilder();
                    signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    signSource.append(ConfigKeys.CONFIG_STRING_42);
                    signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Without includeDeviceId the id is left out of the hashed text, but the fixed
                    // parts around it stay.
                    if (includeDeviceId) {
                        signSource.append(getDeviceOaid(context));
                    }

                    signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    signSource.append(timestamp);
                    signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The digest from HashUtils is lowercased, so the signature is lowercase hex.
                    String signature = HashUtils.md5Hex(signSource.toString()).toLowerCase();
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Elapsed time message is built but not logged
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder elapsedLog = new StringBuilder();
            elapsedLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            elapsedLog.append(SystemClock.elapsedRealtime() - startTime);
            return info;
        }
    }

    /**
     * Synchronized because every call removes and re-puts keys on the shared cachedInfo.
     * Concurrent calls would otherwise interleave those edits.
     */
    public static synchronized JSONObject buildCachedDeviceInfo(Context context, boolean includeRawId, boolean includeDeviceId) {
        long startTime = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // Static values are collected once, per-call values are refreshed below
                if (cachedInfo == null) {
                    // Runs once per process: model, versions, channel, SDK, time zone and screen
                    // size stay as first read, because nothing resets cachedInfo.
                    cachedInfo = new JSONObject();
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestType());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelStore.getChannel(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.CONFIG_STRING_42);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneName());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneId());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }

                // The key is removed before the conditional put, so a call without includeRawId
                // does not return an id left by an earlier call.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeRawId && includeDeviceId) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceOaid(context));
                }

                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeDeviceId) {
                    String deviceId = getDeviceOaid(context);
                    try {
                        // Encoding happens only while cachedOaid is empty and the id is non-empty.
                        // At first cachedOaid is null, and JSONObject.put with a null value leaves
                        // the key absent. After clearCachedOaid it is "", so the key is present
                        // but empty.
                        if (TextUtils.isEmpty(cachedOaid) && !TextUtils.isEmpty(deviceId)) {
                            cachedOaid = ComponentManager.Companion.getInstance().getSyhComponent().encodeId(deviceId);
                        }

                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedOaid);
                    } catch (Exception e) {
                        // If encoding throws, the raw id is stored instead and cachedOaid stays
                        // unchanged.
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    }
                }

                // The primary and secondary ids are fetched only while the stored value is empty.
                // Once a non-empty value is stored, it is kept for later calls.
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceComponent().getPrimaryId());
                }

                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getComponentSecondaryId());
                }

                // Network type, cached override, display value and timestamp are removed and
                // written again on every call, so these values stay current.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getCachedOverride(context));
                MdidInfoBean mdidInfo = ComponentManager.Companion.getInstance().getSyhComponent().getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }

                    if (mdidInfo.getCdid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }

                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.getInstance().getDisplayValue(AppUtils3.getAppContext().getResources()));
                long timestamp = System.currentTimeMillis();
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
                // Request signature: hash over the fixed parts, the device id and the timestamp
                StringBuilder signSource = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.CONFIG_STRING_42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeDeviceId) {
                    signSource.append(getDeviceOaid(context));
                }

                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signSource.append(timestamp);
                signSource.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String signature = HashUtils.md5Hex(signSource.toString()).toLowerCase();
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long endTime = SystemClock.elapsedRealtime();

        // Callers get a copy so they cannot modify the cached object
        JSONObject copy;
        try {
            // The copy is made by round-tripping through toString. If parsing fails, the shared
            // object itself is returned instead.
            copy = new JSONObject(cachedInfo.toString());
        } catch (JSONException e) {
            return cachedInfo;
        }

        // Elapsed time message is built but not logged
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder elapsedLog = new StringBuilder();
        elapsedLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        elapsedLog.append(endTime - startTime);
        return copy;
    }

    public static JSONObject buildBasicDeviceInfo(Context context) {
        // The basic info always has includeRawId false and includeDeviceId true.
        return buildDeviceInfoWith(context, false);
    }

    /**
     * Uses the same consent gate and debug override pattern as getDeviceOaid, but the id comes
     * from the component's getMdidInfo. Both builders call this only after checking that
     * getMdidInfo and its oaid are non-null.
     */
    public static String getOaid2(Context context) {
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            if (DebugFlags.isDebugMode()) {
                String override = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(override)) {
                    return override;
                }
            }

            return ComponentManager.Companion.getInstance().getSyhComponent().getMdidInfo().getOaid();
        } else {
            return "";
        }
    }
}
