/*
 * Keeps the hint and the image address in fields, so they can be set before or after the dialog is
 * created. Each setter stores its value and applies it only once the views exist, and onCreate
 * applies whatever was stored. The window background is replaced with the colour given to the
 * constructor.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/** A loading dialog: a spinner with a hint, over a dimmed window of the given colour (transparent by default). */
public class LoadingV2Dialog extends Dialog {

    private final int backgroundColor;
    private CharSequence hint;
    private TextView hintView;

    public LoadingV2Dialog(@NonNull Context context) {
        // Fully transparent, so only the dialog's own layout is visible.
        this(context, 0x00000000);
    }

    public LoadingV2Dialog(@NonNull Context context, @ColorInt int backgroundColor) {
        super(context, R.style.basis_loading_dialog);
        this.backgroundColor = backgroundColor;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        // hintView is null before onCreate; the stored hint is applied there instead.
        if (hintView != null) {
            hintView.setText(hint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basis_loading_v2_dialog);
        // Replaces the theme's window background with the given colour.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        hintView = findViewById(R.id.basis_loading_hint);
        hintView.setText(hint);
        imageView = findViewById(R.id.basis_loading_image);
        showImage();
    }

    private String imageUrl;
    private ImageView imageView;

    /** Shows the picture at this address (the loading picture a web page picks) above the spinner. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        showImage();
    }

    private void showImage() {
        // Does nothing before onCreate or when the address is null or empty; the image view then
        // keeps the visibility set in its layout.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Glide ties the load to the dialog's context, and a new call on the same view replaces
        // the previous request.
        Glide.with(getContext()).load(imageUrl).into(imageView);
    }
}
