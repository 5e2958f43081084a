package unnamed

import android.view.View

/** The first drama card of the home grid is laid out: the new-user guide highlights [targetView]. */
class DramaMainEvent(@JvmField val targetView: View?, @JvmField val radius: Int)

/** Show or hide the main tab bar's mask, asked by H5: mask colour, animation time, and the page that asks. */
class EpisodeSwitchEvent(
    @JvmField val isShow: Boolean,
    @JvmField val bgColor: String?,
    @JvmField val duration: Long,
    @JvmField val tabKey: String?
)

/** Switch the main tabs to the page named in [source] (sticky, posted when the main screen resumes). */
class HomeRefreshEvent(@JvmField val source: String)

/** The balance or account changed: screens showing it reload. */
class MainThreadEvent

/** The new-user red pocket success dialog is shown. */
class NewUserRedPocketEvent
