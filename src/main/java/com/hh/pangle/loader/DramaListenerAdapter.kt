/*
 * Forwards each playback, paging and request event from the SDK detail player listener to a
 * DramaDetailListener. Where an event carries a DPDrama, it is first converted to a DramaItem.
 * Extra maps, positions, codes and messages pass through unchanged.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaDetailListener

/**
 * 穿山甲兼容层
 * 桥接 Pangle 监听器实现到自定义接口
 */
internal class DramaListenerAdapter(val listener: DramaDetailListener) : IDPDramaListener() {

    /**
     * A null drama reaches the listener as null, because toDramaItem returns null for null input.
     * The listener's Boolean goes back to the SDK as is.
     */
    override fun isNeedBlock(
        drama: DPDrama?,
        index: Int,
        extra: Map<String, Any>?
    ): Boolean = listener.isNeedBlock(DramaLoader.toDramaItem(drama), index, extra)

    override fun onDPClose() = listener.onDPClose()

    override fun onDPPageChange(position: Int, extra: Map<String, Any>?) =
        listener.onDPPageChange(position, extra)

    override fun onDPRequestFail(code: Int, msg: String?, extra: Map<String, Any>?) =
        listener.onDPRequestFail(code, msg, extra)

    override fun onDPRequestStart(extra: Map<String, Any>?) = listener.onDPRequestStart(extra)

    override fun onDPRequestSuccess(dramaList: List<Map<String, Any>>?) =
        listener.onDPRequestSuccess(dramaList)

    override fun onDPSeekTo(index: Int, time: Long) = listener.onDPSeekTo(index, time)

    override fun onDPVideoCompletion(extra: Map<String, Any>?) = listener.onDPVideoCompletion(extra)

    override fun onDPVideoContinue(extra: Map<String, Any>?) = listener.onDPVideoContinue(extra)

    override fun onDPVideoOver(extra: Map<String, Any>?) = listener.onDPVideoOver(extra)

    override fun onDPVideoPause(extra: Map<String, Any>?) = listener.onDPVideoPause(extra)

    override fun onDPVideoPlay(extra: Map<String, Any>?) = listener.onDPVideoPlay(extra)

    /**
     * The SDK callback is wrapped in RewardCallbackAdapter, so the listener can report a granted
     * reward back to the SDK. Nothing happens if the SDK passed no callback.
     */
    override fun showAdIfNeeded(
        drama: DPDrama?,
        callback: IDPDramaListener.Callback?,
        extra: Map<String, Any>?
    ) = listener.showAdIfNeeded(DramaLoader.toDramaItem(drama), RewardCallbackAdapter(callback), extra)
}
