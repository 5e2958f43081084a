/*
 * Builds the route strings for the drama module's pages and starts navigation to them. Most paths
 * are object properties, so they are set once, when the object is first used. Each is either a
 * base from resolveBasePath or a DeviceInfoCollector identifier, followed by fixed segments. The
 * open and jump methods pass a path as a string extra to an ARouter destination, or they open
 * DramaCommonWebView directly. The three withdraw entry points all end in jumpToWithDrawShowGuide,
 * which asks OperateModeUtil and then DataCenter before it picks a target.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.AnalyticsReporter
import unnamed.ConfigKeys
import unnamed.DebugFlags
import unnamed.DecimalMath
import unnamed.DeviceInfoCollector
import unnamed.StringDecoder

/**
 * 负责解析路径
 **/
object DramaRouterPath {

    /**
     * This base is chosen by resolveBasePath when DeviceInfoCollector reports its identifier as
     * set.
     */
    val prodBasePath = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * This base is chosen by resolveBasePath when DeviceInfoCollector reports its identifier as
     * unset.
     */
    val testBasePath = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Properties initialize from top to bottom. This line and the two after it must stay below
     * prodBasePath and testBasePath, or resolveBasePath would read those bases before they are
     * assigned.
     */
    val routeRoot = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * This path ends in ConfigKeys.PATH_SEGMENT, and openUserPage adds a further segment and the
     * route param after it.
     */
    val userPath = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.PATH_SEGMENT

    val rewardPath = resolveBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.PATH_SEGMENT

    /**
     * This group of paths starts with the identifier for the current DebugFlags rather than
     * resolveBasePath. They are fixed at initialization, so a later change to the flags does not
     * reach them.
     */
    val adPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val loginPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val unlockPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val couponPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val vipPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val drawPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val homePath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val defaultPath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val withdrawGuidePath = DeviceInfoCollector.getIdentifier(DebugFlags.current()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * This is evaluated only while the properties initialize, so its result stays fixed in
     * routeRoot, userPath and rewardPath.
     */
    private fun resolveBasePath() = if (DeviceInfoCollector.isIdentifierUnset()) testBasePath else prodBasePath

    /**
     * Unlike the properties, this is rebuilt on every call, so the basis provider's route param is
     * read fresh each time.
     */
    fun getUserRoutePath() = routeRoot + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
        ConfigKeys.PATH_SEGMENT + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
        ComponentManager.getInstance().getBasisProvider().getRouteParam()

    fun jumpToWithdraw(mActivity: Activity?, hasDialog: Boolean) {
        // hasDialog is passed on as needAd, and the guide is always off.
        jumpToWithDrawShowGuide(mActivity, false, hasDialog)
    }

    fun jumpToWithdrawNoGuide(mActivity: Activity?, containAdPath: Boolean) {
        // containAdPath is passed as showGuide, and needAd is always false.
        jumpToWithDrawShowGuide(mActivity, containAdPath, false)
    }

    fun jumpToWithdrawDefault(mActivity: Activity?) {
        jumpToWithdraw(mActivity, false)
    }

    /**
     * An empty extraPath leaves defaultPath unchanged. Otherwise a separator segment and extraPath
     * are appended.
     */
    fun openRouteWithArg(extraPath: String) {
        var reallyPath = defaultPath
        if (!TextUtils.isEmpty(extraPath)) {
            reallyPath += StringDecoder.decode(byteArrayOf(), byteArrayOf()) + extraPath
        }
        ARouter.getInstance().build(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), reallyPath
        ).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
        ).navigation()
    }

    /**
     * This only builds the string and does not navigate.
     */
    fun appendWithdrawGuideArg(appendStr: String) =
        withdrawGuidePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appendStr

    /**
     * The checks run in order. If the operate mode is MODE_FIVE, it routes to adPath. If the user
     * mode is null, it routes to drawPath. If the user mode carries the marker, it goes to
     * homePath. If the version tag is missing, or the activity is null, nothing happens. Otherwise
     * the web page opens, with or without the guide flag.
     */
    fun jumpToWithDrawShowGuide(activity: Activity?, showGuide: Boolean, needAd: Boolean) {
        OperateModeUtil.getInstance().getOperateMode {
            // 运营模式为 5 时直接打开 adPath
            if (it == OperateModeUtil.MODE_FIVE) {
                AnalyticsReporter.reportActivityState()
                ARouter.getInstance().build(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    adPath + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                ).navigation()
                // This leaves only the operate-mode lambda, so DataCenter's user mode is never
                // requested.
                return@getOperateMode
            }
            DataCenter.getInstance().getUserMode {
                if (it != null) {
                    // The marker check comes before the version-tag check, so a user mode that has
                    // both always goes to homePath.
                    if (DataCenter.getInstance().containsMarker(it)) {
                        ARouter.getInstance().build(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ).withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), homePath
                        ).withBoolean(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                        ).navigation()
                        return@getUserMode
                    }
                    if (!DataCenter.getInstance().containsVersionTag(it)) {
                        // The call ends silently here, with no navigation and no callback.
                        return@getUserMode
                    }

                    // A null activity makes a known user mode do nothing. The null-mode branch
                    // still navigates, because ARouter needs no activity.
                    if (activity != null) {
                        if (showGuide) {
                            DataCenter.getInstance().currentBalanceCouldWithDrawInfo { withdrawInfo ->
                                if (withdrawInfo == null) {
                                    val params = JSONObject()
                                    params.put(
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                                    )
                                    DramaCommonWebView.getInstance().openPage(
                                        activity,
                                        params
                                    )
                                } else {
                                    DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                        with(balanceInfo) {
                                            // The flag is false when
                                            // DecimalMath.isGreaterThan(withdrawInfo.amount,
                                            // showBalance) returns true, and true otherwise.
                                            if (DecimalMath.isGreaterThan(
                                                    withdrawInfo.amount,
                                                    showBalance
                                                )
                                            ) {
                                                val params = JSONObject()
                                                params.put(
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                                                )
                                                DramaCommonWebView.getInstance().openPage(
                                                    activity,
                                                    params
                                                )
                                            } else {
                                                val params = JSONObject()
                                                params.put(
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                                                )
                                                DramaCommonWebView.getInstance().openPage(
                                                    activity,
                                                    params
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without the guide, the page opens with null params instead of a JSON
                            // flag.
                            DramaCommonWebView.getInstance().openPage(activity, null)
                        }

                    }
                } else {
                    ARouter.getInstance().build(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        if (needAd) drawPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else drawPath
                    ).withBoolean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                    ).navigation()
                }
            }
        }
    }

    fun fuLiPage(callback: (path: String) -> Unit) {
        // The path arrives through callback once the operate mode resolves, and FuLiPageCallback
        // chooses which path it is.
        OperateModeUtil.getInstance().getOperateMode(FuLiPageCallback(callback))
    }

    fun openRewardPage() {
        // This matches openUserPage except for the base path: rewardPath, then a segment and the
        // current route param, with false and then true under two boolean keys.
        ARouter.getInstance().build(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            rewardPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                ComponentManager.getInstance().getBasisProvider().getRouteParam()
        ).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
        ).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
        ).navigation()
    }

    fun openUserPage() {
        // The route param is read when the method is called, not when the object is initialized.
        ARouter.getInstance().build(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            userPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                ComponentManager.getInstance().getBasisProvider().getRouteParam()
        ).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
        ).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
        ).navigation()
    }
}
