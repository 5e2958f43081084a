/*
 * Consent dialog that cannot be cancelled, so it closes only through agree or refuse. show wires
 * both buttons to the given callbacks.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/**
 * 隐私政策弹窗：同意 / 不同意
 */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.yg_sdk_dialog_privacy_policy);
        setCancelable(false);
    }

    public void show(Runnable onAgree, Runnable onRefuse) {
        findViewById(R.id.yg_sdk_privacy_dialog_positive).setOnClickListener(v -> {
            // Each button closes the dialog first and then runs its callback.
            dismiss();
            onAgree.run();
        });
        findViewById(R.id.yg_sdk_privacy_dialog_negative).setOnClickListener(v -> {
            dismiss();
            onRefuse.run();
        });
        show();
    }
}
