/*
 * Registers the show and dismiss listeners in the constructor, so onShown() and onDismissed() fire
 * on every show and close. onCreate runs the setup hooks once, in a fixed order, after setting the
 * layout. dismiss() goes to callDismiss(), which closes the dialog only when it is showing.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * An animated dialog in steps: the layout {@link #getLayoutId()}, {@link #setupWindow()} (window style; the
 * success dialogs look their views up there),
 * {@link #init()}, {@link #initView()}, {@link #onBindData()}; {@link #onShown()} once shown and
 * {@link #onDismissed()} once gone; {@link #callDismiss()} closes it.
 */
public abstract class AnimationDialog2 extends Dialog {

    public AnimationDialog2(@NonNull Context context, int theme) {
        super(context, theme);
        // Calling setOnShowListener or setOnDismissListener later replaces these listeners, and
        // the matching hooks stop firing.
        setOnShowListener(dialog -> onShown());
        setOnDismissListener(dialog -> onDismissed());
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void setupWindow() {
    }

    public void init() {
    }

    public void initView() {
    }

    public void onBindData() {
    }

    public void onShown() {
    }

    public void onDismissed() {
    }

    public void callDismiss() {
        // A dialog that isn't showing is left alone, so a second close call does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /** The dialog's own close buttons call dismiss(): it closes through {@link #callDismiss()}, with its close actions. */
    @Override
    public void dismiss() {
        callDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is in place before setupWindow(), so that hook and every hook after it can
        // look up views.
        setContentView(getLayoutId());
        setupWindow();
        init();
        initView();
        onBindData();
    }
}
