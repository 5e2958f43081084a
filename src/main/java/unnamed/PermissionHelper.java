/*
 * Gates a runtime permission request behind a one-day cooldown and, when the request is refused,
 * can show a dialog that opens this app's settings page. A lazily created singleton reads two
 * timestamps from a preferences store once, in its constructor, and afterwards refreshes them only
 * through saveRecordedTime. requestPermission checks the current grant first, then uses the
 * settings dialog while a stored dialog timestamp is under a day old. Otherwise it saves a
 * timestamp, schedules a pending tip, and launches the system request; both outcomes cancel that
 * tip before running the caller's callback. syncPermissionStatus separately asks ConfigManager for
 * a fetch whose type depends on the OS version.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

/**
 * 权限辅助类：负责权限申请、申请时间记录以及引导用户前往设置页开启权限的弹窗。
 */
public class PermissionHelper {
    // 日志 TAG
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private long lastTimeShowPermission;//上次向用户请求权限弹窗的时间
    /**
     * Zero means no time was ever stored; requestPermission reads this to decide whether the
     * cooldown applies.
     */
    private long lastTimeShowDialog;//上次向用户展示权限设置弹窗的时间

    /**
     * 86,400,000 ms fits in an int and widens to long when compared with the long difference.
     */
    private final static int ONE_DAY_MILLISECONDS = 24 * 60 * 60 * 1000; // 24小时的毫秒数

    private static PermissionHelper instance;

    /**
     * Holds the tip scheduled before each system request; either callback cancels it.
     */
    private PermissionTipScheduler recordStore;

    /**
     * Private so instances come only from getInstance; the preferences store is read here once,
     * not on every request.
     */
    private PermissionHelper() {
        SharedPrefs record = new SharedPrefs(AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastTimeShowPermission = record.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastTimeShowDialog = record.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        recordStore = new PermissionTipScheduler();
    }

    /**
     * 单例模式，获取实例
     */
    public static PermissionHelper getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both passed the outer check from each building an instance.
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 显示权限设置弹窗
     *
     * @param activity Activity
     * @param title    权限提示语
     */
    private void showSettingsDialog(Activity activity, String title) {
        // A new dialog is built on every call; its confirm action shows a toast and starts an
        // intent aimed at this package, and its cancel action does nothing.
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        dialog.show(StringDecoder.decode(new byte[]{}, new byte[]{}), title,
                () -> {
                    // 跳转到应用详情设置页
                    String toastMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    ToastUtils.showLong(toastMessage);
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            activity.getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                },
                () -> {
                });
    }

    /**
     * 供外部调用的显示权限设置弹窗入口
     *
     * @param helper   实例
     * @param activity Activity
     * @param title    权限提示语
     */
    public static void showSettingsTip(PermissionHelper helper, Activity activity, String title) {
        // Static entry point that lets outside callers and the anonymous callback below reach the
        // private dialog method.
        helper.showSettingsDialog(activity, title);
    }

    /**
     * 根据系统版本同步权限状态
     *
     * @param context 上下文
     */
    public void syncPermissionStatus(Context context) {
        // 低于 Android M 时使用类型 1
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returns early so each call schedules exactly one fetch: type 1 below API 23, type 2
            // from API 23 on.
            ConfigManager.getInstance().scheduleFetch(1);
            return;
        }
        // Android M 及以上使用类型 2
        ConfigManager.getInstance().scheduleFetch(2);
    }

    /**
     * 检查权限，如果没有权限则申请
     *
     * @param activity            Activity
     * @param beforePermissionRequest   权限提示文字
     * @param onPermissionGranted 授权成功回调
     * @param onPermissionDenied  授权失败回调
     */
    public void requestPermission(Activity activity, String beforePermissionRequest, Runnable onPermissionGranted, Runnable onPermissionDenied) {
        // 1.权限检查
        boolean hasPermission = ContextCompat.checkSelfPermission(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        // Already granted: the success callback runs at once, and no timestamp, tip or request is
        // touched.
        if (hasPermission) {
            onPermissionGranted.run();
            return;
        }
        // 2. 准备权限提示语
        String preDialogTitle = beforePermissionRequest;
        // Null or empty text falls back to a default title, which is used both for the scheduled
        // tip and for the settings dialog.
        if (TextUtils.isEmpty(beforePermissionRequest)) {
            preDialogTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 3. 判断是否在24小时内已弹窗，若是则直接展示设置弹窗
        long currentTime = System.currentTimeMillis();
        // Example: stored at 1,000,000 and now 50,000,000 gives 49,000,000 < 86,400,000, so the
        // denial callback runs before the settings dialog appears and no system request is made.
        if (lastTimeShowDialog != 0 && (currentTime - lastTimeShowDialog) < ONE_DAY_MILLISECONDS) {
            AppLog.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onPermissionDenied.run();
            showSettingsDialog(activity, preDialogTitle);
            return;
        }
        // 4. 首次申请前记录时间
        saveRecordedTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Scheduled after the timestamp is saved; onGranted and onDenied both cancel it.
        recordPermission(preDialogTitle);

        // Captured just before the request starts; onDenied measures its 500 ms window from here.
        long requestTimestamp = System.currentTimeMillis();
        // preDialogTitle is reassigned above, so this effectively final copy is what the anonymous
        // callback can capture.
        String tipText = preDialogTitle;

        // 5.申请权限
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .rationale((uActivity, shouldRequest) -> {
                    // Whenever a rationale would be shown, the request is simply repeated instead.
                    shouldRequest.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Cancelled before the caller's callback, so the pending tip never
                        // outlives a grant.
                        resetPermissionRecord();
                        onPermissionGranted.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        resetPermissionRecord();
                        // 两个拒绝列表都不为空且在 500 毫秒内返回时，展示设置弹窗
                        boolean isDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean isDeniedShortTime = permissionsDenied != null && permissionsDenied.size() > 0;
                        // Example: both lists non-empty and the reply arrives 120 ms after the
                        // request; 120 < 500, so the settings tip shows. At 800 ms only the denial
                        // callback runs.
                        if (isDeniedForever && isDeniedShortTime) {
                            long grantTime = System.currentTimeMillis();
                            long timeWindow = 500;
                            if ((grantTime - requestTimestamp) < timeWindow) {
                                showSettingsTip(PermissionHelper.this, activity, tipText);
                            }
                        }
                        // Runs on every denial, after the optional tip.
                        onPermissionDenied.run();
                    }
                })
                .theme(activity1 -> ScreenUtils.setFullScreen(activity1)).request();
    }

    /**
     * 重置权限记录状态
     * 权限申请完毕后调用
     */
    public void resetPermissionRecord() {
        recordStore.cancelPending();
    }

    /**
     * 记录权限状态
     * 申请权限前调用
     */
    public void recordPermission(String key) {
        recordStore.schedule(key);
    }

    // 获取记录
    public long getRecordedTime(String key) {
        // Builds a new preferences handle on each call; a missing key yields whatever
        // SharedPrefs.getLong returns for it.
        return new SharedPrefs(AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(key);
    }

    // 保存记录
    public void saveRecordedTime(String key) {
        // The same timestamp goes to the store and to the matching field, so the two agree without
        // reading the file again.
        long currentTime = System.currentTimeMillis();
        new SharedPrefs(AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).saveLong(key, currentTime);
        // 更新内存记录，无需重新读取文件
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            // Only the two cooldown keys refresh a field; any other key is just persisted.
            lastTimeShowPermission = currentTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            lastTimeShowDialog = currentTime;
        }
    }
}
