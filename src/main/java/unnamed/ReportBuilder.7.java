package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc  : 上报构建控制
 */
public class ReportBuilder {
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Map<String, Object> baseParams = collectDeviceInfo();

    public static void reportFull2(AdPositionConfig adPositionConfig) {
        long start = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569200L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 公共字段
            fillReportFields(adPositionConfig, jsonObject);
            // others
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getBufferSize());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getSuffix());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsedMillis2());
            putNestedInfo(jsonObject, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Map<String, Object> collectDeviceInfo() {
        long t = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String version = Build.VERSION.RELEASE;
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), version == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : version);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getNormalizedManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getNormalizedManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }
        try {
            // package info
            PackageInfo packageInfo = AppBootstrap2.getApplication().getPackageManager()
                    .getPackageInfo(AppBootstrap2.getApplication().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception ignore) {
        }
        // screen
        DisplayMetrics displayMetrics = AppBootstrap2.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels, height = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AppBootstrap2.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            int orientation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            map.put(StringDecoder.decode(new byte[]{9, 69, 86, 71, 92, 85, 94, 111, 70, 68, 82, 65, 93}, new byte[]{}), DeviceInfoUtils.selectAlternateValue(orientation, width, height));
            map.put(StringDecoder.decode(new byte[]{9, 69, 86, 71, 92, 85, 94, 111, 89, 72, 95, 82, 93, 77}, new byte[]{}), DeviceInfoUtils.selectValueByType(orientation, width, height));
            map.put(StringDecoder.decode(new byte[]{85, 91, 106, 70, 90, 66, 85, 85, 95, 114, 65, 92, 81, 77, 88}, new byte[]{}), DeviceInfoUtils.selectAlternateValue(orientation, width, height));
            map.put(StringDecoder.decode(new byte[]{85, 91, 106, 70, 90, 66, 85, 85, 95, 114, 94, 80, 92, 94, 88, 68}, new byte[]{}), DeviceInfoUtils.selectValueByType(orientation, width, height));
        } catch (Exception e) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getDeviceUuid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30042);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, Object> ret = Collections.unmodifiableMap(map);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void reportExtended2(AdPositionConfig adPositionConfig) {
        long start = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569200L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 公共字段
            fillReportFields(adPositionConfig, jsonObject);
            // others
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getBufferSize());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getSuffix());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            if (adPositionConfig.getStorageKey() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStorageKey());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsedMillis());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.isActive2());
            putNestedInfo(jsonObject, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportBasic2(AdPositionConfig adPositionConfig) {
        long start = System.currentTimeMillis();
        if (adPositionConfig == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712717569200L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // 公共字段
            fillReportFields(adPositionConfig, jsonObject);
            // others
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getStartedAt());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getElapsed());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPositionConfig.getRemainingBytes());
            putNestedInfo(jsonObject, adPositionConfig);
            getReporter().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712717569200L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
