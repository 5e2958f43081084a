/*
 * An abstract base in which every callback is open and empty, so a subclass overrides only the
 * events it needs. isNeedBlock answers false unless overridden.
 */
package unnamed

/**
 * 短剧详情播放回调（与内容SDK的短剧监听一一对应，使用方按需覆写）
 */
abstract class DramaDetailListener {

    /** 解锁奖励到达后通知播放组件 */
    interface RewardCallback {
        fun onDramaRewardArrived()
    }

    open fun isNeedBlock(drama: DramaItem?, index: Int, map: Map<String, Any>?): Boolean = false

    open fun onDPClose() {}

    open fun onDPPageChange(position: Int, map: Map<String, Any>?) {}

    open fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {}

    open fun onDPRequestStart(map: Map<String, Any>?) {}

    open fun onDPRequestSuccess(list: List<Map<String, Any>>?) {}

    open fun onDPSeekTo(position: Int, time: Long) {}

    open fun onDPVideoCompletion(map: Map<String, Any>?) {}

    open fun onDPVideoContinue(map: Map<String, Any>?) {}

    open fun onDPVideoOver(map: Map<String, Any>?) {}

    open fun onDPVideoPause(map: Map<String, Any>?) {}

    open fun onDPVideoPlay(map: Map<String, Any>?) {}

    /**
     * The default never calls callback, so whoever passes a RewardCallback hears
     * onDramaRewardArrived only from a subclass that overrides this and calls it.
     */
    open fun showAdIfNeeded(drama: DramaItem?, callback: RewardCallback?, map: Map<String, Any>?) {}
}
