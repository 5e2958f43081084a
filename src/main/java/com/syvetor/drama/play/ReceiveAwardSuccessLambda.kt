/*
 * Success path of the award request: reports the red-packet price, runs withdrawal-threshold
 * checks chosen by operate mode, then hands the award to the presenter's host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.AwardBean
import unnamed.DramaItem2
import unnamed.SensorsTracker3

class ReceiveAwardSuccessLambda(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaItem2,
    private val episodeIndex: Int
) : (AwardBean) -> Unit {
    override fun invoke(awardBean: AwardBean) {
        SensorsTracker3.reportRedpacketPrice(awardBean.redpacketPrice)
        // Modes six or seven run both threshold checks, mode five only the single one, any other
        // mode none; the first matching branch wins.
        when {
            OperateModeUtil.getInstance().isRealModeSix()
                    || OperateModeUtil.getInstance().isRealModeSeven() -> {
                presenter.checkWhetherReachWithdrawThreshold(beforeAwardBalance)
                presenter.checkWhetherReachAllWithdrawThreshold(beforeAwardBalance)
            }
            OperateModeUtil.getInstance().isOperateModeFive() -> presenter.checkWhetherReachWithdrawThreshold(
                beforeAwardBalance
            )
        }
        // The award is tagged with its drama item before delivery; with a null host it is not
        // delivered, though tracking and checks already ran.
        awardBean.dramaItem = dramaItem
        presenter.host?.receiveAward1Success(episodeIndex, awardBean)
    }
}
