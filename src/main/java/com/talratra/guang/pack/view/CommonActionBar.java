/*
 * Title bar built in code: back text on the left and a title centered over the whole bar. Callers
 * set the back click listener and the title text.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 通用标题栏：左侧返回按钮 + 居中标题
 */
public class CommonActionBar extends FrameLayout {

    private final TextView mBackButton;
    private final TextView mTitle;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackButton = new TextView(context);
        mBackButton.setText(R.string.yg_sdk_action_bar_back);
        mBackButton.setGravity(Gravity.CENTER);
        // Fills the bar's height so the whole left strip can be tapped.
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        // Centered in the FrameLayout on its own, so the title stays in the middle whatever the
        // back button's width.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
