/*
 * Routes an integer result code to one of several new-user red-pocket flows driven through
 * DramaMainPresenter. The class is itself an (Int) -> Unit, so it can be passed wherever a code
 * callback is expected. Each call tests the code against UserUtil predicates and literal values in
 * order, and the first match wins. Most branches hand a presenter-bound callback object to
 * UserUtil.needShowNewUserRedPocket. Code 1005 instead inlines its flow, and codes matching no
 * branch fall back to checkNewUserTip.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaTextConfig
import unnamed.MainThreadRunner
import unnamed.SensorsTracker3
import unnamed.StringDecoder

/**
 * Only StartMainFlowCallback3, StartMainFlowCallback5 and the inline 1005 flow receive the
 * activity; the other callbacks get just the presenter.
 */
class MainFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity) : (Int) -> Unit {

    override fun invoke(code: Int) {
        // The two inner ifs are independent, so a code passing both predicates runs both blocks,
        // but needShowNewUserRedPocket is still called only once, with StartMainFlowCallback1.
        if (UserUtil.isCode1002(code) || UserUtil.isCode1105(code)) {
            if (UserUtil.isCode1002(code)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (UserUtil.isCode1105(code)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback1(presenter))
        } else if (UserUtil.isCode1101(code) ||
            UserUtil.isCode1102(code) ||
            UserUtil.isCode1103(code) ||
            UserUtil.isCode1104(code)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback2(presenter))
        } else if (code == 1001) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback3(presenter, activity))
        } else if (code == 1003) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback4(presenter))
        } else if (code == 1004) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserUtil.needShowNewUserRedPocket(StartMainFlowCallback5(presenter, activity))
        } else if (code == 1005) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The lambda gets need and reportData, but only need is read. When need is false this
            // branch does nothing further, and checkNewUserTip is not called either.
            UserUtil.needShowNewUserRedPocket { need, reportData ->
                if (need) {
                    // Every view and presenter call in this flow runs inside the runnable given to
                    // runOnMainThread.
                    ComponentManager.instance.mainService.runOnMainThread {
                        presenter.view?.showNewUserRedPocketLoadingView()
                        // startTime is stamped before the ad load and the timer are started, so
                        // both begin from the same moment.
                        presenter.startTime = System.currentTimeMillis()
                        // After the activity and a decoded string, the call takes two lambdas: a
                        // result callback taking a Boolean and a no-argument callback.
                        presenter.loadAndShowNewUserInnerScreenAd(
                            activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            { isSuccess ->
                                if (isSuccess) {
                                    // On success the loading view is dismissed and startLoadAd is
                                    // called without its third argument. Two ACompareLoadCenter
                                    // loads then follow, one inside the also block and one after
                                    // it.
                                    presenter.view?.dismissNewUserRedPocketLoadingView()
                                    presenter.startLoadAd(activity, DramaTextConfig.buttonText)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        .also {
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        }
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        .also {
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , activity)
                                        }
                                    ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , activity)
                                } else {
                                    // The failure path shows the red-pocket dialog with true and
                                    // passes true to startLoadAd. It then starts two
                                    // ACompareLoadCenter loads, matching the timer path below.
                                    presenter.view?.dismissNewUserRedPocketLoadingView()
                                    presenter.view?.showNewUserRedPocketDialog(true)
                                    presenter.startLoadAd(activity, DramaTextConfig.buttonText, true)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        .also {
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        }
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        .also {
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        }

                                  ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , activity)
                                  ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , activity)

                                }
                            },
                            {
                                // The dialog is shown at once, and tryShowRedPocketDialog runs 200
                                // ms later through MainThreadRunner.
                                presenter.view?.showNewUserRedPocketDialog(true)
                                MainThreadRunner.postDelayed({
                                    presenter.tryShowRedPocketDialog()
                                }, 200L)
                            }
                        )
                        // When the timer fires, it reports an app exit to SensorsTracker3 and then
                        // repeats the failure path: it dismisses the loading view, shows the
                        // dialog, calls startLoadAd with true, and makes two ACompareLoadCenter
                        // loads.
                        presenter.startNewUserInnerScreenAdTimer {
                            SensorsTracker3.reportAppExit()
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            presenter.view?.showNewUserRedPocketDialog(true)
                            presenter.startLoadAd(activity, DramaTextConfig.buttonText, true)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                .also {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                }
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                .also {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                }
                            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , activity)
                            ACompareLoadCenter.instance.startLoad(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , activity)

                        }
                    }
                }
            }
        } else {
            // Reached for every code that matched none of the branches above.
            presenter.checkNewUserTip()
        }
    }
}
