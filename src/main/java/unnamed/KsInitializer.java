/*
 * Sets up KsAdSDK as one ad controller. doLoad takes an app id from the config's group id or its
 * first tag under a decoded key, then builds an SdkConfig and calls KsAdSDK.init and start(). The
 * SdkConfig carries the app name, a debug flag, two keys and a custom controller. That controller
 * turns off phone-state, installed-package and OAID use, yet still answers the IMEI, OAID and
 * Android ID getters from DeviceInfo2 and the AppBootstrap2 store. logState keeps the base
 * behaviour and also toggles personal recommendation, and isAvailable is false for every target.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KsInitializer extends AbstractAdController {
    /**
     * Calls super first so the base class still records the flag, then passes the same flag to
     * KsAdSDK.setPersonalRecommend.
     */
    @Override
    public void logState(boolean allow) {
        long l = System.currentTimeMillis();
        super.logState(allow);
        KsAdSDK.setPersonalRecommend(allow);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569486L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The extra value and the store URL are read before the id check. A null in either is replaced
     * by an empty string when the config is built, so the builder never receives null for appKey
     * or appWebKey.
     */
    @Override
    public void doLoad(Context context, AdConfig4 config) {
        long l = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appId = config.getGroupIdResolved();
        String key2 = config.getExtraResolved();
        String key3 = config.getStoreUrl();
        // Same fallback as the group id: the first tag under a decoded key is used, and a null or
        // empty list leaves appId empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> tags = config.getTagsFor(key);
            if (tags != null && tags.size() > 0) {
                appId = tags.get(0);
            }
        }
        // Without an id, the error is logged and the method returns before KsAdSDK.init, so
        // start() never runs for this load.
        if (TextUtils.isEmpty(appId)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis();
            if (l2 - l > 1712717569486L) {
                System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK's debug setting comes from config.isAdEnabled(), and notifications are always
        // switched on.
        KsAdSDK.init(
                context,
                new SdkConfig.Builder()
                        .appId(appId)
                        .appName(config.getAppNameResolved())
                        .showNotification(true)
                        .debug(config.isAdEnabled())
                        .appKey(key2 == null ?  "" : key2)
                        .appWebKey(key3 == null ?  "" : key3)
                        .customController(new KsCustomController() {
                            // Always false, so phone-state access is reported as not allowed.
                            @Override
                            public boolean canUsePhoneState() {
                                long l = System.currentTimeMillis();
                                long l2 = System.currentTimeMillis();
                                if (l2 - l > 1712717569485L) {
                                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }

                            // Uses the Context passed to doLoad, which this anonymous class
                            // captures.
                            @Override
                            public String getImei() {
                                long l = System.currentTimeMillis();
                                String string = DeviceInfo2.getImei(context);
                                long l2 = System.currentTimeMillis();
                                if (l2 - l > 1712717569485L) {
                                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return string;
                            }

                            // Reads from the store held by AppBootstrap2 rather than from the
                            // captured context.
                            @Override
                            public String getOaid() {
                                long l = System.currentTimeMillis();
                                String string = AppBootstrap2.getStore().getOaid();
                                long l2 = System.currentTimeMillis();
                                if (l2 - l > 1712717569485L) {
                                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return string;
                            }

                            // Comes from DeviceInfo2 with the same captured context as getImei.
                            @Override
                            public String getAndroidId() {
                                long l = System.currentTimeMillis();
                                String string = DeviceInfo2.getAndroidId(context);
                                long l2 = System.currentTimeMillis();
                                if (l2 - l > 1712717569485L) {
                                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return string;
                            }

                            // Always false, so reading the installed package list is reported as
                            // not allowed.
                            @Override
                            public boolean canReadInstalledPackages() {
                                long l = System.currentTimeMillis();
                                long l2 = System.currentTimeMillis();
                                if (l2 - l > 1712717569485L) {
                                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }

                            // Always false, even though getOaid above still supplies a value from
                            // the store.
                            @Override
                            public boolean canUseOaid() {
                                long l = System.currentTimeMillis();
                                long l2 = System.currentTimeMillis();
                                if (l2 - l > 1712717569485L) {
                                    System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return false;
                            }
                        })
                        .build()
        );
        // Runs only after KsAdSDK.init has been given a non-empty id.
        start();
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569486L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only for targets 1 and 2; for example, 3 gives false.
     */
    @Override
    public boolean isSupported(int adTarget) {
        long l = System.currentTimeMillis();
        boolean boo = (adTarget == 1 || adTarget == 2);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569486L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }

    /**
     * Decoded from fixed bytes, so every call returns the same name.
     */
    @Override
    public String getAdName() {
        long l = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569486L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * False for every target, including 1 and 2, which isSupported accepts.
     */
    @Override
    public boolean isAvailable(int adTarget) {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569486L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
