/*
 * Static helpers for a WebView JavaScript bridge (DSBridge's CompletionHandler). Each method reads
 * its arguments from a JSONObject under decoded keys, then returns a value or JSON string, or
 * answers later through a CompletionHandler. getNetworkType combines isMobileConnected and
 * getActiveNetworkInfo. The two download methods build a CacheKey plus a configured
 * DownloadManager2 and hand both to the DownloadService singleton. showLoading and dismissLoading
 * work on a LoadingV2Dialog that the caller keeps between calls. Some asynchronous methods return
 * on missing or empty input without ever calling their handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public final class WebBridgeApi {
    /**
     * Returns the status bar height of the given activity, measured in pixels and converted to dp
     * by ScreenBitmapUtils.pxToDpRounded; the rounding happens there, and the result is widened to
     * double.
     */
    public static double getActivityRatio(Activity activity) {
        int statusBarHeight = WindowUtils.getStatusBarHeight(activity);
        return ScreenBitmapUtils.pxToDpRounded(statusBarHeight);
    }

    public static String getNetworkType() {
        // Initial label, kept when the device is connected but the active network is null or
        // unavailable.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            // The type-9 check in isMobileConnected runs before the active network is looked at,
            // so a connected or connecting network of that type takes precedence over the active
            // one.
            if (isMobileConnected()) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other
                    // type falls to the final else branch and gets its own label.
                    if (activeNetworkInfo.getType() == 1) {
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Mobile subtypes are sorted into four fixed groups, each mapped to one
                        // decoded label; a subtype outside every group goes to the default branch.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case 13:
                            case 18:
                                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case 20:
                                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            default:
                                // Unknown subtypes are classified by name instead: a match with
                                // any of three decoded names, ignoring case, takes one label, and
                                // anything else takes the other.
                                String subtypeName = activeNetworkInfo.getSubtypeName();
                                if (!subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})) && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                } else {
                                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                }
                        }
                    } else {
                        str = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } else {
            // Without a connection the label is the empty string, not one of the decoded labels.
            str = "";
        }
        // The label is wrapped in a one-key JSON object; if the put fails, the caller receives
        // "{}".
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static void showToast(JSONObject params) {
        if (params == null) {
            return;
        }
        // Does nothing when params is null or the text is empty; otherwise the text is captured
        // and the toast is posted to the main thread, so this method can be called from any
        // thread.
        String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        MainThreadRunner.post(() -> ToastUtil.makeText(AppUtils3.getAppContext(), optString, 0).show());
    }

    /**
     * Mutates the caller's params by adding the current time in milliseconds under a decoded key.
     * It then compresses the JSON bytes through ByteCompressor and Base64-encodes them with flag 2
     * (Base64.NO_WRAP), giving a single line. On any exception it returns the plain JSON text,
     * which already carries the timestamp if the put succeeded.
     */
    public static String signParams(JSONObject params) {
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            return new String(Base64.encode(ByteCompressor.compress(params.toString().getBytes(), 3), 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return params.toString();
        }
    }

    public static void dismissLoading(LoadingV2Dialog loadingV2Dialog) {
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    public static void vibrate(JSONObject params) {
        // Duration defaults to 500 ms when the key is absent or not numeric; on devices without a
        // vibrator nothing happens.
        int optInt = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppUtils3.getAppContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(optInt);
        }
    }

    /**
     * Always calls complete exactly once. The result holds a decoded key set to whether
     * ActivityLauncher2.openUri reported success, or is "{}" if the put throws. A missing uri key
     * is passed on as the empty string.
     */
    public static void checkOpenUri(Context context, JSONObject params, CompletionHandler completionHandler) {
        String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = new JSONObject();
        try {
            if (ActivityLauncher2.openUri(context, optString)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(result.toString());
    }

    public static boolean isMobileConnected() {
        // Returns true only when a ConnectivityManager exists, the network of type 9
        // (ConnectivityManager.TYPE_ETHERNET) exists, and its state is CONNECTED or CONNECTING;
        // every null along the way yields false.
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(9);
        if (networkInfo == null) {
            return false;
        }
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) {
            return false;
        }
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    public static void downloadFile(JSONObject params) {
        // The background flag defaults to false, the url to "", and the version to the current
        // time in milliseconds. Because of that version default, two calls without a version get
        // distinct keys, for example "1700000000000" and a later value.
        boolean optBoolean = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String optString2 = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        CacheKey cacheKey = new CacheKey();
        cacheKey.setBackground(optBoolean);
        cacheKey.setUrl(optString);
        cacheKey.setVersion(optString2);
        DownloadManager2 create = DownloadManager2.create();
        create.setFileLocator(new CacheFileLocator());
        // The download notification is attached only for foreground downloads; background ones run
        // without it, while the install creator and file check are always set.
        if (!optBoolean) {
            create.setNotificationFactory(new DownloadNotificationFactory());
        }
        create.setInstallCreator(new NotificationInstallCreator());
        create.setCheck(new RequiredFileCheck());
        DownloadService.getInstance().startTask(cacheKey, create);
    }

    /**
     * Ignores null params or an empty route. When the decoded flag is true, navigation reports to
     * the given NavCallback with a null context; otherwise it navigates with no callback. Parse or
     * routing exceptions are only printed.
     */
    public static void navigateTo(JSONObject params, NavCallback opt) {
        if (params == null) {
            return;
        }
        String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean optBoolean = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        try {
            Postcard build = ARouter.getInstance().build(Uri.parse(optString));
            if (optBoolean) {
                build.navigation(null, opt);
            } else {
                build.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUserInfo2() {
        // Serializes the provider's user info object with fastjson; the result depends on that
        // object's fields.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getProvider().getUserInfo());
    }

    /**
     * Returns false for null params or an empty value; otherwise the answer is whatever
     * AppUtils3.checkPermission returns for that string.
     */
    public static boolean canOpenScheme(JSONObject params) {
        if (params == null) {
            return false;
        }
        String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            return false;
        }
        return AppUtils3.checkPermission(AppUtils3.getAppContext(), optString);
    }

    public static void clearCache(Context context, CompletionHandler completionHandler) {
        // The handler is completed with "{}" only when the cache component invokes its done
        // callback, so completion timing is up to clearAll.
        ComponentManager.Companion.getInstance().getCacheComponent().clearAll(context, () -> completionHandler.complete(new JSONObject().toString()));
    }

    /**
     * Reading and writing are delegated to JsonMmkvStore, which resolves the key and value from
     * params itself.
     */
    public static String getStorageValue(JSONObject params) {
        return JsonMmkvStore.loadFromMmkv(params);
    }

    public static void setStorageValue(JSONObject params) {
        JsonMmkvStore.saveToMmkv(params);
    }

    /**
     * If the decoded array key is missing or not an array, this returns without ever calling the
     * handler. Otherwise the scan runs on BackgroundExecutor and the handler is called from that
     * thread.
     */
    public static void findLocalFiles(JSONObject params, CompletionHandler completionHandler) {
        final JSONArray optJSONArray = params.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray != null) {
            final int length = optJSONArray.length();
            BackgroundExecutor.execute(() -> {
                try {
                    JSONArray validFiles = new JSONArray();
                    for (int index = 0; index < length; index++) {
                        // getJSONObject throws for an element that is not an object; the catch
                        // below then drops the whole result and the handler is never called.
                        JSONObject item = optJSONArray.getJSONObject(index);
                        String optString = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The name to look up defaults to the first value; the cache directory
                        // name comes from a third key with a decoded default.
                        String optString2 = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), optString);
                        File[] listFiles = DiskFileCache.getCacheDirectory(item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).listFiles();
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                // A directory with the matching name is skipped and the scan goes
                                // on. The first regular file with that name ends the scan for this
                                // item, and the item is added only if AppUtils2.isApkValid accepts
                                // the file.
                                if (file.getName().equals(DiskFileCache.toFileName(optString2))) {
                                    if (!file.isDirectory()) {
                                        if (AppUtils2.isApkValid(AppUtils3.getAppContext(), file.getAbsolutePath())) {
                                            validFiles.put(item);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Matching items are returned unchanged, in input order, in an array under a
                    // decoded key; an empty input array still completes with an empty array.
                    JSONObject result = new JSONObject();
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), validFiles);
                    completionHandler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns null when the system service is unavailable, otherwise whatever ConnectivityManager
     * reports as active, which may itself be null.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean containsStorageKey(JSONObject params) {
        // Treats any non-null value from JsonMmkvStore.loadFromMmkv as present, so a stored empty
        // string still counts as contained.
        return JsonMmkvStore.loadFromMmkv(params) != null;
    }

    /**
     * Returns silently, without calling the handler, when the url is empty. The version defaults
     * to the url itself, and the cache directory name comes from a decoded key with a decoded
     * default.
     */
    public static void downloadUpdate(JSONObject params, final CompletionHandler completionHandler) {
        String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String optString2 = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), optString);
        String optString3 = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        CacheKey cacheKey = new CacheKey();
        cacheKey.setBackground(false);
        cacheKey.setUrl(optString);
        cacheKey.setVersion(optString2);
        DownloadManager2 create = DownloadManager2.create();
        create.setFileLocator(new DiskFileCache(optString3));
        create.setCheck(new RequiredFileCheck());
        // Each listener callback reports a numeric state under a decoded key: -1 on failure and 2
        // on success end the call through complete, while 0 on start and 1 on progress go through
        // setProgressData, so the page can receive several updates before the final answer.
        create.setNotificationFactory(new DownloadCallbackWrapper(new DownloadListener() {
            @Override
            public void onFailure(Throwable throwable) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(result.toString());
            }

            @Override
            public void onStart() {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(result.toString());
            }

            @Override
            public void onDownloadProgress(long downloaded, long total) {
                JSONObject result = new JSONObject();
                double downloadedValue = downloaded;
                double totalValue = total;
                // Progress is a double ratio. For example, 512 of 2048 bytes gives 0.25, which is
                // formatted as 25.0 and then gets a decoded suffix. A ratio above 1, including the
                // infinity from a zero total with bytes already downloaded, takes a fixed decoded
                // label instead.
                double ratio = downloadedValue / totalValue;
                String str = ratio > 1.0d ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(ratio * 100.0d)) + StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloaded);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(result.toString());
            }

            @Override
            public void onSuccess(File file) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(result.toString());
            }
        }));
        DownloadService.getInstance().startTask(cacheKey, create);
    }

    public static LoadingV2Dialog showLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject params) {
        // A dialog is created only when none is passed in. It is attached to the activity behind
        // the context, or else to the top activity; if neither exists, null is returned and
        // nothing is shown.
        if (loadingV2Dialog == null) {
            Activity activityByContext = ActivityUtils.getActivityByContext(context);
            if (activityByContext == null) {
                activityByContext = TopActivityProvider.getInstance().getTopActivity();
            }
            if (activityByContext != null) {
                loadingV2Dialog = new LoadingV2Dialog(activityByContext);
            }
        }
        if (loadingV2Dialog != null) {
            // The image url and cancelable flag, which default to "" and false, are reapplied on
            // every call, including to a dialog that is being reused.
            if (params != null) {
                String optString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean optBoolean = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(optString);
                loadingV2Dialog.setCancelable(optBoolean);
            }
            loadingV2Dialog.show();
        }
        // The caller must keep this returned dialog and pass it back to later showLoading calls
        // and to dismissLoading, since this class holds no reference of its own.
        return loadingV2Dialog;
    }
}
