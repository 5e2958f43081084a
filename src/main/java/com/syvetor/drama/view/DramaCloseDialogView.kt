/*
 * Keeps at most one close dialog. Setting an action first dismisses any earlier one, then shows a
 * new transparent, undimmed dialog at the top end; tapping its image dismisses it and then runs
 * the action.
 */
package com.syvetor.drama.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.ImageView

/**
 * A close button over the playing ad: once its action is set it shows, and a tap hides it and runs the action
 * (leave the ad and go on). dismiss() hides it without the action (another ad took the screen).
 */
class DramaCloseDialogView(private val context: Context) {

    private var dialog: Dialog? = null

    fun setOnDismissAction(action: Runnable) {
        dismiss()
        val close = Dialog(context)
        close.setContentView(ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener {
                // Dismissing first means an action that sets a new close button keeps that new
                // one.
                dismiss()
                action.run()
            }
        })
        close.window?.setBackgroundDrawable(ColorDrawable(0))
        close.window?.setDimAmount(0f)
        close.window?.setGravity(Gravity.TOP or Gravity.END)
        dialog = close
        close.show()
    }

    fun dismiss() {
        // A back press may already have closed the dialog, in which case the action does not run;
        // the field is cleared either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
