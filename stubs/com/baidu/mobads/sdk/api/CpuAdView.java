// Stand-in for the Baidu Mobads SDK's content (CPU) feed view (vendor SDK, not served by the registries): a list of placeholder items; shows and taps go to the status listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CpuAdView extends LinearLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String message);

        void onContentClick();

        void onContentImpression(String message);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> info);
    }

    private static final int ITEMS = 8;

    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private boolean paused;
    private boolean destroyed;

    /**
     * appSid and param are ignored here, and requestData builds eight local rows instead of
     * loading the SDK's web content feed.
     */
    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        if (destroyed) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < ITEMS; i++) {
            final boolean ad = i == ITEMS - 1;
            final String name = ad ? "Sponsored" : "News " + channelId + "-" + (i + 1);
            TextView row = new TextView(getContext());
            row.setText(name);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            row.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (ad) {
                    listener.onAdClick();
                } else {
                    listener.onContentClick();
                    Map<String, Object> info = new HashMap<>();
                    info.put("title", name);
                    listener.onLpContentStatus(info);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            StubAdSupport.onFirstAttach(row, () -> {
                if (listener == null || destroyed) {
                    return;
                }
                if (ad) {
                    listener.onAdImpression(name);
                } else {
                    listener.onContentImpression(name);
                }
            });
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /**
     * Always false here, so back presses are never consumed; the SDK's view uses this call to go
     * back within its own pages.
     */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }
}
