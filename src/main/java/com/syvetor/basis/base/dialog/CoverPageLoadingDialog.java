/*
 * Shows a full-page loading layout with a text hint. The hint and the cancel behaviour are fixed
 * when the dialog is constructed.
 */
package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/** A loading dialog that covers the whole page, with a hint; whether back or a tap outside closes it is given. */
public class CoverPageLoadingDialog extends Dialog {

    private final String hint;

    public CoverPageLoadingDialog(@NonNull Activity activity, String hint, boolean cancelable, boolean cancelOnTouchOutside) {
        super(activity, R.style.basis_loading_dialog);
        this.hint = hint;
        // With cancelable false, the back key does not close the dialog.
        setCancelable(cancelable);
        // Passing true here also makes the dialog cancelable, so outside taps close it even when
        // cancelable was false.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_cover_page_loading_dialog);
        // The layout must contain basis_loading_hint, or setText throws; a null hint shows as
        // empty text.
        TextView hintView = findViewById(R.id.basis_loading_hint);
        hintView.setText(hint);
    }
}
