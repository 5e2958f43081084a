/*
 * The main business module's contract for other modules, which never see its implementation class.
 * They reach it through get, which asks ComponentManager for the service by interface, by the PATH
 * route and by a fully qualified class name. Most members are hooks named after the main
 * activity's lifecycle or the app's foreground state. SensorMainBusinessService supplies the
 * foreground and ad state behind some of them.
 */
package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.AdComponent
import unnamed.BusinessConfig
import unnamed.BusinessListener
import unnamed.ComponentCallbackHolder
import unnamed.PageRoute
import unnamed.PendingAction
import unnamed.ResultCallback3

/**
 * The app's main business: the hooks the main activity and the app's lifecycle call, and the main fragment it hosts.
 * An ARouter provider (its implementation is routed at [PATH]).
 */
interface IMainBusinessService : IProvider {

    companion object {
        /**
         * get passes this same constant, so changing it changes where the service is looked up.
         */
        const val PATH = "/main_business/service/main"

        /** The app's main business service, as the service locator hands it out. */
        @JvmStatic
        fun get(): IMainBusinessService = ComponentManager.getInstance().getService(
            IMainBusinessService::class.java, PATH, "com.syvetor.drama.router.DramaMainBusinessService"
        )
    }

    /** Hears the main fragment once it is built. */
    fun interface FragmentCallback {
        /**
         * Always receives a non-null LayoutBaseFragment; loadMainFragment takes a FragmentCallback
         * as its nullable schemeCallback.
         */
        fun onFragmentReady(fragment: LayoutBaseFragment)
    }

    /**
     * Redeclares ARouter's IProvider.init and keeps its nullable Context.
     */
    override fun init(context: Context?)
    fun getDebugModel(): DebugModel?
    fun initReader()
    fun isSpecialChannel(): Boolean
    fun parseUserGroupConfig(configJson: JSONObject?)
    fun parsePageConfig(pageSwitchConfig: JSONObject?)
    fun getExitCallback(): PendingAction?
    fun isGuideEnabled(): Boolean
    fun runWithCheck(activity: Activity, runnable: Runnable)
    fun interceptBack(): Boolean
    fun applyTransparentStatusBar(activity: Activity)
    fun applyFullScreenStyle(activity: Activity)
    /**
     * Three possible answers: null is an outcome of its own besides true and false, so compare
     * with == true rather than unboxing.
     */
    fun getOptionalFlag(): Boolean?
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun checkPermission(callBack: ComponentCallbackHolder?)
    /**
     * Also three-valued, like getOptionalFlag, so null must be handled apart from false.
     */
    fun isDeviceMatched(): Boolean?
    fun parseFeatureSwitch(serverResponse: JSONObject?)
    fun getResultCallback(): ResultCallback3<Boolean>?
    fun isTestDeviceMode(): Boolean
    /**
     * All three arguments are nullable. The built fragment comes back through schemeCallback,
     * whereas createFragment returns its fragment directly.
     */
    fun loadMainFragment(activityContext: Activity?, callback: PageRoute?, schemeCallback: FragmentCallback?)
    fun setMainDeeplink(isMainDeeplink: Boolean)
    fun isSplashEnabled(): Boolean
    fun createFragment(callback: PageRoute?): LayoutBaseFragment?
    fun onMainActivityNewIntent(daze: Activity?, r: Intent?)
    fun onMainActivityResume(daze: Activity?)
    fun needPrivacyCheck(from: String?): Boolean
    fun getDebugTag(): String
    /**
     * SensorMainBusinessService sets its isForeground flag here and clears it in onAppBackground.
     */
    fun onAppForeground()
    fun isShortcutEnabled(): Boolean
    fun onMainActivityCreate(daze: Activity?, inState: Bundle?)
    /**
     * SensorMainBusinessService ignores adId and only raises its isAdShowing flag. The flag stays
     * true until onAdClosed runs, whichever ad that call names.
     */
    fun onAdShown(adId: AdComponent?)
    fun onAdClosed(adId: AdComponent?)
    fun onMainActivityReady(daze: Activity?)
    fun onMainActivityDestroy(daze: Activity?)
    fun showPrivacyDialog(daze: Activity?, onAcceptRunnable: Runnable?, sourceCancelRunnable: Runnable?)
    fun resetTracker()
    fun getBusinessConfig(): BusinessConfig?
    fun onServiceStart()
    fun onAppBackground()
    fun isExtraModeEnabled(): Boolean
    fun onTabActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun setListener(listener: BusinessListener?)
    fun isTeenModeEnabled(): Boolean
    fun isMainServiceEnabled(): Boolean
}
