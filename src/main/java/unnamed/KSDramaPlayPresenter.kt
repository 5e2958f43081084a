/*
 * All three lifecycle calls are empty, so the presenter holds no state.
 */
package unnamed

/** Presenter of the KS player fragment: the fragment drives the KS content page itself. */
class KSDramaPlayPresenter : BasePresenter {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }
}
