/*
 * A dialog that shows a block of check-result text with a single button that dismisses it.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 合规检查结果弹窗：列出各检查项的结果
 */
public class CheckStandardDialog extends Dialog {

    public CheckStandardDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.yg_sdk_dialog_check_standard_privacy);
    }

    /**
     * Sets the text and the dismiss handler before show(), so the dialog never appears with old
     * content.
     */
    public void showContent(String content) {
        ((TextView) findViewById(R.id.yg_sdk_privacy_dialog_content)).setText(content);
        findViewById(R.id.yg_sdk_privacy_dialog_positive).setOnClickListener(v -> dismiss());
        show();
    }
}
