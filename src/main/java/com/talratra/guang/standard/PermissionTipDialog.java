/*
 * A dialog with a title, a body and confirm and cancel buttons that can't be dismissed any other
 * way. Each button closes the dialog first and then runs its callback; either callback may be
 * null.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 权限说明弹窗：标题、说明文字，确定 / 取消
 */
public class PermissionTipDialog extends Dialog {

    public PermissionTipDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.yg_sdk_dialog_permission_tip_privacy);
        // Back presses and taps outside can't close it, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
    }

    public void show(String title, String content, Runnable onConfirm, Runnable onCancel) {
        ((TextView) findViewById(R.id.yg_sdk_privacy_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.yg_sdk_privacy_dialog_content)).setText(content);
        // dismiss runs before the callback, so the dialog is already closing when the callback
        // starts; a null callback is skipped.
        findViewById(R.id.yg_sdk_privacy_dialog_positive).setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        findViewById(R.id.yg_sdk_privacy_dialog_negative).setOnClickListener(v -> {
            dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        show();
    }
}
