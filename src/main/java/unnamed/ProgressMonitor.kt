/*
 * Loads one ad through AdLoader2 and hands its eCPM to a single listener as a Double. This works
 * whether the listener is set before or after the value arrives. When DebugFlags reports debug
 * mode, a non-empty DramaDebug eCPM replaces the ad's value. hasPermission accepts a code that
 * passes any of seven UserUtil checks.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

class ProgressMonitor private constructor() {

    object Holder {
        val instance = ProgressMonitor()
    }

    companion object {
        val instance: ProgressMonitor = Holder.instance
    }


    fun hasPermission(code: Int): Boolean {
        return UserUtil.isCode4(code) ||
                UserUtil.isCode9(code) ||
                UserUtil.isCode13(code) ||
                UserUtil.isCode11(code) ||
                UserUtil.isCode12(code) ||
                UserUtil.isCode10(code) ||
                UserUtil.isCode14(code)
    }

    private var task: AdLoader2? = null
    private var listener: ((Double) -> Unit)? = null
    private var progress: Double = 0.0
    private var hasProgress = AtomicBoolean(false)
    private val lock = Any()

    fun start(context: Context, adUnitId: String) {
        val builder = AdRequestBuilder()
        builder.setContext(context)
        builder.setAdUnitId(adUnitId)
        task = AdLoader2(builder)
        task!!.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if(DebugFlags.isDebug()) {
                    val ecpmValue = DramaDebug.getEcpm()
                    if (ecpmValue.isNotEmpty()) {
                        updateProgress(ecpmValue.toDouble())
                        // 日志文本，仅构建不输出
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmValue.toDouble()
                        return
                    }
                }
                // Falls back to 0.0 when the loader, its ad info or the eCPM is null.
                updateProgress(task?.getAdInfo()?.getEcpm()?:0.0)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress
            }

            override fun onAdFailed(message: String?) {
                super.onAdFailed(message)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val logText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message
                // A failed load still reports 0.0, so a waiting listener always gets a value.
                updateProgress(0.0)
            }
        })
        task!!.loadAdWithTimeout(20_000)
    }

    fun setProgressListener(receive: (Double) -> Unit) {
        synchronized(lock) {
            // A listener that arrives after a value is called at once and is not stored. Because
            // this runs under the same lock as updateProgress, no update is missed.
            if (hasProgress.get()) {
                receive(progress)
            } else {
                listener = receive
            }
        }
    }

    fun updateProgress(num: Double) {
        synchronized(lock) {
            progress = num
            hasProgress.set(true)
            // The listener runs while lock is held, and a stored listener is called again on every
            // later update.
            listener?.invoke(progress)
        }
    }

}
