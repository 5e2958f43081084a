/*
 * Three lifecycle calls with no arguments or results, relayed from the screen.
 */
package unnamed

/** A screen's presenter: its screen hands on its resume, pause and destroy. */
interface BasePresenter {
    fun resume()
    fun pause()
    fun destroy()
}
