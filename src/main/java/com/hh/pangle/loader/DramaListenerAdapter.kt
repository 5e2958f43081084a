package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaDetailListener

/**
 * 穿山甲兼容层
 * 桥接 Pangle 监听器实现到自定义接口
 */
internal class DramaListenerAdapter(val listener: DramaDetailListener) : IDPDramaListener() {

    override fun isNeedBlock(
        drama: DPDrama?,
        index: Int,
        extra: Map<String, Any?>?
    ): Boolean = listener.isNeedBlock(DramaLoader.toDramaItem(drama), index, extra)

    override fun onDPClose() = listener.onClose()

    override fun onDPPageChange(position: Int, extra: Map<String, Any?>?) =
        listener.onPageChange(position, extra)

    override fun onDPRequestFail(code: Int, msg: String?, extra: Map<String, Any?>?) =
        listener.onRequestFail(code, msg, extra)

    override fun onDPRequestStart(extra: Map<String, Any?>?) = listener.onRequestStart(extra)

    override fun onDPRequestSuccess(dramaList: List<Map<String, Any?>>?) =
        listener.onRequestSuccess(dramaList)

    override fun onDPSeekTo(index: Int, time: Long) = listener.onSeekTo(index, time)

    override fun onDPVideoCompletion(extra: Map<String, Any?>?) = listener.onVideoCompletion(extra)

    override fun onDPVideoContinue(extra: Map<String, Any?>?) = listener.onVideoContinue(extra)

    override fun onDPVideoOver(extra: Map<String, Any?>?) = listener.onVideoOver(extra)

    override fun onDPVideoPause(extra: Map<String, Any?>?) = listener.onVideoPause(extra)

    override fun onDPVideoPlay(extra: Map<String, Any?>?) = listener.onVideoPlay(extra)

    override fun showAdIfNeeded(
        drama: DPDrama?,
        callback: IDPDramaListener.Callback?,
        extra: Map<String, Any?>?
    ) = listener.showAdIfNeeded(DramaLoader.toDramaItem(drama), RewardCallbackAdapter(callback), extra)
}
