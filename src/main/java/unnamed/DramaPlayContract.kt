/*
 * Calls the presenter makes on the player fragment. It can close the fragment, ask it for a detail
 * listener for a drama, and hand back the drama detail, which may be null, and the built player
 * widget.
 */
package unnamed

/** The CSJ player fragment as its presenter (CSJDramaPlayPresenter) sees it. */
interface DramaPlayContract {
    fun closeOnClick()

    fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem2): DramaDetailListener

    fun requestDramaDetailResult(dramaItem: DramaItem2?)

    fun requestDramaDetailResultDpWidget(gzDPWidget: DramaDetailView)
}
