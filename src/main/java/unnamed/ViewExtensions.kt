package unnamed

import android.view.View

/** Takes this view out of the parent it stands in, if any. */
fun View.removeFromParent() = ViewUtils2.removeFromParent(this)
