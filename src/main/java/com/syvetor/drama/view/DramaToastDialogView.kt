/*
 * Posts a main-thread task that, after delayMs, builds a transparent, undimmed dialog around a
 * centred TextView, stores it and schedules its own dismiss. The field keeps only the latest
 * dialog, and dismiss() closes only a toast that is already showing.
 */
package com.syvetor.drama.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvetor.drama.R
import unnamed.MainThreadRunner

/** A toast shown as a small dialog over the ad: it shows [text] after [delayMs] and hides it after [durationMs]. */
class DramaToastDialogView(private val context: Context) {

    private var dialog: Dialog? = null

    fun showToast(text: String, delayMs: Long, durationMs: Long) {
        MainThreadRunner.postDelayed({
            val toast = Dialog(context)
            toast.setContentView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
                setBackgroundColor(ContextCompat.getColor(context, R.color.color_80000000))
            })
            toast.window?.setBackgroundDrawable(ColorDrawable(0))
            toast.window?.setDimAmount(0f)
            dialog = toast
            toast.show()
            // The hide timer starts once the toast is shown: a delay of 500 and a duration of 2000
            // show it at 0.5 s and hide it at 2.5 s.
            MainThreadRunner.postDelayed({ dismiss() }, durationMs)
        }, delayMs)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
