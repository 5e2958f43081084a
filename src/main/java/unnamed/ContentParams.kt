/*
 * A mutable holder whose fields are all nullable and stay null until the caller sets them.
 * channelIds can be changed in place.
 */
package unnamed

/** Where a content (news) page is placed: its content position, channels and session. */
class ContentParams {
    var contentPosId: String? = null
    var contentPosName: String? = null
    var channelIds: MutableList<String>? = null
    var sessionId: String? = null
}
