/*
 * Fixes the setup order in onCreate: the layout is set first, then the title, then initView().
 * Subclasses supply the three pieces and never call them themselves.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.TitleBarOptions;

/**
 * An activity that shows the layout {@link #layoutResID()} names under the title its {@link #titleBarOptions()} give
 * (none when null), then lets the subclass set its views up in {@link #initView()}.
 */
public abstract class BaseTitleBarActivity extends AppCompatActivity {

    @LayoutRes
    public abstract int layoutResID();

    @Nullable
    public abstract TitleBarOptions titleBarOptions();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        // Either a null options object or a null title leaves the window's default title as it is.
        if (options != null && options.title != null) {
            setTitle(options.title);
        }
        // Runs last, after setContentView, so findViewById inside initView() can see the inflated
        // layout.
        initView();
    }
}
