/*
 * Lets the play screen drive the balance overlay without knowing which layout it holds: show,
 * refresh, hide, a save switch and back-press handling.
 */
package unnamed

import android.view.ViewGroup

/** The balance overlay of the play screen (DramaBalanceView and the two layouts it may hold). */
interface ILitDramaBalanceView {
    /** Flies the reward from [fromBounds] into the balance under [rootView] and shows [userProfile]'s new balance. */
    fun show(rootView: ViewGroup?, fromBounds: IntArray?, toBounds: IntArray?, userProfile: UserProfile2)

    fun refresh()

    fun hide()

    /** Whether the overlay took the back press. */
    fun onBackPressed(): Boolean

    fun setEnableSave(enableSave: Boolean)
}
