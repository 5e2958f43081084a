/*
 * Keeps one process-wide string in memory, backed by a key-value store from MmkvManager, and fills
 * it from the device component's primary id when both are empty. Reads try memory first, then the
 * store; writes go to both. navigateToRoute separately opens a route carrying sourceId.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class SourceCache private constructor() {

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()
    val initialized = AtomicBoolean(false)
    var sourceId: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var cachedValue = ""

     companion object {
         @JvmField
         val STORE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
         @JvmField
         val VALUE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

         @JvmStatic
         val instance: SourceCache = Holder.instance
    }

    object Holder {
        /**
         * The constructor is private, so this is the only instance, created when Holder is first
         * initialized.
         */
        val instance = SourceCache()
    }

    private fun queryComponentId(): String {
        // An absent primary id becomes an empty string.
        return ComponentManager.getInstance().deviceComponent.primaryId ?: ""
    }

    fun saveValue(value: String) {
        // Empty values are ignored, so they never overwrite a cached or stored value.
        if (value.isNotEmpty()) {
            cachedValue = value
            MmkvManager.getInstance().getStore(STORE_NAME).encode(VALUE_KEY, value)
        }
    }

    // Falls back to the persisted value when nothing is cached in memory.
    fun getCachedValue(): String {
        // Once a nonempty value is cached, the store is no longer read.
        if (cachedValue.isEmpty()) {
            cachedValue = MmkvManager.getInstance().getStore(STORE_NAME).decodeString(VALUE_KEY, "") ?: ""
        }
        return cachedValue
    }

     fun withValue(callback: (String) -> Unit) {
        // When memory and store are both empty, the component id is fetched and saved; if it is
        // empty too, saveValue drops it and the callback gets an empty string.
        if (getCachedValue().isEmpty()) {
            saveValue(queryComponentId())
        }
        callback(getCachedValue())
    }

     fun removeListener(callback: (String) -> Unit) {
        listeners.remove(callback)
    }

    fun navigateToRoute() {
        // Navigation happens only for a nonempty sourceId, which is passed as the last string
        // extra.
        if (sourceId.isNotEmpty()) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceId)
                .navigation()
        }
    }
}
