/*
 * Decides what the main screen does after a new-user check reports a success flag and a result
 * code. The class is itself a `(Boolean, Int) -> Unit` function, so it can be passed wherever such
 * a callback is expected. One branch clears the red-pocket flag and asks the presenter to check
 * the new-user tip. Another runs an inner-screen ad flow on the main service, with a video-cached
 * callback, a second callback and a timer callback. Each of those three outcomes that starts an ad
 * load then also starts two loads through `ACompareLoadCenter` with the same activity.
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
 * Holds the presenter, whose view and fields every branch updates, and the activity passed to each
 * ad load.
 */
class MainFlowStateCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    /**
     * Branch order matters: `isCode1` is tested before codes 5, 6 and 8, and `isCode7` is tested
     * without `isSuccess`. A code-7 result therefore goes to the new-user check whether or not it
     * succeeded. Any other failure falls to `showNewUserTip(false)`.
     */
    override fun invoke(isSuccess: Boolean, code: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        if (isSuccess && UserUtil.isCode1(code)) {
            // Clears the shared `UserUtil.redPocketFlag` before the presenter checks the tip, so
            // that check sees the flag as false.
            UserUtil.redPocketFlag = false
            presenter.checkNewUserTip()
        } else if (isSuccess && (UserUtil.isCode5(code) || UserUtil.isCode6(code) || UserUtil.isCode8(code))) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The whole ad flow is handed to the main service's `execute` rather than run inline
            // in this callback.
            ComponentManager.ComponentManagerInstance.getInstance().getMainService()
                .execute({

                    presenter.view?.showNewUserRedPocketLoadingView()
                    // Stored on the presenter right after the loading view is shown, so it marks
                    // when loading began.
                    presenter.startTime = System.currentTimeMillis()

                    presenter.loadAndShowNewUserInnerScreenAd(
                        activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        { videoCached ->
                            if (videoCached) {
                                presenter.view?.dismissNewUserRedPocketLoadingView()
                                presenter.startLoadAd(
                                    activity,
                                    DramaTextConfig.buttonText
                                )

                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())


                                // Two loads are started back to back on the same activity, each
                                // with its own decoded key.
                                ACompareLoadCenter.instance.startLoad(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    activity
                                )
                                ACompareLoadCenter.instance.startLoad(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    activity
                                )
                            } else {

                                presenter.view?.dismissNewUserRedPocketLoadingView()

                                presenter.view?.showNewUserRedPocketDialog(true)

                                presenter.startLoadAd(
                                    activity,
                                    DramaTextConfig.buttonText,
                                    showImmediately = true
                                )

                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())


                                ACompareLoadCenter.instance.startLoad(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    activity
                                )
                                ACompareLoadCenter.instance.startLoad(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    activity
                                )
                            }
                        },
                        {
                            // In the second callback the dialog is shown at once.
                            // `tryShowRedPocketDialog` then runs 200 ms later through
                            // `MainThreadRunner`.
                            presenter.view?.showNewUserRedPocketDialog(true)
                            MainThreadRunner.postDelayed({ presenter.tryShowRedPocketDialog() }, 200L)
                        }
                    )
                    // The timer is started right after the ad load is requested, not after it
                    // returns. Its callback reports an app-exit event and then repeats the
                    // uncached path: dismiss loading, show the dialog, and load with
                    // `showImmediately`.
                    presenter.startNewUserInnerScreenAdTimer(
                        {
                            SensorsTracker3.reportAppExit()

                            presenter.view?.dismissNewUserRedPocketLoadingView()

                            presenter.view?.showNewUserRedPocketDialog(true)

                            presenter.startLoadAd(
                                activity,
                                DramaTextConfig.buttonText,
                                showImmediately = true
                            )

                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())


                            ACompareLoadCenter.instance.startLoad(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity
                            )
                            ACompareLoadCenter.instance.startLoad(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity
                            )
                        })
                })
        } else if (UserUtil.isCode7(code)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Hands the new-user check to `UserUtil.isNewUser`, using a `MainFlowNewUserCallback`
            // that wraps the same presenter.
            UserUtil.isNewUser(MainFlowNewUserCallback(presenter))
        } else {
            presenter.view?.showNewUserTip(false)
        }
    }
}
