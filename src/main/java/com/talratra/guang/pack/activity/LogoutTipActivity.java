/*
 * Logout prompt with two exits. The positive button hands this activity to
 * PrivacyManager.performLogout, and the negative one releases SessionManager2 and closes the page.
 * Back is ignored, so the user has to pick one.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talratra.guang.R;

import unnamed.PrivacyManager;
import unnamed.SessionManager2;
import unnamed.UserSettings;

/**
 * 服务端要求注销时的提示页：立即注销，或稍后再说（继续使用）
 */
public class LogoutTipActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        // A non-Activity context needs the new task flag to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 注销时清除本地保存的隐私政策同意状态 */
    public static void logoutOperating(Activity activity) {
        // Only clears the saved privacy acceptance flag in UserSettings.
        UserSettings.getInstance().setPrivacyAccepted(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_sdk_activity_logout_tip_privacy);
        findViewById(R.id.yg_sdk_privacy_dialog_positive).setOnClickListener(v ->
                PrivacyManager.performLogout(PrivacyManager.getInstance(), this));
        findViewById(R.id.yg_sdk_privacy_dialog_negative).setOnClickListener(v -> {
            SessionManager2.getInstance().release(true);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // 必须二选一
    }
}
