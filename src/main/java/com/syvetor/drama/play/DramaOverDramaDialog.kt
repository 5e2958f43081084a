/*
 * Shows a non-cancelable dialog whose two buttons each pick one of two caller-supplied runnables
 * and then dismiss it; callDismiss runs the picked runnable after the base class's handling.
 * Callers should set openRunnable and closeRunnable before a button is clicked.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

import unnamed.StringDecoder

class DramaOverDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var title: TextView? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    // Runnable chosen by the clicked button, run once the dialog is dismissed
    private var runnable: Runnable? = null

    override fun callDismiss() {
        super.callDismiss()
        // Nothing runs if no button was clicked or the chosen runnable is null.
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside taps are blocked, so only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        title = findViewById(R.id.tv_title)
        title?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            // Stored before dismiss so it is in place when callDismiss reads it.
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
    }
}
