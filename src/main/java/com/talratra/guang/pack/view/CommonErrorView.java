/*
 * Vertical, centered error view with the network error text and a refresh button. The caller
 * supplies what refresh does through setRefrshBtClickListner.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 通用加载失败页：提示文字 + 刷新按钮
 */
public class CommonErrorView extends LinearLayout {

    private final Button mRefreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText(R.string.yg_sdk_net_work_error);
        addView(tip);
        mRefreshButton = new Button(context);
        mRefreshButton.setText(R.string.yg_sdk_error_refresh);
        addView(mRefreshButton);
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        // A new listener replaces any earlier one; until one is set, the button does nothing.
        mRefreshButton.setOnClickListener(listener);
    }
}
