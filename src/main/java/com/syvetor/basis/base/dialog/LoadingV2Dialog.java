package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/** A loading dialog: a spinner with a hint, over a dimmed window of the given colour (transparent by default). */
public class LoadingV2Dialog extends Dialog {

    private final int backgroundColor;
    private CharSequence hint;
    private TextView hintView;

    public LoadingV2Dialog(@NonNull Context context) {
        this(context, 0x00000000);
    }

    public LoadingV2Dialog(@NonNull Context context, @ColorInt int backgroundColor) {
        super(context, R.style.basis_loading_dialog);
        this.backgroundColor = backgroundColor;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (hintView != null) {
            hintView.setText(hint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_loading_v2_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        hintView = findViewById(R.id.basis_loading_hint);
        hintView.setText(hint);
    }
}
