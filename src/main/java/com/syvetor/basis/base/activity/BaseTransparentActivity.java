/*
 * Builds its content view in code. onCreate first calls initBeforeContentView(), then inflates the
 * subclass layout into a new FrameLayout painted with backgroundColor(). It sets that frame as the
 * content view and finally calls initView(). The window background and the frame background are
 * set separately, so the window colour can differ from the frame colour.
 */
package com.syvetor.basis.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * A see-through activity: its window takes {@link #activityBackgroundColor()}, and its layout
 * ({@link #layoutResID()}) sits in {@link #baseContentMain}, a full-screen frame of {@link #backgroundColor()}.
 */
public abstract class BaseTransparentActivity extends AppCompatActivity {

    /** The full-screen frame the layout sits in (a tap on it lands outside the content). */
    protected View baseContentMain;

    @ColorRes
    public abstract int activityBackgroundColor();

    @ColorRes
    public abstract int backgroundColor();

    @LayoutRes
    public abstract int layoutResID();

    /** Runs before the content view is set (window flags, bar colours). */
    public void initBeforeContentView() {
        // An override that skips super leaves the window background unset. The colour id resolves
        // through ContextCompat against this activity.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())));
    }

    public void initView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        FrameLayout main = new FrameLayout(this);
        main.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()));
        // attachToRoot is true, so the layout is added to main at once and its root's layout
        // params resolve as FrameLayout params.
        LayoutInflater.from(this).inflate(layoutResID(), main, true);
        // Assigned before setContentView and initView(), so initView() can already use it.
        baseContentMain = main;
        setContentView(main);
        initView();
    }
}
