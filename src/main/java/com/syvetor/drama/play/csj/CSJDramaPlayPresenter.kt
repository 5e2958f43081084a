/*
 * Presenter that fetches a drama's detail through DataCenter and builds its detail widget through
 * the drama service, handing each result to the current listener. The listener can be swapped or
 * cleared with setListener, and callbacks read it only when they fire, so results that arrive
 * while it is null are dropped. The lifecycle hooks do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DimenUtils
import unnamed.DownloadLogWriter
import unnamed.DramaItem2
import unnamed.DramaPlayContract
import unnamed.StringDecoder

class CSJDramaPlayPresenter(private var listener: DramaPlayContract?): BasePresenter {
	/**
	 * Each dimension resource is read in pixels and converted to dp once, when the presenter is
	 * constructed.
	 */
	private val spacingSmall = SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_10).toFloat())
	private val spacingMedium = SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_20).toFloat())
	private val spacingLarge = SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_62).toFloat())

	override fun resume() {
	}

	override fun pause() {
	}

	override fun destroy() {
	}

	fun getListener(): DramaPlayContract? {
		return listener
	}

	fun requestDramaDetail(id:String){
		DataCenter.getInstance().requestDramaDetail(id) { dramaItem: DramaItem2? ->
			DownloadLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			// The second log entry ends with whether the listener is null at callback time.
			DownloadLogWriter.writeLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (listener == null))
			listener?.requestDramaDetailResult(dramaItem)
		}
	}

	fun createDramaDetail(context: Context,dramaItem: DramaItem2){
		DataCenter.getInstance().checkLotteryAndLevelWithdraw { isNeedLottery: Boolean, cashCurrent: Int ->
			val bottomSpacing = if(isNeedLottery && cashCurrent == 2){
				spacingLarge
			}else{
				spacingMedium
			}
			// If the listener was cleared before the check returned, the widget is never created.
			val view = listener ?: return@checkLotteryAndLevelWithdraw
			ComponentManager.getInstance().getDramaService().createDramaDetail(
				context,dramaItem.gzdpDrama,spacingSmall,bottomSpacing,null,
				view.requestDramaDetailOnIGZDPDramaListener(dramaItem)){
				// A null widget result is ignored rather than forwarded.
				it?.let(view::requestDramaDetailResultDpWidget)
			}
		}
	}

	fun setListener(listener: DramaPlayContract?) {
		this.listener = listener
	}
}
