/*
 * Shows the text passed in the intent at the top of the screen while a system permission dialog is
 * open. The page closes on a tap, or when a CloseEvent arrives through EventBus.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * 系统权限弹窗出现时，在页面顶部说明申请该权限的用途；收到 CloseEvent 时关闭
 */
public class PermissionTipActivity extends Activity {

    /** 权限申请结束，关闭提示 */
    public static class CloseEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yg_sdk_activity_permission_tip_privacy);
        String tip = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) findViewById(R.id.yg_sdk_privacy_dialog_content)).setText(tip);
        findViewById(R.id.yg_sdk_privacy_dialog_content).setOnClickListener(v -> finish());
        // Registered last, because a pending sticky event is delivered during register and
        // finishes the page at once.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a CloseEvent posted before this page registered still closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCloseEvent(CloseEvent event) {
        // Removed so the same event does not close the next tip page.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
