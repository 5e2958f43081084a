/*
 * Sends every close through callDismiss(): dismiss() is overridden to call it, and only
 * dismissNoAnimation() reaches Dialog.dismiss(). If getOutAnimation() returns an animation and the
 * content view exists, the close happens in the animation's end callback; otherwise it happens at
 * once. onStart() plays getInAnimation() on the same content view. onCreate() sets the layout
 * before calling init().
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.syvetor.basis.R;

/**
 * A dialog that slides in and out (its theme's window animation) showing the layout
 * {@link #getLayoutResource()} names; {@link #init()} sets its views up, {@link #callDismiss()} closes it.
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(@NonNull Context context) {
        // Uses the library's animation dialog theme, which carries the window animation.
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

    /** Closes the dialog, after {@link #getOutAnimation()} has played on its content when there is one. */
    public void callDismiss() {
        // A call on a dialog that isn't showing does nothing. While the out-animation plays the
        // dialog still counts as showing, so a second call starts the animation again.
        if (!isShowing()) {
            return;
        }
        AnimationSet out = getOutAnimation();
        // android.R.id.content is the window's content frame, so the animation moves the whole
        // layout inside the window.
        View content = findViewById(android.R.id.content);
        if (out == null || content == null) {
            dismissNoAnimation();
            return;
        }
        // The dialog stays open until the animation ends; onAnimationEnd then closes it directly,
        // without animating again.
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissNoAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }

    /** Closes the dialog at once, without the out-animation (and without the subclass's close actions). */
    public void dismissNoAnimation() {
        // Checking isShowing makes a close that arrives after the dialog is already gone do
        // nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /** The dialog's own close buttons call dismiss(): it closes through {@link #callDismiss()}, with its close actions. */
    @Override
    public void dismiss() {
        // Dialog.cancel() ends in dismiss(), so back presses and outside taps also go through
        // callDismiss() and its out-animation.
        callDismiss();
    }

    /** The animation the content plays as the dialog shows; null for none. */
    public AnimationSet getInAnimation() {
        return null;
    }

    /** The animation the content plays before {@link #callDismiss()} closes the dialog; null for none. */
    public AnimationSet getOutAnimation() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each show replays the in-animation.
        AnimationSet in = getInAnimation();
        View content = findViewById(android.R.id.content);
        if (in != null && content != null) {
            content.startAnimation(in);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, so init() can find its views.
        setContentView(getLayoutResource());
        init();
    }
}
