/*
 * Builds a JSON property object for each page, goods or pop-up interaction and sends it through
 * the shared Sensors Data SDK instance. Each public track method starts from buildProperties,
 * which always adds a daily count from MmkvPrefs. When goods are passed, it also adds price,
 * period, unit price, timeliness, merchant fields and a pay count from DataCenter's current order.
 * The track method then puts a fixed integer code and a second decoded value, adds the optional
 * page entry, and hands the object to sendEvent. A JSONException from any put is caught and
 * ignored, so that event is never sent.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.UserInfo3.MemberInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {

    /**
     * Key under which putActivityPage stores the page entry; decoded once at class load and shared
     * by every track method.
     */
    public static final String activityPageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 页面浏览收集
     */
    public static void trackPageView(String activityPageEntry) {
        try {
            // Passing null goods means only the daily count is preset before the event fields are
            // added.
            JSONObject properties = buildProperties(null);
            // Code 1 separates this event from the other track methods, which use 3, 2, 4, 51, 53,
            // 55 and 54.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null or empty entry is skipped here, so the event is still sent without a page
            // value.
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {
            // 异常情况可忽略
        }
    }

    /**
     * 商品曝光数据收集
     */
    public static void trackGoodsExposure(String activityPageEntry, MemberInfo.MemberGoods goodConfig) {
        try {
            // With goods given, buildProperties fills the price, period and merchant fields before
            // code 3 is put.
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }


    /**
     * 商品点击数据收集
     */
    public static void trackGoodsClick(String activityPageEntry, MemberInfo.MemberGoods goodConfig) {
        try {
            // Same sequence as the exposure event, differing only in code 2.
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends a goods event with code 4 that also carries the supplier return detail when one is
     * given.
     */
    public static void trackGoodsReturn(String activityPageEntry, MemberInfo.MemberGoods goodConfig, String supplierReturnDetail) {
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPage(properties, activityPageEntry);
            putSupplierReturnDetail(properties, supplierReturnDetail);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Returns without change for a null object or a null or empty detail; otherwise the detail
     * string is stored as given, without parsing.
     */
    private static void putSupplierReturnDetail(JSONObject properties, String supplierReturnDetail) throws JSONException {
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(supplierReturnDetail)) {
            return;
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierReturnDetail);
    }

    /**
     * 离开页面数据收集
     */
    public static void trackPageLeave(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);
            // Code 51; like the page view, this event carries no goods fields.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
            properties.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * 弹窗曝光数据收集
     */
    public static void trackPopShow(String activityPageEntry, String popName) {
        try {
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 53);
            properties.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // JSONObject.put with a null value removes the key, so a null popName simply leaves
            // the field out.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * 页面曝光数据收集
     */
    public static void trackPopView(String activityPageEntry) {
        try {
            JSONObject properties = buildProperties(null);
            // Code 55 sets this apart from the pop show (53) and pop click (54) events.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 55);
            properties.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * 页面点击数据收集
     */
    public static void trackPopClick(String activityPageEntry, String popName, String popButton) {
        try {
            JSONObject properties = buildProperties(null);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 54);
            properties.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            // A null popButton is likewise omitted rather than sent as null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            putActivityPage(properties, activityPageEntry);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }


    /**
     * Public and usable on its own; with null goods the result holds only the daily count. Each
     * numeric string is parsed to BigDecimal and stored as a number. A malformed string prints a
     * stack trace and leaves only that key out, so the event still goes out.
     */
    public static JSONObject buildProperties(MemberInfo.MemberGoods goodConfig) throws JSONException {
        JSONObject result = new JSONObject();
        if (goodConfig != null) {
            if (!TextUtils.isEmpty(goodConfig.firstPrice)) {
                try {
                    BigDecimal goodsPriceBigDecimal = new BigDecimal(goodConfig.firstPrice);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodsPriceBigDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Stays 0 if the type-2 conversion below throws, so a failed conversion sends 0 rather
            // than dropping the key.
            double periodValue = 0;
            // 周期类型为 2 时按 24 折算
            if (goodConfig.firstPeriodType == 2) {
                try {
                    // Divides to two decimals, half up: a firstPeriod of 36 gives 1.50, sent as
                    // 1.5; 25 gives 1.041… and so 1.04; 1 gives 0.04.
                    periodValue = new BigDecimal(goodConfig.firstPeriod)
                            .divide(new BigDecimal(24), 2, RoundingMode.HALF_UP)
                            .doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other period type is sent unconverted.
                periodValue = goodConfig.firstPeriod;
            }
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), periodValue);
            // 商品单价
            if (!TextUtils.isEmpty(goodConfig.unitPrice)) {
                try {
                    BigDecimal unitPriceBigDecimal = new BigDecimal(goodConfig.unitPrice);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unitPriceBigDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(goodConfig.timeliness)) {
                try {
                    BigDecimal effectBigDecimal = new BigDecimal(goodConfig.timeliness);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), effectBigDecimal);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The pay count comes from DataCenter's current order, not from the goods; when there
            // is no current order the key is omitted.
            MemberInfo.MemberOrder memberOrder = DataCenter.Companion.getInstance()
                            .getCurrentDrama();
            if (memberOrder != null) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memberOrder.payTimes);
            }
            // Put without an empty check, so a null commodityName leaves the key absent.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.commodityName);
            if (!TextUtils.isEmpty(goodConfig.mchid)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.mchid);
            }
            if (!TextUtils.isEmpty(goodConfig.merchantSubjectName)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), goodConfig.merchantSubjectName);
            }
        }
        // Added for every event, with or without goods, and after the goods fields.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), MmkvPrefs.instance.getDailyCount());
        return result;
    }

    private static void sendEvent(final JSONObject properties) {
        // All events go under a single decoded event name; only the properties, chiefly the
        // integer code, tell them apart.
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugFlags.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    /**
     * Leaves the object unchanged for null properties or a null or empty entry, so callers may
     * pass no page.
     */
    private static void putActivityPage(JSONObject properties,
                                        String activityPageEntry) throws JSONException {
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(activityPageEntry)) {
            return;
        }
        properties.put(SensorsEventTracker.activityPageKey, activityPageEntry);
    }
}
