/*
 * Tells the user about a privacy policy change with a message and a single button that closes the
 * dialog.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 隐私政策更新提示
 */
public class PrivacyPolicyVChangeDialog extends Dialog {

    private PrivacyPolicyVChangeDialog(Activity activity, String message) {
        super(activity);
        setContentView(R.layout.yg_sdk_dialog_privacy_policy_change);
        ((TextView) findViewById(R.id.yg_sdk_privacy_dialog_content)).setText(message);
        findViewById(R.id.yg_sdk_privacy_dialog_positive).setOnClickListener(v -> dismiss());
    }

    public static PrivacyPolicyVChangeDialog show(Activity activity, String message) {
        PrivacyPolicyVChangeDialog dialog = new PrivacyPolicyVChangeDialog(activity, message);
        // Showing a dialog on a finishing activity fails, so the show is skipped; the unshown
        // dialog is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
