/*
 * Handles a rewarded ad's lifecycle for unlocking a drama episode through the play presenter.
 * Loading and failure report true or false through onResult. Closing asks the presenter to add a
 * movie ticket, picking one of two calls by whether tipText is empty. Showing starts an ad preload
 * and may show a toast that is hidden 3000 ms later. All callbacks share the constructor's
 * presenter, position, episode and adLoader.
 */
package com.syvetor.drama.play

import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener
import unnamed.AdLoader2
import unnamed.DramaItem2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.ToastUtil

class UnlockMovieSkitAdCallback(
    private val onResult: (Boolean) -> Unit,

    private val presenter: DramaPlayPresenter,
    private val position: Int,
    private val episode: DramaItem2.Episode,
    private val adLoader: AdLoader2,
    private val tipText: String?,
    private val drama: DramaItem2
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // onResult fires before the operate mode is fetched, so the caller hears of the load
        // whatever that lookup does.
        onResult.invoke(true)
        OperateModeUtil.getInstance().getOperateMode(WatchUnlockMovieSkitAdLambda(adLoader, presenter))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val callback = OnAdClosedCallback
        // A null or empty tipText takes the plain ticket call; otherwise the 1102 call also gets
        // the tip, the ad's eCPM as text, the reward-video source type and the close callback.
        if (TextUtils.isEmpty(tipText)) {
            presenter.addMovieTicket(drama, position, episode.episodeIndex.toInt())
        } else {
            presenter.addMovieTicket1102(
                drama,
                position,
                episode.episodeIndex.toInt(),
                tipText!!,
                adLoader.getAdInfo().getEcpm().toString(),
                AInfoAdSourceType.REWARD_VIDEO.type,
                callback
            )
        }
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        onResult.invoke(false)
        // The safe call skips the error report when there is no host, but onResult(false) has
        // already fired.
        presenter.host?.addMovieTicketError(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), position, episode
        )
    }

    override fun onAdShown() {
        super.onAdShown()
        presenter.preloadAdIfChanged()
        // Only modes 5, 4 and 1 act, each with its own page-index test and a non-null host; any
        // other mode does nothing.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == 5) {
                val pageIndex = DataCenter.getInstance().getPageIndex()
                if (UserUtil.isCode2001(pageIndex) && presenter.host != null) {
                    // Removing the pending cancel first keeps an older timer from hiding this
                    // toast early: toasts at 0 and 2000 ms would otherwise be cut at 3000 ms, not
                    // 5000 ms.
                    MainThreadRunner.removeFromUiThread(presenter.cancelToastRunnable)
                    ToastUtil.showToast(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    MainThreadRunner.runInUiThreadDelayed(
                        presenter.cancelToastRunnable,
                        3000
                    )
                }
                // This return leaves only the lambda, so later mode checks are skipped.
                return@getOperateMode
            }
            if (operateMode == 4) {
                val pageIndex = DataCenter.getInstance().getPageIndex()
                if (presenter.isUserInAnyGroup(pageIndex) && presenter.host != null) {
                    MainThreadRunner.removeFromUiThread(presenter.cancelToastRunnable)
                    ToastUtil.showToast(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    MainThreadRunner.runInUiThreadDelayed(
                        presenter.cancelToastRunnable,
                        3000
                    )
                }
                return@getOperateMode
            }

            if (operateMode == 1) {
                val pageIndex = DataCenter.getInstance().getPageIndex()
                // Mode 1 accepts any of the three page-index codes.
                if ((UserUtil.isCode1102(pageIndex) || UserUtil.isCode1103(pageIndex) || UserUtil.isCode1104(
                        pageIndex
                    )) && presenter.host != null) {
                    MainThreadRunner.removeFromUiThread(presenter.cancelToastRunnable)
                    ToastUtil.showToast(
                        presenter.host?.activity, StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    MainThreadRunner.runInUiThreadDelayed(
                        presenter.cancelToastRunnable,
                        3000
                    )
                }
                return@getOperateMode
            }
        }
    }
}
