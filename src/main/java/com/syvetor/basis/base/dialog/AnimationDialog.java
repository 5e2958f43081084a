package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/**
 * A dialog that slides in and out (its theme's window animation) showing the layout
 * {@link #getLayoutResource()} names; {@link #init()} sets its views up, {@link #callDismiss()} closes it.
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(@NonNull Context context) {
        this(context, R.style.basis_animation_dialog);
    }

    public AnimationDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @LayoutRes
    public abstract int getLayoutResource();

    /** Sets the dialog's views up, once its layout is in place. */
    public void init() {
    }

    /** Closes the dialog. */
    public void callDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }
}
