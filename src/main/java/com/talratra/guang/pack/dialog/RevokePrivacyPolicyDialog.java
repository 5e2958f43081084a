/*
 * Confirmation dialog for withdrawing privacy consent. The negative button runs onCancel and the
 * positive one runs onRevoke, each after dismissing the dialog.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/**
 * 撤回隐私政策同意的确认弹窗
 */
public class RevokePrivacyPolicyDialog extends Dialog {

    private RevokePrivacyPolicyDialog(Activity activity, Runnable onCancel, Runnable onRevoke) {
        super(activity);
        setContentView(R.layout.yg_sdk_dialog_privacy_revoke);
        findViewById(R.id.yg_sdk_privacy_dialog_negative).setOnClickListener(v -> {
            dismiss();
            onCancel.run();
        });
        findViewById(R.id.yg_sdk_privacy_dialog_positive).setOnClickListener(v -> {
            dismiss();
            onRevoke.run();
        });
    }

    /**
     * Builds and shows the dialog in one call and returns it so callers can dismiss it. It stays
     * cancellable, and closing it with back runs neither callback.
     */
    public static RevokePrivacyPolicyDialog show(Activity activity, Runnable onCancel, Runnable onRevoke) {
        RevokePrivacyPolicyDialog dialog = new RevokePrivacyPolicyDialog(activity, onCancel, onRevoke);
        dialog.show();
        return dialog;
    }
}
