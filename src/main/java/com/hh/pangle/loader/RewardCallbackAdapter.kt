/*
 * Passes a reward-arrived signal on to the SDK callback, or does nothing when that callback is
 * null.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaDetailListener

/**
 * 将 Pangle 回调适配为自定义奖励回调接口
 */
internal class RewardCallbackAdapter(
    private val callback: IDPDramaListener.Callback?
) : DramaDetailListener.RewardCallback {
    override fun onDramaRewardArrived() {
        callback?.onDramaRewardArrived()
    }
}
