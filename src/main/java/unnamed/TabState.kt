/*
 * Holds mutable per-tab display state next to a Fragment: visibility, an optional title and four
 * integer counters. isVisible is an alias for visible whose JVM accessor names are set with
 * @JvmName. Equality and hashing cover every field except fragment, so tabs holding different
 * fragments but equal values compare equal.
 */
package unnamed

import androidx.fragment.app.Fragment

class TabState(
    var fragment: Fragment
) {
    var visible = false
    var isVisible: Boolean
        @JvmName("isVisibleState") get() = visible
        @JvmName("setVisibleState") set(value) {
            visible = value
        }
    var title: String? = null
    var count = 0
    var index = 0
    var offset = 0
    var limit = 0

    /**
     * 比较时不包含 fragment
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val state = other as TabState
        if (visible != state.visible) return false
        if (title != state.title) return false
        return count == state.count && index == state.index && offset == state.offset && limit == state.limit
    }

    /**
     * Uses the same fields as equals, so equal states hash alike. Because every field is mutable,
     * changing one after the state is stored in a hash-based collection changes its hash, and
     * lookups then miss it.
     */
    override fun hashCode(): Int {
        var result = visible.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + index
        result = 31 * result + offset
        result = 31 * result + limit
        return result
    }
}
