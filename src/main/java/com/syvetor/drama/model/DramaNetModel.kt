/*
 * Builds JSON requests for a drama module and sends them through one lazily created shared
 * instance. Each public method builds a url with DeviceInfoCollector.buildRawSignature, starts
 * from buildBaseParams(context), adds its own fields, wraps the result with wrapJsonResult and
 * hands it to dispatchRequest, which picks a sender from the url. Some methods put their fields
 * into a separate content object. Only the buildSign output of that object is sent, together with
 * the timestamp used to produce it. fetchByType and fetchById take no listeners and route results
 * to the companion's private handlers.
 */
package com.syvetor.drama.model

import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppUtils3
import unnamed.BaseRequest3

/**
 * Constructed with the context from AppUtils3.getAppContext(). The context and getServicePath()
 * used by the request methods come from BaseRequest3.
 */
class DramaNetModel : BaseRequest3(AppUtils3.getAppContext()) {

    companion object {

        /**
         * Kotlin's default lazy mode is synchronized, so the first access from any thread creates
         * the single instance and later accesses reuse it.
         */
        private val instanceHolder = lazy { DramaNetModel() }
        
        /**
         * Renaming the JVM getter avoids a signature clash: the property would otherwise compile
         * to getInstance(), which the function below already declares.
         */
        @get:JvmName("instanceValue")
        val instance: DramaNetModel
            get() = instanceHolder.value
        
        /**
         * Both accessor functions return the same lazily created object as the property.
         */
        fun getDramaNetModel(): DramaNetModel = instance

        fun getInstance(): DramaNetModel = instance
        
        private fun handleResponse(result: JSONObject) {
        }

        private fun handleError(error: VolleyError) {
        }

        private fun handleResponseSilently(result: JSONObject) {
        }

        private fun handleErrorSilently(error: VolleyError) {
        }
    }

    // Encrypts the content with the user's key and the timestamp; empty when there is no key or encryption fails.
    private fun buildSign(content: String, timestamp: Long): String {
        // Callers pass JSONObject.toString(), which yields at least "{}", so this early return
        // only matters for other callers.
        if (android.text.TextUtils.isEmpty(content)) return ""
        // The key comes from the user info of the component provider registered with
        // ComponentManager, read fresh on every call.
        val provider = ComponentManager.getInstance().provider
        val userInfo = provider.userInfo
        var signed = ""
        // TextUtils.isEmpty treats null and "" alike, so a missing key skips encryption and the
        // result stays "".
        if (!android.text.TextUtils.isEmpty(userInfo.key)) {
            try {
                // The timestamp goes in as its decimal string, for example 1234L becomes "1234".
                // The receiver needs the same number, and callers send it in a separate field.
                signed = unnamed.AesCrypto.encrypt(content, userInfo.key, timestamp.toString())
            } catch (e: Exception) {}
        }
        // Callers still send the request when this is "", with that value in the sign field.
        return signed
    }

    override fun getModuleName(): String {
        // The module name is produced by StringDecoder on every call rather than stored.
        return unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * score has a default but the listeners after it do not, so a caller that omits score must
     * pass the listeners as named arguments.
     */
    fun requestWithScore(
        score: Double? = null,
        successListener: com.android.volley.Response.Listener<JSONObject>,
        errorListener: com.android.volley.Response.ErrorListener
    ) {
        // The debug flag is read twice, once for the identifier and once for the url build, so
        // both normally see the same setting.
        val identifier = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val content = org.json.JSONObject()
        // This field is always 1 for this request, whatever the score.
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        // Only a null score is left out. Any non-null score, including 0.0, is added, unlike
        // submitWithFlag, which drops values that are not positive.
        score?.let { content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
        val jsonParams = unnamed.DeviceInfoCollector.buildBaseParams(context)
        // A single clock read feeds both the sign and the time field, so the two always match.
        // Reading the clock twice could make them differ.
        val now = System.currentTimeMillis()
        // The content object itself is never put into the params; only its encrypted form from
        // buildSign travels.
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSign(content.toString(), now))
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        // Wrapping is the last step, so every field must already be in jsonParams before this
        // call.
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(jsonParams, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(identifier, request, successListener, errorListener)
    }

    // Chooses the sending path by what the url contains.
    private fun dispatchRequest(
        url: String,
        params: JSONObject,
        successListener: com.android.volley.Response.Listener<JSONObject>,
        errorListener: com.android.volley.Response.ErrorListener
    ) {
        // Conditions are checked in order and the first substring match decides. A url matching
        // either decoded substring goes to RequestDispatcher.
        if (url.contains(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            unnamed.RequestDispatcher.dispatch(url, params, successListener, errorListener)
        } else if (url.contains(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            unnamed.RequestDispatcher.dispatch(url, params, successListener, errorListener)
        } else {
            // Any url matching neither substring is sent with HttpCallHelper.postEncrypted.
            unnamed.HttpCallHelper.postEncrypted(url, params, successListener, errorListener)
        }
    }

    fun sendEvent(
        itemId: Long,
        eventType: Int,
        subType: Int,
        msgId: String,
        payload: String,
        state: Int,
        successListener: com.android.volley.Response.Listener<JSONObject>,
        errorListener: com.android.volley.Response.ErrorListener
    ) {
        // The url uses getServicePath(), so its path depends on the base class, like
        // requestWithScore.
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            unnamed.DebugFlags.isDebugEnabled()
        )
        // All six arguments go into the content that gets encrypted. None of them appears in plain
        // form in the params.
        val content = JSONObject()
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), itemId)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), subType)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), msgId)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
        val jsonParams = unnamed.DeviceInfoCollector.buildBaseParams(context)
        // As in requestWithScore, one timestamp serves both the encryption and the time field.
        val now = System.currentTimeMillis()
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSign(content.toString(), now))
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        val result = unnamed.DeviceInfoCollector.wrapJsonResult(jsonParams, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, result, successListener, errorListener)
    }

    /**
     * Results go to handleResponseSilently and handleErrorSilently, so the caller gets no
     * callback.
     */
    fun fetchByType(value: Int) {
        // Both path parts come from StringDecoder instead of getServicePath(), so this url does
        // not follow the base class's service path.
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        // value and the constant 2 are put straight into the params without any buildSign step.
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val result = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, result, { data -> handleResponseSilently(data) }, { error -> handleErrorSilently(error) })
    }

    /**
     * The array is placed under one key of the base params as given. An empty array is still sent.
     */
    fun uploadArray(jsonArray: JSONArray, successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        // No content object or timestamp is added here, so this request carries no sign field.
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, request, successListener, errorListener)
    }

    /**
     * The list becomes a JSONArray of its strings. An empty list is sent as an empty array rather
     * than skipped.
     */
    fun uploadStrings(
        data: List<String>,
        successListener: com.android.volley.Response.Listener<JSONObject>,
        errorListener: com.android.volley.Response.ErrorListener
    ) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        val jsonArray = JSONArray(data)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, request, successListener, errorListener)
    }

    /**
     * The content holds only the constant 2, yet it still goes through buildSign with a fresh
     * timestamp.
     */
    fun fetchTypeTwo(successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val content = JSONObject()
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val jsonParams = unnamed.DeviceInfoCollector.buildBaseParams(context)
        val now = System.currentTimeMillis()
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSign(content.toString(), now))
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(jsonParams, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, request, successListener, errorListener)
    }

    /**
     * Unlike fetchTypeTwo, the constant 7 is sent in plain params and nothing is encrypted.
     */
    fun fetchTypeSeven(successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, request, successListener, errorListener)
    }

    /**
     * Sends only the base params from buildBaseParams, wrapped, with no extra fields.
     */
    fun fetchBasic(successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.wrapJsonResult(unnamed.DeviceInfoCollector.buildBaseParams(context), unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, params, successListener, errorListener)
    }

    /**
     * The caller gets no callback; the outcome goes to the companion's handleResponse and
     * handleError.
     */
    fun fetchById(id: Int) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, request, { data -> handleResponse(data) }, { error -> handleError(error) })
    }

    /**
     * The request's fields are encrypted into the sign field. They are not sent in plain params.
     */
    fun submitRecord(request: unnamed.MovieTicketRequest, successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val content = JSONObject()
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.sourceType)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.dramaId)
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.episodeIndex)
        // taskTypeId and playDuration are sent only together. If taskTypeId is empty or
        // playDuration is null, both are left out.
        if (!android.text.TextUtils.isEmpty(request.taskTypeId) && request.playDuration != null) {
            content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.taskTypeId)
            // The !! is reached only after this branch's null check on playDuration. The value is
            // sent as an Int via toInt().
            content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.playDuration!!.toInt())
        }
        // remark is added only when it is neither null nor "".
        if (!android.text.TextUtils.isEmpty(request.remark)) {
            content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.remark)
        }
        // episodeCount is always added, after the optional fields.
        content.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), request.episodeCount)
        val jsonParams = unnamed.DeviceInfoCollector.buildBaseParams(context)
        // As in the other signed methods, one timestamp serves both the encryption and the time
        // field.
        val now = System.currentTimeMillis()
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), buildSign(content.toString(), now))
        jsonParams.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), now)
        val result = unnamed.DeviceInfoCollector.wrapJsonResult(jsonParams, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, result, successListener, errorListener)
    }

    fun submitWithFlag(flag: Boolean, successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getServicePath(),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        // Any exception while reading or converting the stored score falls back to 0.0, which
        // leaves the score out below.
        val userInfo = try {
            unnamed.UserSettings.getInstance().getScoreValue().toDouble()
        } catch (e: Exception) {
            0.0
        }
        // Only positive scores are sent. For example, 3.5 is added, while 0.0 or -1.5 is omitted.
        if (userInfo > 0) {
            params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), userInfo)
        }
        // The Boolean goes over the wire as 1 for true and 0 for false.
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (flag) 1 else 0)
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        val contentStr = unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dispatchRequest(url, request, successListener, errorListener)
    }

    /**
     * Every field goes into plain params without buildSign, including a timestamp of its own.
     */
    fun reportStatistics(type: Int, subType: Int, state: Int, value: String?, successListener: com.android.volley.Response.Listener<JSONObject>, errorListener: com.android.volley.Response.ErrorListener) {
        val url = unnamed.DeviceInfoCollector.buildRawSignature(
            unnamed.DeviceInfoCollector.getIdentifier(unnamed.DebugFlags.isDebugEnabled()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.DebugFlags.isDebugEnabled()
        )
        val params = unnamed.DeviceInfoCollector.buildBaseParams(context)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), subType)
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
        // The current time is read at build time and sent as a plain field next to type, subType
        // and state.
        params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // value is added only when it is non-null and non-empty. For example, null or "" omits it,
        // while "x" is sent.
        if (!android.text.TextUtils.isEmpty(value)) {
            params.put(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        }
        val request = unnamed.DeviceInfoCollector.wrapJsonResult(params, unnamed.DebugFlags.isDebugEnabled())
        dispatchRequest(url, request, successListener, errorListener)
    }
}
