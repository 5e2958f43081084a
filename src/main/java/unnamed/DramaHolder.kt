package unnamed

import android.view.View

/** A view a guide points at, and how far (left, top, right, bottom px) the highlight reaches past its edges. */
class DramaHolder(val targetView: View, val padding: IntArray)
