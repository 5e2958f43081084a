/*
 * Runs the drama home screen's data loading and its account-binding flow. Several loaders pass
 * DataCenter results straight to the view: history, user mode, balance, user level and the
 * heat-type list. requestUserBind checks storage permission, authorizes through the login service
 * and then binds the user. The bind step's first callback reloads the profile from the network,
 * stores it in the MMKV-backed store and passes it to handleUserBindInfo. The bindInfoRequested
 * flag is set there, and it makes later bind requests and repeat bind-info callbacks no-ops.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AnimationCallback
import unnamed.AppUtils3
import unnamed.AuthResult
import unnamed.BasePresenter
import unnamed.DramaHomeView
import unnamed.JsonMmkvStore
import unnamed.ProfileCallback
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.UserProfile

class DramaHomePresenter: BasePresenter {
    private var bindInfoRequested = false
    var view: DramaHomeView? = null
    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    fun requestUserBind() {
        // Once non-empty bind info has been delivered, the flag stays set, so this returns at once
        // until a profile without bind info clears it.
        if (bindInfoRequested) {
            return
        }

        val application = AppUtils3.getAppContext()
        // Without storage permission the user only sees a toast, and authorization is never
        // attempted.
        if (!AppUtils3.hasStoragePermission(application)) {
            ToastUtil.showToast(application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentManager.getInstance().loginService.authorize(application, object : AnimationCallback {
            override fun onSuccess(authResult: AuthResult?) {
                // If authorization succeeds but returns a null result, the user gets a toast and
                // no bind request is sent.
                if (null == authResult) {
                    ToastUtil.showToast(application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    startUserBindInfoRequest(this@DramaHomePresenter, application, authResult)
                }
            }

            override fun onCancel() {
                ToastUtil.showToast(application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onError(description: String?) {
                ToastUtil.showToast(application, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        })
    }
    private fun bindUserInfo(context: Context, authResult: AuthResult) {
        // The first callback reloads the profile without the cache. The second receives a
        // VolleyError and only shows a toast, which ends the flow.
        ComponentManager.getInstance().loginService.bindUserInfo(authResult, { onUserBindInfoError(this, it) }, {
            showVolleyErrorToast(context, it)
        })
    }
    fun loadDramaListHistory() {
        DataCenter.getInstance().requestDramaList {
            view?.dramaListHistoryCallback(it)
        }
    }

    fun loadUserMode() {
        DataCenter.getInstance().getUserMode {
            view?.userModeCallback(it)
        }
    }

    fun loadUserInfo(cache: Boolean) {
        // The network is skipped only when the stored string is non-empty and parses to a non-null
        // UserProfile; any other case falls through to fetchUserProfile.
        if (cache) {
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val result = JsonMmkvStore.loadFromMmkv(json)
            if (!TextUtils.isEmpty(result)) {
                val info = JSON.parseObject(result, UserProfile::class.java)
                if (info != null) {
                    handleUserBindInfo(info)
                    return
                }
            }
        }

        ComponentManager.getInstance().loginService.fetchUserProfile(object : ProfileCallback {
            override fun onLoaded(profile: UserProfile?) {
                // A null profile ends the flow silently: nothing is stored and the view gets no
                // callback.
                val info: UserProfile = profile ?: return

                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The profile is serialized with fastjson and then re-wrapped as an org.json
                // object, so the store receives it as a nested object next to the other entry.
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(info)))
                JsonMmkvStore.saveToMmkv(json)

                onUserBindInfoReceived(this@DramaHomePresenter, info)
            }

            override fun onError(description: String?) {
                // Profile errors are ignored, and the view receives no bind-info callback.
                return
            }
        }, cache)
    }

    fun loadBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode {
            val dataCenter = DataCenter.getInstance()
            // The level is fetched only when the user mode carries the version tag; otherwise this
            // call produces no callback.
            if (dataCenter.containsVersionTag(it)) {
                dataCenter.fetchUserExpAndLevel(userLevelRefreshCallback(this))
            }
        }
    }

    fun loadAllDramaListByHeatType() {
        DataCenter.getInstance().requestByHeatType {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }

    companion object {
        private fun showVolleyErrorToast(context: Context, error: VolleyError?) {
            ToastUtil.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun startUserBindInfoRequest(presenter: DramaHomePresenter, context: Context, authResult: AuthResult) {
            presenter.bindUserInfo(context, authResult)
        }

        private fun onUserBindInfoError(presenter: DramaHomePresenter, result: JSONObject?) {
            presenter.loadUserInfo(false)
        }

        private fun onUserBindInfoReceived(presenter: DramaHomePresenter, info: UserProfile) {
            presenter.handleUserBindInfo(info)
        }

        // the refreshed level goes to the home screen's level badge
        private fun userLevelRefreshCallback(presenter: DramaHomePresenter): (Long, Int) -> Unit = { _, level ->
            presenter.view?.userLevelCallback(level)
        }
    }
    private fun handleUserBindInfo(info: UserProfile) {
        // Profiles A (bound), B (bound), C (unbound) and D (bound) give callbacks for A, C (empty
        // string) and D. B is suppressed because the flag is still set from A. C clears the flag
        // again, which lets D through.
        if (info.bindInfo.isNullOrEmpty()) {
            if (bindInfoRequested) {
                bindInfoRequested = false
            }
            view?.userBindInfoCallback("")
        } else {
            if (!bindInfoRequested) {
                bindInfoRequested = true
                val bindinfoDetail = info.bindInfoDetail
                // bindInfoDetail is preferred, and fallbackBindInfo is sent only when the detail
                // is null or empty.
                if (!TextUtils.isEmpty(bindinfoDetail)) {
                    view?.userBindInfoCallback(bindinfoDetail)
                } else {
                    view?.userBindInfoCallback(info.fallbackBindInfo)
                }
            }
        }
    }
}
