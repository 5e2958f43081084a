/*
 * Holds thirteen mutable boolean flags, all false by default; activate switches four of them on
 * together.
 */
package unnamed

data class FlagState(
    var enabled: Boolean = false,
    var visible: Boolean = false,
    var locked: Boolean = false,
    var pinned: Boolean = false,
    var active: Boolean = false,
    var ready: Boolean = false,
    var muted: Boolean = false,
    var hidden: Boolean = false,
    var selected: Boolean = false,
    var expanded: Boolean = false,
    var loading: Boolean = false,
    var focused: Boolean = false,
    var dirty: Boolean = false
) {
    /**
     * Sets only enabled, active, ready and muted to true; the other nine flags keep their values.
     */
    fun activate() {
        enabled = true
        active = true
        ready = true
        muted = true
    }
}
