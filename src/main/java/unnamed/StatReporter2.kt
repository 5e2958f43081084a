/*
 * Sends a status code through StatisticNetModel only when it is above a threshold kept in MMKV,
 * and saves each successfully sent status as the new threshold. loadThreshold reads storage into
 * cachedThreshold, and saveThreshold updates the cache and storage together, so a status is sent
 * again only after a higher one has not succeeded.
 */
package unnamed

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 请求状态阈值设置类
 * */
object StatReporter2 {
    @JvmField
    val LOG_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val THRESHOLD_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    const val STATUS_NONE = -1
    const val STATUS_FAILED = -2
    const val STATUS_ABORTED = -3
    const val STATUS_UNKNOWN = -4
    /**
     * -5 marks "not yet read from storage"; it is below every STATUS_ constant, so even
     * STATUS_UNKNOWN (-4) passes the check before anything is saved.
     */
    private var cachedThreshold: Int = STATUS_UNKNOWN - 1 // -5
    
    private fun onReportSuccess(status: Int, data: JSONObject?) {
        val threshold = status
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + threshold
        // After report(3) succeeds, report(3) and report(2) are skipped, but report(4) is still
        // sent.
        saveThreshold(threshold)
    }

    /**
     * The threshold is left unchanged, so the same status can be sent again later.
     */
    private fun onReportError(requestStatus: Int, error: VolleyError?) {
        val status = requestStatus
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status
    }

    private fun loadThreshold(): Int {
        if (cachedThreshold == STATUS_UNKNOWN - 1) {
            val sp = MMKV.defaultMMKV()
            // With no stored entry or no MMKV instance the cache stays -5, and storage is read
            // again on the next call.
            cachedThreshold = sp?.getInt(THRESHOLD_KEY, STATUS_UNKNOWN - 1) ?: (STATUS_UNKNOWN - 1)
        }
        return cachedThreshold
    }
    
    private fun saveThreshold(threshold: Int) {
        // The cache is set first, so later checks in this process see the new value even when MMKV
        // is unavailable.
        cachedThreshold = threshold
        val sp = MMKV.defaultMMKV()
        sp?.putInt(THRESHOLD_KEY, threshold)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + threshold
    }

    fun report(status: Int) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + status + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadThreshold()
        // 仅当状态高于已保存的阈值时才上报
        if (status > loadThreshold()) {
            val callback = Response.Listener<JSONObject> { response -> onReportSuccess(status, response) }
            val errorListener = Response.ErrorListener { error -> onReportError(status, error) }
            // Exceptions are caught so report never throws, and the threshold stays unchanged.
            try {
                StatisticNetModel.Companion.getInstance().uploadStatus(
                    status,
                    callback,
                    errorListener
                )
            } catch (e: Exception) {
                e.stackTrace
                val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
