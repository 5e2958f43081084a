package unnamed

import android.app.Activity

import com.syvetor.drama.R

abstract class BaseAnimationDialog(activity: Activity) :
    NavBarColorDialog(activity, R.style.drama_common_animation_dialog2) {

    var callback: UserProfile2? = null
    var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null
    var secondCallback: ((IntArray?, IntArray?) -> Unit)? = null

    /** What the dialog's go button runs, with the bounds its reward flies from and to (its second callback). */
    fun setOnConfirm(confirm: (IntArray?, IntArray?) -> Unit) {
        secondCallback = confirm
    }

    /** Hooks of the success dialogs: shown, data bound, about to close, closed. */
    open fun onDialogShown() {
    }

    open fun onDataBound() {
    }

    open fun beforeDismiss() {
    }

    open fun onDialogDismiss() {
    }

    override fun onShown() {
        super.onShown()
        onDialogShown()
    }

    override fun onBindData() {
        super.onBindData()
        onDataBound()
    }

    override fun dismiss() {
        beforeDismiss()
        super.dismiss()
    }

    override fun onDismissed() {
        super.onDismissed()
        onDialogDismiss()
    }
}
