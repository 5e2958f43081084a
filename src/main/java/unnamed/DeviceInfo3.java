/*
 * Builds the device and app description an Android client attaches to its JSON payloads, and picks
 * per-mode tag strings from the current AppContext. buildDeviceInfo gathers ids, app settings,
 * Build fields and the user id into one JSONObject, and wrapDeviceInfo nests that object inside a
 * caller's object before wrapInObject nests the result once more under a fixed key. The tag
 * getters read AppContext.getMode() through getConfigProvider and return one of four decoded
 * strings, for mode 0, 2, 3 or any other value. Every method records its start time and prints the
 * elapsed milliseconds when they pass a fixed threshold. No state is kept between calls; each one
 * asks ModuleManager afresh for its AppContext.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and two int constants, both equal to 0, so any code comparing a mode
 * with STATE_UNKNOWN or LEGACY_STATE_UNKNOWN gets the same result.
 */
public class DeviceInfo3 {
    public static final int STATE_UNKNOWN = 0;
    @Deprecated
    public static final int LEGACY_STATE_UNKNOWN = 0;

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getBrandTag() {

        // The start time feeds only the elapsed-time check before each return, where the elapsed
        // milliseconds plus a decoded suffix go to standard output once they pass the threshold.
        long time = System.currentTimeMillis();
        // getConfigProvider can hand back whatever ModuleManager holds, and the getMode() call
        // below is made on it without a null check.
        AppContext AppContext = getConfigProvider();
        // getMode() is called again for each comparison, so a mode that changes between calls can
        // skip a branch; mode 0 matches here, 2 and 3 match the next two branches, and any other
        // value, such as 1 or -1, falls through to the last branch.
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;
        } else {
            String deviceInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceInfo;
        }
    }

    /**
     * 构建设备信息
     *
     * @param context 上下文
     * @return 设备信息JSON对象
     */
    public static JSONObject buildDeviceInfo(Context context) {
        // Taken before any work, so the elapsed time printed below covers the whole build,
        // including the id lookups.
        long time = System.currentTimeMillis(); 
        JSONObject deviceJsonObject = new JSONObject();

        // Neither service is checked for null at this point: a missing AppContext throws on its
        // first use inside the try below and is caught by the final catch, leaving a partial
        // object, while a missing UserService only skips the user id.
        AppContext  appContext = ModuleManager.get(AppContext.class);
        UserService userService = ModuleManager.get(UserService.class);

        // With a null context the method returns the empty JSONObject created above, with no keys
        // at all.
        if (context != null) {
            try {
                String imei = "";
                // When the config says to use the default device id, a fixed decoded value
                // replaces the real one; otherwise the configured id is used, and DeviceInfoUtils
                // is asked only when that id is empty.
                if (appContext.isDefaultDeviceId()) {
                    imei = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    imei = appContext.getDeviceId();
                    if (TextUtils.isEmpty(imei)) {
                        imei = DeviceInfoUtils.getDeviceId(context);
                    }
                }

                // This inner try keeps a failure to encrypt or encode the id from stopping the
                // later fields; whichever put was reached before the failure stays in the object.
                try {
                    String deviceIdStr = "";
                    // An empty or null id skips StringCipher and is stored as "", so the key is
                    // still written with an empty value.
                    if (!TextUtils.isEmpty(imei)) {
                        deviceIdStr = StringCipher.encrypt(imei);
                    }
                    deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdStr);

                    String imeiBase64Url = "";
                    if (!TextUtils.isEmpty(imei)) {
                        // The same raw id is also stored in a second form produced by
                        // Convert.encode, under its own key.
                        imeiBase64Url = Convert.encode(imei);
                    }
                    deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imeiBase64Url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The secondary id gets its own try, so an exception from
                // DeviceInfo.getSecondaryId or its encryption only leaves this one key out.
                try {
                    String imeiowin = DeviceInfo.getSecondaryId(context);
                    String imeiwinStr = "";
                    if (!TextUtils.isEmpty(imeiowin)) {
                        imeiwinStr = StringCipher.encrypt(imeiowin);
                    }

                    deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imeiwinStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // From here on the puts share the outer try, so the first exception stops every
                // later field, and the object keeps only the keys written before it.
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getProductId());
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getChannel());
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getAppVersion());
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getAppVersionCode());
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getSDKVersionCode());
                // Stores what ProcessHelper.getPackageInfoValue returns for this app's own package
                // name, read from the context given.
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProcessHelper.getPackageInfoValue(context, context.getPackageName()));
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getSDKVersionName());
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getChannelName());

                // The unique id is written only when it is non-empty and encrypts without error;
                // unlike the device id, no key is written when it is empty.
                try {
                    String uniqueID = appContext.getUniqueId();
                    if (!TextUtils.isEmpty(uniqueID)) {
                        String midByte = StringCipher.encrypt(uniqueID);
                        deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), midByte);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String ua = appContext.getUserAgent();
                // A null or empty user agent is stored as ""; otherwise it is URL-encoded with a
                // decoded charset name, and an unsupported charset throws
                // UnsupportedEncodingException, which the outer catch takes, dropping this and all
                // later fields.
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(ua) ? "" : URLEncoder.encode(ua, StringDecoder.decode(new byte[]{}, new byte[]{})));

                // Brand, manufacturer, model and OS release come straight from android.os.Build
                // for the running device.
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // The activity channel is read twice, once for the test and once for the value,
                // and its key is left out when the value is empty.
                if (!TextUtils.isEmpty(appContext.getActivityChannel()))
                    deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getActivityChannel());

                // The user id key is added only when both the UserService and its UserInfo exist,
                // so payloads for a signed-out state just lack the key.
                if (userService != null) {
                    UserInfo userInfo = userService.getUserInfo();
                    if (userInfo != null)
                        deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                }
                // The start source is written last, so any earlier failure in the outer try also
                // drops it.
                deviceJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appContext.getStartFrom());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceJsonObject;
    }

    /**
     * 包装设备信息
     *
     * @param object  JSON对象
     * @param context 上下文
     * @return 包装后的设备信息JSON对象
     */
    public static JSONObject wrapDeviceInfo(JSONObject object, Context context) {  
        // The caller's object is changed in place before wrapping: it gains the device info key
        // even though a new outer object is returned.
        long time = System.currentTimeMillis(); 
        try {
            // buildDeviceInfo runs here on every call, with no cached result; a null object throws
            // NullPointerException out of this method, as only JSONException is caught.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result nests the caller's object, now holding the device info, one level down under
        // the key wrapInObject uses.
        JSONObject wrapInObject = wrapInObject(object);  
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wrapInObject;
    }

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getModelTag() {
        long time = System.currentTimeMillis(); 
        AppContext AppContext = getConfigProvider();
        // Same choice of branch as getBrandTag, each branch returning its own decoded string for
        // mode 0, 2, 3 or any other value.
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;            
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;            
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;            
        } else {
            String deviceModel = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceModel;
        }
    }

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getOsTag() {
        long time = System.currentTimeMillis(); 
        AppContext AppContext = getConfigProvider();
        // Same choice of branch as the other tag getters; the last branch covers every mode that
        // is not 0, 2 or 3.
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;            
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;            
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;            
        } else {
            String deviceOs = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceOs;
        }
    }

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getImeiTag() {
        long time = System.currentTimeMillis(); 
        AppContext AppContext = getConfigProvider();
        // Same choice of branch as the other tag getters, with a separate decoded value in each of
        // the four branches.
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;            
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;            
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;            
        } else {
            String deviceImei = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return deviceImei;
        }
    }

    /**
     * 拼接三个参数、固定后缀与当前时间戳
     *
     * @param model 设备型号
     * @param brand 设备品牌
     * @param os    操作系统
     * @return 拼接结果
     */
    public static String buildUniqueToken(String model, String brand, String os) {
        // Used only for the elapsed-time check; the timestamp appended to the token is read again
        // later.
        long time = System.currentTimeMillis(); 
        StringBuilder stringBuilder = new StringBuilder();
        // StringBuilder.append on a null String adds the four characters "null", so a null model,
        // brand or os still yields a token.
        stringBuilder.append(model);
        stringBuilder.append(brand);
        stringBuilder.append(os);
        // The suffix depends on whether a decoded marker already occurs in the joined inputs:
        // indexOf returns -1 when it is absent, which picks the first suffix, and any match picks
        // the second.
        if (stringBuilder.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed decoded piece always follows the chosen suffix, ahead of the timestamp.
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The token ends in the decimal digits of System.currentTimeMillis(), so two calls with
        // equal inputs in the same millisecond return equal strings, and calls a millisecond apart
        // differ only in these trailing digits.
        stringBuilder.append(System.currentTimeMillis());
        String stringA = stringBuilder.toString();
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stringA;
    }

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getMacTag() {
        long time = System.currentTimeMillis(); 
        AppContext AppContext = getConfigProvider();
        // Same choice of branch as the other tag getters, based on AppContext.getMode().
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;            
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;            
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;            
        } else {
            String MAC_ADDRESS = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return MAC_ADDRESS;
        }
    }

    /**
     * 获取AppContext
     *
     * @return AppContext实例
     */
    private static AppContext getConfigProvider() { 
        // Only wraps ModuleManager.get(AppContext.class) with the same elapsed-time check; it adds
        // no caching or null handling, so callers get null if ModuleManager has none.
        long time = System.currentTimeMillis(); 
        AppContext AppContext = ModuleManager.get(AppContext.class);
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return AppContext;
    }

    /**
     * 包装为对象，失败时返回原对象
     *
     * @param object JSON对象
     * @return 包装后的JSON对象
     */
    public static JSONObject wrapInObject(JSONObject object) { 
        long time = System.currentTimeMillis(); 
        // A fresh outer object is made on each call; the input itself is not copied here, only put
        // as a value under the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            // object is reassigned only after put succeeds, so if put throws, the method returns
            // the caller's own object instead of a wrapper.
            object = jsonObject;
        } catch (Exception ex) {
        }
        JSONObject wrapped = object;
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wrapped;
    }

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getOaidTag() {
        long time = System.currentTimeMillis(); 
        AppContext AppContext = getConfigProvider();
        // Same choice of branch as the other tag getters, based on AppContext.getMode().
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;            
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;            
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;            
        } else {
            String oaidTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return oaidTag;
        }
    }

    /**
     * 将数组包装进对象
     *
     * @param array JSON数组
     * @return 包装后的JSON对象
     */
    public static JSONObject wrapArray(JSONArray array) {  
        long time = System.currentTimeMillis(); 
        // Unlike wrapInObject, a failed put still returns this new object, which is then empty,
        // rather than handing the array back.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (Exception ex) {
        }
        JSONObject wrapped = jsonObject;
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wrapped;
    }

    /**
     * 获取设备标识符
     *
     * @param context 上下文
     * @return 设备标识符
     */
    public static String getDeviceIdentifier(Context context) {
        long time = System.currentTimeMillis(); 
        // The config is not checked for null, and nothing here catches an exception, so a missing
        // AppContext throws NullPointerException to the caller.
        AppContext  localConfig = ModuleManager.get(AppContext.class);
        String id = localConfig.getDeviceId();
        // The configured id wins whenever it is non-empty; DeviceInfoUtils is asked only for a
        // null or empty one, and its result is returned even if that is empty too, without the
        // default-id switch buildDeviceInfo honours.
        if (TextUtils.isEmpty(id)) {
            id = DeviceInfoUtils.getDeviceId(context);
        }
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return id;
    }

    /**
     * 按当前模式（0、2、3 或其他）返回对应的标识
     *
     * @return 标识
     */
    public static String getUserAgentTag() {
        long time = System.currentTimeMillis(); 
        AppContext AppContext = getConfigProvider();
        // Same choice of branch as the other tag getters, based on AppContext.getMode().
        if (AppContext.getMode() == LEGACY_STATE_UNKNOWN) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return defaultTag;            
        } else if (AppContext.getMode() == 2) {
            String secondTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return secondTag;            
        } else if (AppContext.getMode() == 3) {
            String thirdTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return thirdTag;            
        } else {
            String userAgent = StringDecoder.decode(new byte[]{}, new byte[]{});
            if ((System.currentTimeMillis() - time) > 1712717569609L)
                System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return userAgent;
        }
    }

    /**
     * 从JSON对象中取出嵌套的对象
     *
     * @param object JSON对象
     * @return 嵌套的JSON对象（如果存在）
     */
    @Nullable
    public static JSONObject extractNested(JSONObject object) {
        long time = System.currentTimeMillis(); 
        // A null input gives null without any lookup; otherwise optJSONObject gives null when the
        // key is absent or its value is not a JSON object, so callers must check the result.
        JSONObject jsonObject = object == null ? null : object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((System.currentTimeMillis() - time) > 1712717569609L)
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }
}
