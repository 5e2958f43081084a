/*
 * Singleton that defers the privacy request by one main-looper turn. It then asks PrivacyManager
 * to show the request over the current top activity, and starts AppStarter once the flow
 * completes.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 首页打开而隐私政策未同意时：在最上层页面弹出隐私政策，流程完成（同意）后启动应用
 */
public class PrivacyFlow {

    private static final PrivacyFlow instance = new PrivacyFlow();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PrivacyFlow getInstance() {
        return instance;
    }

    /** 等首页 resume 成为最上层页面后再弹窗 */
    public void start() {
        // If no live top activity exists when the posted task runs, the flow simply ends: nothing
        // is shown and this call never starts AppStarter.
        handler.post(() -> {
            Activity activity = TopActivityProvider.getInstance().getTopActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            PrivacyManager.getInstance().requestPrivacy(activity, new PolicyCallback() {
                @Override
                public void onStatus(int status) {
                }

                @Override
                public void onComplete() {
                    AppStarter.getInstance().start();
                }
            });
        });
    }
}
