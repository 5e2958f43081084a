/*
 * Acts as the drama module's main-business service, reached through the ARouter path below, and
 * answers the host's questions about channels, devices, feature switches and which main fragment
 * to show. It also reacts to app and main-activity lifecycle calls. Foreground and background
 * calls share the notification handler and the isExiting flag. The foreground call stores a
 * last-seen time, and the background call compares against it when deciding whether to open the
 * inner buy page. A pending back jump set by interceptBack holds off that page until its exit
 * callback runs.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.app.IAppProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.notification.NotificationPolytechnicActivity
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.talratra.guang.debugtools.model.DebugModel

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.ConfigKeys
import unnamed.DateUtils2
import unnamed.MainThreadRunner
import unnamed.ReaderSettings
import unnamed.StringDecoder
import unnamed.UserSettings
import unnamed.MmkvPrefs
import unnamed.ChannelStore
import unnamed.SensorsTracker3
import unnamed.DebugChecker
import unnamed.AppUtils3
import unnamed.WindowUtils
import unnamed.HomeRefreshEvent
import unnamed.ResultCallback3
import unnamed.AdComponent
import unnamed.ComponentCallbackHolder
import unnamed.PendingAction
import unnamed.PageRoute
import unnamed.BusinessListener
import unnamed.BusinessConfig
import unnamed.ModeStore
import unnamed.EpisodeSwitchEvent
import unnamed.ModuleManager
import unnamed.UserService

@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService(), IAppProvider {

    /**
     * Built lazily by interceptBack and handed out through getExitCallback. Running it clears
     * isPendingJump, drops itself and retries the inner buy jump, so a later interceptBack builds
     * a new one.
     */
    private var pendingCallback: PendingAction? = null
    /**
     * Main-looper handler used only for the 5-second notification timeout. Both onAppForeground
     * and onAppBackground clear everything queued on it with removeCallbacksAndMessages(null).
     */
    private val openNotificationNotifyMaxHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * While true, jumpToDramaInnerBuyActivity returns at once. It is set by interceptBack and
     * cleared only by the exit callback.
     */
    private var isPendingJump: Boolean = false
    /**
     * Set by onAppBackground and cleared by onAppForeground. onNotifyTimeout checks it so a
     * timeout that still fires after going to the background does nothing.
     */
    private var isExiting = false
    /**
     * Extra read from the main activity's intent in onMainActivityNewIntent and posted as a sticky
     * HomeRefreshEvent on the next resume.
     */
    private var intentExtraData: String? = null
    /**
     * Ensures the extra is posted at most once per new intent. It starts false, so the very first
     * resume also posts if an extra is already set.
     */
    private var stickyPosted = false
    // the server's feature switch as parseFeatureSwitch read it; null until the server sent one
    private var featureSwitch: Boolean? = null

    companion object {
        private val decodedTag: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        /**
         * Runs 5 s after a foreground call in which UserSettings reported isNotAccepted, and
         * starts the notification manager's data-center observation unless the app has gone to the
         * background meanwhile.
         */
        private fun onNotifyTimeout(service: DramaMainBusinessService) {
            if (service.isExiting) return
            DramaNotificationManagement.getInstance().observeDataCenterC()
        }

        /**
         * Body of the exit callback. The flag is cleared before the jump, because the jump returns
         * at once while isPendingJump is true.
         */
        private fun resetPendingJump(service: DramaMainBusinessService) {
            service.isPendingJump = false
            service.pendingCallback = null
            service.jumpToDramaInnerBuyActivity()
        }

        private fun navigateToMain() {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withTransition(0, 0).navigation()
        }

        /**
         * The event is sticky, so an EventBus subscriber that registers later still receives it.
         * Nothing is posted when no extra was read.
         */
        private fun postStickyExtra(service: DramaMainBusinessService) {
            val data = service.intentExtraData
            if (data != null) {
                EventBus.getDefault().postSticky(HomeRefreshEvent(data))
            }
        }
    }

    override fun init(context: Context?) {
    }

    override fun getDebugModel(): DebugModel? = DramaDebug.buildDebugModel()

    /**
     * Configures the reader settings through the builder, then calls initialize. The builder's
     * result is not kept.
     */
    override fun initReader() {
        val app = AppUtils3.getAppContext()
        ReaderSettings.Builder(app)
            .setTertiaryUrl(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .build()
        ReaderSettings.initialize()
    }


    /**
     * True only when the app's channel equals one of five decoded channel names; any other
     * channel, including an unmatched one, gives false.
     */
    override fun isSpecialChannel(): Boolean {
        return when (ChannelStore.getChannel(AppUtils3.getAppContext())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> true

            else -> false
        }
    }

    /**
     * A null config, or one without the decoded nested object, leaves the cached group data
     * untouched. Once the nested object is present, every field is overwritten, and a missing key
     * stores the empty default, so older values are not kept.
     */
    override fun parseUserGroupConfig(configJson: JSONObject?) {
        configJson?.let { json ->
            json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { drama ->
                val manager = UserGroupTestManager.getInstance()
                manager.setCachedGroupId(drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                manager.setCachedGroupName(drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                manager.setCachedGroupKey(drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                manager.cachedTestIdA = drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                manager.cachedTestIdB = drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                manager.cachedTestIdC = drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                manager.cachedTestIdD = drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                manager.cachedTestIdE = drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                manager.setCachedTestIdF(drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                manager.cachedTestIdG = drama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    override fun parsePageConfig(pageSwitchConfig: JSONObject?) {
    }

    override fun getExitCallback(): PendingAction? = pendingCallback

    override fun isGuideEnabled(): Boolean = false

    /**
     * Runs the runnable immediately on the calling thread without any check.
     */
    override fun runWithCheck(activity: Activity, runnable: Runnable) {
        runnable.run()
    }

    /**
     * Always consumes the back press and opens the main route 100 ms later. The exit callback is
     * created only once per pending jump, so repeated back presses reuse it. Setting isPendingJump
     * here blocks the inner buy jump from onAppBackground until the callback runs.
     */
    override fun interceptBack(): Boolean {
        if (pendingCallback == null) {
            val service = this
            pendingCallback = PendingAction { resetPendingJump(service) }
        }
        MainThreadRunner.postDelayed({ navigateToMain() }, 100L)
        isPendingJump = true
        return true
    }

    override fun applyTransparentStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun applyFullScreenStyle(activity: Activity) {
        WindowUtils.applyFullscreenFlags(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun getOptionalFlag(): Boolean? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * When permission is needed, onRequestStart fires before the request and the result goes
     * through the wrapper callback. Otherwise onGranted fires at once. A null callBack is allowed
     * in both branches.
     */
    override fun checkPermission(callBack: ComponentCallbackHolder?) {
        if (DramaCheckPermissionActivity.needRequestPermission(AppUtils3.getAppContext())) {
            callBack?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(DramaMainBusinessServicePermissionCallback(callBack))
        } else {
            callBack?.onGranted()
        }
    }

    /**
     * Never returns false, only true or null. Any product id other than 274 or 275 gives null.
     */
    override fun isDeviceMatched(): Boolean? {
        // Device checks only exist for product ids 274 and 275
        val productId = ConfigKeys.PRODUCT_ID
        if (productId == 274) {
            // For product 274, true needs both the config string match and a legacy-family device.
            if (ConfigKeys.CONFIG_STRING_42 == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                && DebugChecker.matchesLegacyFamily(AppUtils3.getAppContext())
            ) return true
            return null
        }
        if (productId != 275) return null
        // Only the first decoded config case also accepts a default-type device. In the other two
        // cases only a legacy-family device counts, and an unmatched config string falls through
        // to null.
        when (ConfigKeys.CONFIG_STRING_42) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                if (DebugChecker.matchesLegacyFamily(AppUtils3.getAppContext())) return true
                if (DebugChecker.matchesDefaultType(AppUtils3.getAppContext())) return true
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                if (DebugChecker.matchesLegacyFamily(AppUtils3.getAppContext())) return true
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                if (DebugChecker.matchesLegacyFamily(AppUtils3.getAppContext())) return true
            }
        }
        return null
    }

    override fun parseFeatureSwitch(serverResponse: JSONObject?) {
        serverResponse?.let { json ->
            json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                val manager = UserGroupTestManager.getInstance()
                // A missing switch key defaults to true, so a nested object without it enables the
                // feature.
                manager.enabled = (it.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
                // Keeps the parsed value so getFeatureSwitch returns it; it stays null while no
                // nested object has arrived.
                featureSwitch = manager.enabled
                // The mode depends on privacy first. Without acceptance a third mode is set no
                // matter what the switch says. With acceptance, isEnabledValue picks between the
                // other two.
                if (UserSettings.getInstance().isPrivacyAccepted()) {
                    if (manager.isEnabledValue()) {
                        ModeStore.setMode(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        ModeStore.setMode(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    ModeStore.setMode(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    override fun getResultCallback(): ResultCallback3<Boolean>? = null

    /**
     * True only for a device DebugChecker reports as trusted whose config string also equals the
     * decoded value.
     */
    override fun isTestDeviceMode(): Boolean {
        return DebugChecker.isTrustedDevice(AppUtils3.getAppContext()) && ConfigKeys.CONFIG_STRING_42 == StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * With privacy accepted, the route callback's path decides the fragment. Without it, its url
     * does. A null callback, or a route result that is not a LayoutBaseFragment, delivers nothing.
     */
    override fun loadMainFragment(activityContext: Activity?, callback: PageRoute?, schemeCallback: IMainBusinessService.FragmentCallback?) {
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            if (callback != null) {
                val params = callback.path
                if (params != null) {
                    // A path containing the decoded marker is first routed with the path as a
                    // string extra. If that does not yield a LayoutBaseFragment, it falls through
                    // to the default route below.
                    if (params.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                        val schemeFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params).navigation()
                        if (schemeFragment is LayoutBaseFragment) {
                            schemeCallback?.onFragmentReady(schemeFragment)
                            return
                        }
                    }
                }
                val defaultFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                if (defaultFragment is LayoutBaseFragment) {
                    schemeCallback?.onFragmentReady(defaultFragment)
                    return
                }
            }
        } else if (callback != null) {
            val rawUrl = callback.url
            if (rawUrl != null) {
                // A url containing either decoded marker is routed through the fixed route with
                // the url as an extra. Any other url is parsed and routed to directly.
                val intentMode = rawUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false) || rawUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                if (intentMode) {
                    val launchedFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), callback.url).navigation()
                    if (launchedFragment is LayoutBaseFragment) {
                        schemeCallback?.onFragmentReady(launchedFragment)
                    }
                } else {
                    val resolvedFragment = ARouter.getInstance().build(Uri.parse(callback.url)).navigation()
                    if (resolvedFragment is LayoutBaseFragment) {
                        schemeCallback?.onFragmentReady(resolvedFragment)
                    }
                }
            }
        }
    }

    override fun setMainDeeplink(isMainDeeplink: Boolean) {
    }

    override fun isSplashEnabled(): Boolean = false

    override fun createFragment(callback: PageRoute?): LayoutBaseFragment? = null

    override fun onMainActivityNewIntent(daze: Activity?, r: Intent?) {
        // Clears stickyPosted so the next resume posts this intent's extra. The extra is read from
        // the activity's current intent rather than the r parameter.
        stickyPosted = false
        intentExtraData = daze?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainActivityResume(daze: Activity?) {
        if (!stickyPosted) {
            val service = this
            // Posting to the main looper defers the sticky event until after the current resume
            // call returns. The flag is set right away, so further resumes before the next new
            // intent post nothing.
            Handler(Looper.getMainLooper()).post { postStickyExtra(service) }
            stickyPosted = true
        }
    }

    override fun needPrivacyCheck(from: String?): Boolean = !UserSettings.getInstance().isPrivacyAccepted()

    override fun getDebugTag(): String {
        if (ConfigKeys.CONFIG_STRING_42 == StringDecoder.decode(byteArrayOf(), byteArrayOf())) return StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return ""
    }

    /**
     * Each foreground call restarts the 5-second timeout from zero, because earlier queued
     * callbacks are removed first.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        isExiting = false
        if (UserSettings.getInstance().isNotAccepted()) {
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            val service = this
            openNotificationNotifyMaxHandler.postDelayed({ onNotifyTimeout(service) }, 5000L)
        }
        val now = System.currentTimeMillis()
        val nowDate = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatMillisDate(now)
        // Stores the current time as the last-seen mark. jumpToDramaInnerBuyActivity later reads
        // the last-seen time and measures its interval from it.
        MmkvPrefs.setLastSeen(now)
    }

    override fun isShortcutEnabled(): Boolean = false

    override fun onMainActivityCreate(daze: Activity?, inState: Bundle?) {
    }

    override fun onAdShown(adId: AdComponent?) {
        super.onAdShown(adId)
        // adName is null when adId or its state is null, and it is still reported.
        val adName = adId?.getState()?.getName()
        SensorsTracker3.reportAdClose(adName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onAdClosed(adId: AdComponent?) {
        super.onAdClosed(adId)
        val adName = adId?.getState()?.getName()
        SensorsTracker3.reportAdClose(adName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainActivityDestroy(daze: Activity?) {
    }

    override fun showPrivacyDialog(daze: Activity?, onAcceptRunnable: Runnable?, sourceCancelRunnable: Runnable?) {
    }

    override fun resetTracker() {
        SensorsTracker3.reset()
    }

    override fun getBusinessConfig(): BusinessConfig? = null

    override fun onServiceStart() {
    }

    /**
     * Cancels any pending notification timeout before trying the inner buy jump. The jump itself
     * stops early while a back jump is pending.
     */
    override fun onAppBackground() {
        isExiting = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()
    }

    override fun isExtraModeEnabled(): Boolean = false

    override fun onMainActivityReady(daze: Activity?) {
        // Notifications are set up only once privacy has been accepted.
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            DramaNotificationManagement.getInstance().initNotification()
        }
        val accountInfo = MmkvPrefs.loadCounterRecord()
        // The stored record is checked before recordVisit runs, so the visit being recorded now is
        // not part of this check. A missing record or a count of 0 leaves newUserFlag untouched.
        if (accountInfo != null && accountInfo.count > 0) {
            UserUtil.newUserFlag = false
        }
        MmkvPrefs.recordVisit()
    }

    override fun onTabActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun setListener(listener: BusinessListener?) {
    }

    // Opens the inner buy page for member users once the group's interval has passed since the last visit
    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // This is a chain of gates: no pending back jump, UserSettings reporting isNotAccepted, a
        // member user, the special group, and checkAfterDelay reporting nothing executed. Only
        // then is the elapsed time tested. The member and delay checks answer through callbacks,
        // so the rest runs whenever DataCenter calls back.
        if (isPendingJump) return
        if (UserSettings.getInstance().isNotAccepted()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.getInstance().isMemberUser { isMember ->
                if (isMember) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.getInstance().matchesSpecialGroup()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DataCenter.getInstance().checkAfterDelay { instructionExecuted ->
                            if (!instructionExecuted) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val lastTimeCrush = MmkvPrefs.getLastSeenTime()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val crushDateCrush = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatMillisDate(lastTimeCrush)
                                // The group's interval in minutes, compared below against the time
                                // since the last-seen mark. For example, with an interval of 30
                                // the limit is 1,800,000 ms. A last-seen time 31 minutes ago
                                // passes, while one 29 minutes ago does nothing.
                                val intervalCrush = UserGroupTestManager.getInstance().getGroupNumberOrDefault()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val intervalCrushReal = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalCrush
                                val nowCrush = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val crushDateCrushNow = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatMillisDate(nowCrush)
                                // Interval is given in minutes
                                if (nowCrush - lastTimeCrush >= intervalCrush * 60 * 1000) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // The page opens only after the main provider reports ready,
                                    // on the main thread. It is skipped when a
                                    // DramaInnerBuyActivity is already in the stack, so repeated
                                    // calls do not stack copies.
                                    ComponentManager.getInstance().getMainProvider().runWhenReady {
                                        MainThreadRunner.runOnMain {
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activityList = ActivityUtils.getActivityList()
                                                // This picks the activity the route starts from. An
                                                // empty list gives null, a single entry is used as
                                                // is, and with more entries the second-to-last is
                                                // taken, for example index 1 of three.
                                                val activity = when {
                                                    activityList.isEmpty() -> null
                                                    activityList.size > 1 -> activityList[activityList.size - 2]
                                                    else -> activityList[0]
                                                }
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .withString(
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                    ).navigation(activity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun getFeatureSwitch(): Boolean? = featureSwitch

    /** The notification trampoline (it only forwards to the play page or the app) stays out of the activity watcher. */
    override fun getSkipActivityName(): String {
        // Returns the class name with the app package prefix removed. For example, with package
        // a.b and class a.b.x.Y the result is x.Y. A class outside the package keeps its full
        // name, because removePrefix leaves it unchanged.
        val packagePrefix = AppUtils3.getAppContext().packageName + "."
        return NotificationPolytechnicActivity::class.java.name.removePrefix(packagePrefix)
    }

    /** The H5 tab-mask messages go to the main tab bar when it listens (DramaMainFragment is shown). */
    override fun isMainTabMaskEnabled(): Boolean =
        EventBus.getDefault().hasSubscriberForEvent(EpisodeSwitchEvent::class.java)

    /** Back in the foreground: the user info taken from the cache at start is refreshed from the server. */
    override fun refresh() {
        // Calls releaseAll on the UserService module when ModuleManager returns one, and does
        // nothing when it returns null.
        ModuleManager.get(UserService::class.java)?.releaseAll()
    }

    override fun isTeenModeEnabled(): Boolean = false

    override fun isMainServiceEnabled(): Boolean = true

}
