package unnamed

import androidx.fragment.app.Fragment

object FragmentChecker {
    // A host without an activity, or whose activity is destroyed, or that is detached or not added, counts as gone.
    fun isFragmentGone(fragment: Fragment, host: Fragment?): Boolean {
        if (host == null) return true
        val activity = host.activity ?: return true
        return activity.isDestroyed || host.isDetached || !host.isAdded
    }
}
