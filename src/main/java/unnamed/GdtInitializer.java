/*
 * Sets up the GDTAdSdk as one ad controller. doLoad finds an app id in the config, stores it in
 * appId, configures the SDK, initializes it and calls start(). If no id is found it logs an error
 * and returns before any SDK call, so start() is not reached. logState passes the privacy-consent
 * flag to GlobalSetting. On API 23 and above, onActivityAttached asks the user for any of three
 * runtime permissions that are not yet granted.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtInitializer extends AbstractAdController {
    /**
     * Written only by doLoad, so it is null until doLoad runs; it stays null or empty when doLoad
     * finds no id.
     */
    private String appId;

    /**
     * Unlike an override that calls super first, this one goes straight to
     * GlobalSetting.setAgreePrivacyStrategy, then logs the ad name followed by the flag.
     */
    @Override
    public void logState(boolean allow) {
        long l = System.currentTimeMillis();
        GlobalSetting.setAgreePrivacyStrategy(allow);
        AppLog.warn(null, getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + allow);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class handles the activity first; the permission request follows only on API 23 and
     * above, because checkSelfPermission and requestPermissions on Activity exist only from that
     * level.
     */
    @Override
    public void onActivityAttached(Activity activity) {
        long l = System.currentTimeMillis();
        super.onActivityAttached(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(activity);
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and returns whatever doLoad stored, which is null if doLoad has not run yet.
     */
    public String getAppId() {
        long l = System.currentTimeMillis();
        AppLog.info(null, getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        String string = appId;
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Returns a string decoded from fixed bytes, so every call gives the same value.
     */
    @Override
    public String getSlotId() {
        long l = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * The config's code id is tried first, then the first tag filed under a decoded key; SDK setup
     * happens only once an id is found.
     */
    @Override
    public void doLoad(Context context, AdConfig4 config) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Example: if getCodeIdResolved gives "" and getTagsFor(key) gives ["a", "b"], appId ends
        // up as "a".
        appId = config.getCodeIdResolved();
        if (TextUtils.isEmpty(appId)) {
            List<String> tags = config.getTagsFor(key);
            // A null or empty tag list leaves appId as it was, and the check below then stops the
            // load.
            if (tags != null && tags.size() > 0) {
                appId = tags.get(0);
            }
        }
        // With no id, an error is logged and the method returns before any SDK call, so start() is
        // not reached.
        if (TextUtils.isEmpty(appId)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis();
            if (l2 - l > 1712717568843L) {
                System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Collection of app install status is switched off before GDTAdSdk.init, and the
        // multi-process flag is set right after it.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        // Reached only on the path where the SDK was initialized with a non-empty id.
        start();
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts targets 6 and 12; isAvailable below accepts only 6, so 12 passes this check but not
     * that one.
     */
    @Override
    public boolean isSupported(int adTarget) {
        long l = System.currentTimeMillis();
        boolean boo = adTarget == 6 || adTarget == 12;
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }

    /**
     * Returns the constant 30002 whatever the controller's state.
     */
    @Override
    public int getPriority() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30002;
    }

    /**
     * Decoded fixed string; logState and getAppId put it at the front of their log messages.
     */
    @Override
    public String getAdName() {
        long l = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public boolean isAvailable(int adTarget) {
        long l = System.currentTimeMillis();
        boolean boo = adTarget == 6;
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }

    /**
     * Checks three permissions and collects only those not yet granted, then makes a single
     * request for all of them. If all three are already granted, nothing is requested. The result
     * comes back to the activity's onRequestPermissionsResult with request code 1024.
     */
    @TargetApi(23)
    private void requestPermissions(Activity activity) {
        long l = System.currentTimeMillis();
        List<String> requestPermissions = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Example: if two of the three checks fail, count is 2 and a two-element array is
        // requested; with count 0 the request is skipped.
        int count = requestPermissions.size();
        if (count > 0) {
            String[] permissions = new String[count];
            requestPermissions.toArray(permissions);
            activity.requestPermissions(permissions, 1024);
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717568843L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
