/*
 * Sends analytics events through SensorsTracker4. Each event is a JSON object with a route string,
 * an event number and the AnalyticsTracker2 enabled state. Start, resume and pause are sent at
 * most once per process, and atomic flags guard them. Step, state and detail events are sent on
 * every call. The numbers are 1 start, 2 resume, 3 pause, 4 state, 5 step and 6 details.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

object EventTracker2 {

    /**
     * Each flag is flipped once with compareAndSet, so racing callers cannot send its event twice.
     * Nothing here resets the flags.
     */
    private val startSent = AtomicBoolean(false)
    private val resumeSent = AtomicBoolean(false)
    private val pauseSent = AtomicBoolean(false)
    private val stopSent = AtomicBoolean(false)

    /** 统一创建事件对象 */
    private fun buildEvent(route: String, num: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), route)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), num)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), AnalyticsTracker2.isEnabled())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    fun reportResume(route: String) {
        if (resumeSent.compareAndSet(false, true)) {
            val event = buildEvent(route, 2)
            SensorsTracker4.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }
    }

    fun reportPause(route: String) {
        if (pauseSent.compareAndSet(false, true)) {
            val event = buildEvent(route, 3)
            SensorsTracker4.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }
    }

    fun reportStart() {
        if (startSent.compareAndSet(false, true)) {
            val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            SensorsTracker4.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }
    }

    fun reportStep(n: Int) {
        val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + n, 5)
        SensorsTracker4.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }

    fun reportState(n: Int, b: Boolean) {
        // For reportState(3, true), the tag is "3", then a separator from StringDecoder, then the
        // string chosen for true.
        val tag = n.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (if (b) (StringDecoder.decode(byteArrayOf(), byteArrayOf())) else (StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        val event = buildEvent(tag, 4)
        SensorsTracker4.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }

    fun reportDetails(category: Int, b1: Boolean, b2: Boolean, b3: Boolean) {
        // Booleans are appended as true or false and joined by underscores. For example, category
        // 2 with true, false, true ends in "true_false_true".
        val tag =
            category.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b1 + "_" + b2 + "_" + b3
        val event = buildEvent(tag, 6)
        SensorsTracker4.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }

}
