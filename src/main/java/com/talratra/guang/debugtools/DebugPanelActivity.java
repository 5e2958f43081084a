/*
 * Shows a scrolling debug panel that lists each DebugModel in DebugModelStore as a title followed
 * by the views its items create. The running instance is kept in a static weak reference so other
 * code can reach the open panel, for example to call render again after the models change.
 */
package com.talratra.guang.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.lang.ref.WeakReference;

import unnamed.DebugModelStore;

/**
 * 调试面板：按顺序列出 DebugModelStore 中的每组调试项
 */
public class DebugPanelActivity extends Activity {

    /**
     * Weak, so a destroyed panel can still be collected even if nobody clears it.
     */
    private static WeakReference<DebugPanelActivity> shown = new WeakReference<>(null);

    private LinearLayout content;

    /** 当前打开着的面板，没有时为 null */
    public static DebugPanelActivity getShown() {
        return shown.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        setContentView(scrollView);
        shown = new WeakReference<>(this);
        render();
    }

    @Override
    protected void onDestroy() {
        // A newer panel may already have replaced the reference, so it is cleared only while it
        // still points at this one.
        if (shown.get() == this) {
            shown.clear();
        }
        super.onDestroy();
    }

    public void render() {
        // Rebuilds everything from scratch; getItems runs each provider again, so provided items
        // reflect the current state.
        content.removeAllViews();
        for (DebugModel model : DebugModelStore.getInstance(this).getModels()) {
            TextView title = new TextView(this);
            title.setText(model.getTitle());
            content.addView(title);
            for (DebugModelItem item : model.getItems()) {
                content.addView(item.createView(this));
            }
        }
    }
}
