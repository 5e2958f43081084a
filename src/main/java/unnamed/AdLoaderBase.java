/*
 * Shared base for ad loaders. It turns a chosen loader's eCPM and ad source into a report map. It
 * converts a raw price string into the ratio field that getPriceStatus later reads, and fills
 * request custom-ext values from the bid record cache. It also forwards errors to the listener and
 * copies string fields, read by reflection from the ad object, into the position config.
 * parsePrice must run before getPriceStatus for the status to reflect a price, because ratio keeps
 * its initial marker until then. Each method records its start time and, on exit, prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 基础广告加载器，封装通用接口与工具逻辑。
 */
public abstract class AdLoaderBase extends AdLoader {
    
    /**
     * The three sentinels for ratio: -1.0 means the raw price was null or empty, -2.0 means it
     * could not be parsed, and Double.MIN_VALUE means parsePrice has not run yet.
     */
    private static final double UNSET_VALUE = -1.0;
    private static final double TINY_VALUE = Double.MIN_VALUE;
    private static final double ERROR_VALUE = -2.0;
    /**
     * Shared state. parsePrice writes it and getPriceStatus reads it, so the status depends on the
     * last parse done on this instance.
     */
    private double ratio = TINY_VALUE;

    public AdLoaderBase(Context context,
                        AbstractAdController controller,
                        PositionConfigBean.PositionConfigItem config,
                        AdListener2 listener,
                        ViewState viewState,
                        String placement) {
        super(context, controller, config, listener, viewState, placement);
    }

    /**
     * Returns an empty map when no loader is given. Otherwise it holds the loader's eCPM in whole
     * cents and a numeric code for its ad source name.
     */
    public HashMap<String, Object> buildReportMap(AdLoader selectedLoader) {
        long start = System.currentTimeMillis();
        try {
            HashMap<String, Object> paramMap = new HashMap<>();
            if (selectedLoader == null) {
                return paramMap;
            }
            // The eCPM is scaled to cents and the cast truncates, so 12.345 becomes 1234.5 and
            // then 1234.
            int ecpmCents = (int) (selectedLoader.getEcpm() * 100.0);
            paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmCents);

            String adName = selectedLoader.getAdSource().getAdName();
            // The names are tested in order and the first match wins, giving codes 1 to 5 or 9.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adName)) {
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adName)) {
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adName)) {
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adName)) {
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adName)) {
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adName)) {
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                // Any name that matches none of the known names, null included, is reported as
                // code 10.
                paramMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
            return paramMap;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True only when the bid type reported by getBidType equals BIDDING_MODE. getPriceStatus and
     * buildRequestParams use this flag.
     */
    public final boolean isBidWon() {
        long start = System.currentTimeMillis();
        try {
            return getBidType() == BaseBannerAd.BiddingState.BIDDING_MODE;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Stores the price divided by 100 in ratio and returns it. For example, "250" gives 2.5.
     */
    public final double parsePrice(@Nullable String raw) {
        long start = System.currentTimeMillis();
        try {
            // Null or empty input yields -1.0 and does not try to parse.
            if (raw == null || raw.isEmpty()) {
                ratio = UNSET_VALUE;
                return ratio;
            }
            try {
                ratio = Double.parseDouble(raw);
                ratio = ratio / 100D;
            } catch (Exception ignored) {
                // Unparseable text yields -2.0 instead of throwing. For example, "abc" gives -2.0,
                // and so does a blank string such as "  ", since it is not empty but parseDouble
                // rejects it.
                ratio = ERROR_VALUE;
            }
            return ratio;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Chooses among three status strings based on ratio. The middle case applies only while ratio
     * still holds its initial marker, and there the choice depends on isBidWon.
     */
    public final String getPriceStatus() {
        long start = System.currentTimeMillis();
        try {
            String status;
            if (ratio == UNSET_VALUE) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (ratio == TINY_VALUE) {
                status = isBidWon() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                     : StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Every other value lands here, including the -2.0 parse-error marker and any
                // successfully parsed price.
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return status;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds request parameters from the singleton BidRecordCache, keyed by this loader's priority
     * and bid flag. The result is logged with the position and code ids.
     */
    public RequestParameters.Builder buildRequestParams() {
        long start = System.currentTimeMillis();
        try {
            RequestParameters.Builder builder = new RequestParameters.Builder();
            BidRecordCache cache = BidRecordCache.getInstance();
            ArrayMap<String, String> paramArray = cache.buildReportParams(getPriority(), isBidWon());
            String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + isBidWon() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + codeId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (paramArray != null ? paramArray.toString() : "");
            AppLog.info(logTag, logMsg);
            // When the cache returns no map, the builder comes back with no custom-ext entries and
            // the position config is left unchanged.
            if (paramArray != null) {
                String v1 = paramArray.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
                String v2 = paramArray.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
                String v3 = paramArray.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
                String v4 = paramArray.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
                // Keeps the whole parameter map's text form on the position config, alongside the
                // four values copied into the builder.
                getPositionConfig().setCustomExt(paramArray.toString());
            }
            return builder;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing when there is no listener. Otherwise it passes a new ResultInfo built from the
     * code and message to onAdError, casting to AdListener2 when the listener is one.
     */
    public void notifyError(int code, String message) {
        long start = System.currentTimeMillis();
        try {
            if (adListener == null) {
                return;
            }
            if (adListener instanceof AdListener2) {
                ResultInfo info = new ResultInfo(code, message);
                ((AdListener2) adListener).onAdError(info);
            } else {
                adListener.onAdError(new ResultInfo(code, message));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Reads string fields from the ad object by reflection, logs them, and then writes them to the
     * position config.
     */
    public void logAdFields() {
        long start = System.currentTimeMillis();
        String token = null;
        String source = null;
        String pkgName = null;
        String slotId = null;
        String slotverison = null;

        Object adObject = null;
        try {
            // A failure while getting the ad object is logged and treated as having no object. In
            // this class getAdObject returns null, so without an override all five config values
            // end up null.
            adObject = getAdObject();
        } catch (Throwable t) {
            AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adObject != null) {
            try {
                ReflectUtils reflect = ReflectUtils.reflect(adObject);
                // All six reads happen before any assignment. If any read throws ReflectException,
                // none of the locals is set and all five stay null.
                Object tokenObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
                Object sourceObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
                Object pkgObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
                Object slotIdObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
                Object versionObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
                Object slotverisonObj = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

                // Only String values are kept, and a field holding anything else leaves its local
                // null. The sixth value is only logged, never stored.
                if (tokenObj instanceof String) token = (String) tokenObj;
                if (sourceObj instanceof String) source = (String) sourceObj;
                if (pkgObj instanceof String) pkgName = (String) pkgObj;
                if (slotIdObj instanceof String) slotId = (String) slotIdObj;
                if (versionObj instanceof String) slotverison = (String) versionObj;


                AppLog.error(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + token
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotverison + StringDecoder.decode(new byte[]{}, new byte[]{})  + slotverisonObj);
            } catch (ReflectUtils.ReflectException ignored) {
            }
        }

        // Runs on every path, so a missing object or a failed read overwrites the config's
        // previous values with null.
        getPositionConfig().setPackageName(pkgName);
        getPositionConfig().setVersion(slotverison);
        getPositionConfig().setSlotId(slotId);
        getPositionConfig().setSource(source);
        getPositionConfig().setToken(token);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lists the object's class name followed by each field as an indented name and value pair,
     * with lines split by a separator taken from a system property. obj must be non-null, since
     * getClass is called on it.
     */
    public String dumpFields(Object obj) {
        long start = System.currentTimeMillis();
        try {
            Class<?> clz = obj.getClass();
            StringBuilder sb = new StringBuilder();
            String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(clz.getName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(separator);
            // getDeclaredFields covers only fields declared in obj's own class, not inherited
            // ones.
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                sb.append("  ")
                        .append(field.getName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object val = null;
                try {
                    // If access is still refused, val stays null and the text "null" is appended
                    // for that field.
                    val = field.get(obj);
                } catch (IllegalAccessException ignored) {
                }
                sb.append(val).append(separator);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always true at this level.
     */
    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null here, which makes logAdFields skip its reflection step.
     */
    public Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569521L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
