/*
 * Chooses the title, subtitle, button and hint text for a drama page. Every string is decoded once
 * by StringDecoder when the object initializes. The getters pick one by checking, in order, the
 * cached drama index's fast ad interaction type and the user's test-group membership; the title
 * also checks the current page index and a stored count. Each getter rereads DataCenter and
 * UserGroupTestManager on every call, so its result follows their current state.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

object DramaTextConfig {

    @JvmField
    val DEFAULT_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val DEFAULT_BUTTON = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val DEFAULT_SUBTITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val DEFAULT_TAB = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Also returned by buttonText, and used as the key whose stored count decides whether getTitle
     * still shows it.
     */
    private val GUEST_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val GUEST_BUTTON = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val FALLBACK_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val VIP_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val TEST_GROUP_TITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val DEFAULT_HINT = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val FALLBACK_SUBTITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val VIP_SUBTITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val GUEST_SUBTITLE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val DEFAULT_CAPTION = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val GUEST_HINT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val VIP_HINT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val TEST_GROUP_HINT = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Three tab names in a mutable ArrayList, so any caller's change is seen by all others.
     */
    val tabNames =
        arrayListOf(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

    /**
     * Interaction ad type 1 takes priority over test-group membership. A null cached index or
     * config makes the safe-call chain null, which never equals 1, so the next check runs.
     */
    fun getTitle(): String {
        val drama = DataCenter.instance.getDramaIndexByCache()
        if (drama?.fastAdConfig?.interactionAdType == 1) {
            return VIP_TITLE
        }
        if (UserGroupTestManager.getInstance().isInTestGroup) {
            return TEST_GROUP_TITLE
        }
        // On page index 7 the guest title is shown only while its stored count is below 1. For
        // example, count 0 gives GUEST_TITLE and count 1 gives FALLBACK_TITLE.
        if (DataCenter.instance.pageIndex == 7) {
            val title2 = GUEST_TITLE
            if (MmkvPrefs.instance.getCountFor(title2) >= 1L) {
                return FALLBACK_TITLE
            } else {
                return title2
            }
        }
        return FALLBACK_TITLE
    }

    fun getSubtitle(): String {
        val drama = DataCenter.instance.getDramaIndexByCache()
        if (drama?.fastAdConfig?.interactionAdType == 1) {
            return VIP_SUBTITLE
        }
        if (UserGroupTestManager.getInstance().isInTestGroup) {
            return GUEST_SUBTITLE
        }
        return FALLBACK_SUBTITLE
    }

    /**
     * Test-group users get GUEST_BUTTON, and everyone else gets GUEST_TITLE, the same string whose
     * count getTitle checks.
     */
    val buttonText: String
        get() {
        if (UserGroupTestManager.getInstance().isInTestGroup) {
            return GUEST_BUTTON
        }
        
        return GUEST_TITLE
    }


    fun getHintText(): String {
        val drama = DataCenter.instance.getDramaIndexByCache()
        if (drama?.fastAdConfig?.interactionAdType == 1) {
            return VIP_HINT
        }
        if (UserGroupTestManager.getInstance().isInTestGroup) {
            return TEST_GROUP_HINT
        }
        return GUEST_HINT
    }
}
