package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.AwardBean
import unnamed.DramaItem
import unnamed.SensorsTracker3

class ReceiveAwardSuccessLambda(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaItem,
    private val episodeIndex: Int
) : (AwardBean) -> Unit {
    override fun invoke(awardBean: AwardBean) {
        SensorsTracker3.reportRedpacketPrice(awardBean.redpacketPrice)
        when {
            OperateModeUtil.realOperateMode.isRealModeSix()
                    || OperateModeUtil.realOperateMode.isRealModeSeven() -> {
                presenter.checkWithdrawThresholdFor(beforeAwardBalance)
                presenter.checkAllWithdrawThresholdFor(beforeAwardBalance)
            }
            OperateModeUtil.realOperateMode.isOperateModeFive() -> presenter.checkWithdrawThresholdFor(
                beforeAwardBalance
            )
        }
        awardBean.dramaItem = dramaItem
        presenter.host?.receiveAward1Success(episodeIndex, awardBean)
    }
}
