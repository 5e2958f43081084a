/*
 * A single lazily created instance serves every caller. uploadStatus builds a new request on each
 * call and sends it immediately, and the two listeners receive its result.
 */
package com.syvetor.basis.statistics

import android.content.Context
import com.android.volley.Response
import org.json.JSONObject
import unnamed.AppUtils3
import unnamed.BaseApiClient
import unnamed.JsonApiClient

/** The statistics server's client: uploads the app's request status (see StatReporter2) as a JSON POST. */
class StatisticNetModel private constructor(context: Context) : BaseApiClient(context) {

    override fun getFunName(): String = FUN_NAME

    fun uploadStatus(status: Int, callback: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // The URL comes from BaseApiClient.getUrl with STATUS_PATH. The body has one field, for
        // example {"status":2} for status 2.
        JsonApiClient.newBuilder(mContext)
            .setUrl(getUrl(STATUS_PATH))
            .setBody(JSONObject().put("status", status))
            .setSuccessCallback(callback)
            .setErrorListener(errorListener)
            .setMethod(1)
            .build()
            .send()
    }

    companion object {
        private const val FUN_NAME = "statistics"
        private const val STATUS_PATH = "/api/status/upload"

        /**
         * Kotlin's lazy is synchronized by default, so even with several threads the first
         * getInstance creates the instance only once.
         */
        private val shared: StatisticNetModel by lazy { StatisticNetModel(AppUtils3.getAppContext()) }

        @JvmStatic
        fun getInstance(): StatisticNetModel = shared
    }
}
