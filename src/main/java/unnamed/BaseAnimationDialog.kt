package unnamed

import android.app.Activity

import com.syvetor.drama.R

abstract class BaseAnimationDialog(activity: Activity) :
    NavBarColorDialog(activity, R.style.drama_common_animation_dialog2) {

    var callback: UserProfile2? = null
    var resultCallback: ((IntArray, IntArray) -> Unit)? = null
    var secondCallback: ((IntArray, IntArray) -> Unit)? = null
}
