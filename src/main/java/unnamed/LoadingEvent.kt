/*
 * A mutable pair; the defaults, code 0 and an empty message, ask for the cover.
 */
package unnamed

/** Asks the play screen to show (code 0) or hide (code -1) its loading cover, with a message. */
class LoadingEvent {
    var code: Int = 0
    var message: String = ""
}
