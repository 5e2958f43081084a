/*
 * Supplies the user profile and runs the login flow through one lazily created shared instance. In
 * normal mode, fetchUserInfo first looks the profile up in a JSON store backed by MMKV and returns
 * the parsed copy without contacting the login service. Otherwise, or when the stored value is
 * empty, it asks the login service, writes the returned profile back to the store, then hands it
 * to the callback. login checks storage permission, authorizes, binds the auth result, then calls
 * fetchUserInfo with normal mode off so the freshly bound profile comes from the service and
 * replaces the stored one.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AnimationCallback
import unnamed.AppUtils3
import unnamed.AuthResult
import unnamed.JsonMmkvStore
import unnamed.ProfileCallback
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.UserProfile

class UserCenter {

    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2

        private const val HALF_MINUTE_MS = 30000L
        /**
         * 60 * 1000 * 10 = 600000 ms, that is ten minutes.
         */
        private const val CACHE_EXPIRE_MS = 60 * 1000 * 10L
        private const val MAX_TIME_MS = Long.MAX_VALUE
        private const val MIN_TIME_MS = Long.MIN_VALUE

        private val dataKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so the instance is created once, on first access,
         * even across threads.
         */
        private val dataCenter: Lazy<UserCenter> = lazy { UserCenter() }

        fun getInstance() = loadInstance()

        /**
         * Without the JvmName the property getter would compile to getInstance() and clash with
         * the function above; Java callers see instanceValue() instead.
         */
        @get:JvmName("instanceValue")
        val instance: UserCenter
            get() = loadInstance()

        private fun loadInstance() = dataCenter.value
    }

    fun fetchUserInfo(isNormalMode: Boolean, callback: ((UserProfile?) -> Unit)?) {
        if (isNormalMode) {
            val jsonObject = JSONObject()
            jsonObject.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // TextUtils.isEmpty treats both null and "" as a miss, which falls through to the
            // service call below.
            val userInfoData = JsonMmkvStore.loadFromMmkv(jsonObject)
            if (!TextUtils.isEmpty(userInfoData)) {
                val dataBean = JSON.parseObject(userInfoData, UserProfile::class.java)
                callback?.invoke(dataBean)
                // Returning here skips the service, so a hit neither refreshes nor rewrites the
                // stored profile.
                return
            }
        }
        ComponentManager.getInstance().loginService
            .fetchUserProfile(object : ProfileCallback {
                override fun onError(errorMessage: String?) {}

                override fun onSuccess(dataBean: UserProfile?) {
                    // A null profile is neither stored nor passed on, so the callback is not
                    // invoked in that case.
                    if (dataBean == null) {
                        return
                    }
                    val saveObject = JSONObject()
                    saveObject.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // The profile is serialized with fastjson and re-parsed into an org.json
                    // object so it nests as an object inside the saved JSON rather than as a
                    // quoted string.
                    saveObject.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        JSONObject(JSON.toJSONString(dataBean))
                    )
                    JsonMmkvStore.saveToMmkv(saveObject)
                    // Saving happens before the callback, so a normal-mode call made from inside
                    // the callback already finds this profile.
                    callback?.invoke(dataBean)
                }
            }, isNormalMode)
    }

    fun login(callback: ((UserProfile?) -> Unit)?) {
        // Without storage permission only a toast is shown and the callback is never invoked.
        if (!AppUtils3.hasStoragePermission(AppUtils3.getAppContext())) {
            ToastUtil.showToast(
                AppUtils3.getAppContext(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        ComponentManager.getInstance().loginService.authorize(AppUtils3.getAppContext(), object : AnimationCallback {
            override fun onError(errorMessage: String?) {
                ToastUtil.showToast(
                    AppUtils3.getAppContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Error and cancel both end with a null profile for the caller.
                callback?.invoke(null)
            }

            override fun onCancel() {
                ToastUtil.showToast(
                    AppUtils3.getAppContext(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                callback?.invoke(null)
            }

            override fun onSuccess(dataBean: AuthResult?) {
                if (dataBean == null){
                    ToastUtil.showToast(
                        AppUtils3.getAppContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    return
                }
                // On a successful bind the profile is fetched with normal mode off, bypassing the
                // stored copy; on a failed bind only a toast is shown and the callback is not
                // invoked.
                ComponentManager.getInstance().loginService.bindUserInfo(dataBean, {
                    fetchUserInfo(false, callback)
                }, {
                    ToastUtil.showToast(
                        AppUtils3.getAppContext(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                })
            }
        })
    }
}
