/*
 * Decides whether an ad may appear when the user switches to the DramaFuliFragment or
 * DramaMineFragment tab, and loads it at most once per configured interval. Callers first ask
 * isNeedShowSwitchAd, which maps the operating mode to yes or no, then call checkShowSwitchAd with
 * the fragment's simple class name. That method drops the request if the interval since the last
 * close has not passed, and otherwise runs loadA at once or after the fragment finishes loading.
 * loadA gets the two ad keys through getAPosition, which caches them in companion state, and
 * schedules a load whose close handler stamps lastLoadTime and preloads again.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdListener
import unnamed.AdPositionProvider
import unnamed.ResponseBean
import unnamed.StringDecoder

class TabSwitchUtil private constructor() {

    /**
     * State here is shared by every caller of the single instance: the last close time, the
     * interval, the cached ad keys and the one-shot registration flags.
     */
    companion object {
        /**
         * Starting at zero makes the first interval check pass, because the current time minus 0
         * is far larger than any interval.
         */
        private var lastLoadTime = 0L
        /**
         * Defaults to 60000 ms and is replaced only when the config callback delivers a positive
         * value, so checks made before then use the default.
         */
        private var adIntervalMillis = 60000L
        private var switchAdEnabled: Boolean = true
        private val instance: TabSwitchUtil = SingletonHolder.getInstance()
        /**
         * Filled by getAPosition; an empty value means the keys have not been resolved yet.
         */
        private var firstAdKey = ""
        private var secondAdKey = ""

        init {
            initAdIntervalSec()
        }
        /**
         * These flags are set once and never cleared, so each fragment's load-finish callback is
         * registered at most once in the process.
         */
        private var fuliAdRequested = false
        private var mineAdRequested = false

        private fun initAdIntervalSec() {
            DataCenter.getInstance().getFastAdConfig {
                it?.let { fastAdConfig ->
                    val intervalSec = fastAdConfig.interactionAdIntervalSec
                    // A zero or negative config value keeps the current interval; a value of 30
                    // becomes 30000 ms.
                    if(intervalSec > 0){
                        adIntervalMillis = (intervalSec * 1000).toLong()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${fastAdConfig.interactionAdIntervalSec}"
                    }
                }
            }
        }

        fun getInstance(): TabSwitchUtil {
            return instance
        }
    }
    /**
     * The private constructor means this holder creates the only instance, which the companion
     * hands out.
     */
    object SingletonHolder {
        private val instance = TabSwitchUtil()
        fun getInstance(): TabSwitchUtil {
            return instance
        }
    }

    /**
     * 使用方法：
     *         TabSwitchUtil.getInstance().isNeedShowSwitchAd {
     *            if (it) {
     *                // 显示广告
     *            } else {
     *                // 不显示广告
     *            }
     *        }
     *
     */
    fun isNeedShowSwitchAd(callback: (Boolean) -> Unit) {
        // The answer comes through the callback: modes 1, 4 and 5 give true, while 0, 2, 3 and any
        // other mode give false.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                0 -> {
                    callback(false)
                }
                1 -> {
                    callback(true)
                }
                2,3 ->{
                    callback(false)
                }
                4 ->{
                    callback(true)
                }
                5 -> {
                    callback(true)
                }
                else -> {
                    callback(false)
                }
            }
        }
    }

     /**
      * Resolves both keys, then warms the top-view key through CPOnSPage.preload and the other key
      * through ACompareLoadCenter.startLoad; the close handler in loadA calls this again.
      */
     fun preLoadTabSwitchAd(activity: Activity) {
         getAPosition { topViewAdKey, exitDialogAdKey ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AdPositionProvider.getTabSwitchPosition()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                CPOnSPage.preload(
                    activity,
                    topViewAdKey
                )
                ACompareLoadCenter.instance.startLoad(exitDialogAdKey, activity)
            }
    }

    /**
     * The flag is read only in onAdLoaded, at show time, not when a load is requested.
     */
    fun setSwitchAdEnabled(boolean: Boolean) {
        switchAdEnabled = boolean
    }

    fun checkShowSwitchAd(activity: Activity,fragment:String){
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fragment
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.java.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.java.simpleName
        // Example: an ad closed 20 s ago with a 60 s interval gives 20000 < 60000, so the call
        // returns and nothing is queued for later.
        val durationMs = System.currentTimeMillis() - lastLoadTime
        if (durationMs < adIntervalMillis) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + durationMs + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // The tab is matched by simple class name; any other name does nothing.
        if(fragment == DramaFuliFragment::class.java.simpleName){
            if(DramaFuliFragment.getIsFragmentLoadFinish().get()){
                loadA(activity)
            }else{
                // While the fragment is still loading, only the first call registers a callback,
                // and later calls simply return; that callback runs loadA once.
                if(!fuliAdRequested){
                    // 只注册一次加载完成回调
                    fuliAdRequested = true
                    // 监听 Fragment 加载完成
                    DramaFuliFragment.addFragmentLoadFinishCallback {
                        loadA(activity)
                    }
                }
            }
        }else if(fragment == DramaMineFragment::class.java.simpleName){
            if(DramaMineFragment.getLoadFinishFlag().get()){
                loadA(activity)
            }else{
                if(!mineAdRequested){
                    // 只注册一次加载完成回调
                    mineAdRequested = true
                    // 监听 Fragment 加载完成
                    DramaMineFragment.whenFragmentLoaded {
                        loadA(activity)
                    }
                }
            }
        }
    }

    /**
     * When both keys are cached it answers at once; otherwise it asks for the operating mode, and
     * only modes 1, 4 and 5 store keys.
     */
    private fun getAPosition(callback: (String, String) -> Unit){
        if(firstAdKey.isNotEmpty() && secondAdKey.isNotEmpty()){
            callback(firstAdKey, secondAdKey)
            return
        }

        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                1 -> {
                    firstAdKey = AdPositionProvider.getTabSwitchPosition()
                    secondAdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(firstAdKey, secondAdKey)
                }
                4->{
                    firstAdKey = AdPositionProvider.getTabSwitchPosition()
                    secondAdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(firstAdKey, secondAdKey)
                }
                5 -> {
                    firstAdKey = AdPositionProvider.getTabSwitchPosition()
                    secondAdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(firstAdKey, secondAdKey)
                }
                else -> {
                    // Nothing is cached here, so the next call queries the operating mode again.
                    callback("", "")
                }
            }
        }
    }

    /**
     * Builds a Request2 whose ratio map holds both ad keys with weight 1.0, marks the top-view
     * entry with type 1, and hands the request to ACompareLoadCenter.
     */
    private fun loadA(activity: Activity){
        getAPosition() { topViewAdKey, exitDialogAdKey ->
            val acLoadRequest2 = ACompareLoadCenter.Request2()
            acLoadRequest2.activity = activity
            val ratioMap: LinkedHashMap<String,ACompareLoadCenter.Request2.Ratio> = linkedMapOf()
            val item1 = ACompareLoadCenter.Request2.Ratio()
            item1.value = 1.0
            item1.type = 1
            // If both keys are equal, for example both empty, the second put replaces item1 and
            // the map holds a single entry.
            ratioMap[topViewAdKey] = item1
            val item2 = ACompareLoadCenter.Request2.Ratio()
            item2.value = 1.0
            ratioMap[exitDialogAdKey] = item2
            acLoadRequest2.ratios = ratioMap
            acLoadRequest2.callback = (object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    // The interval is measured from when the ad closes, not from when it shows.
                    lastLoadTime = System.currentTimeMillis()
                    preLoadTabSwitchAd(activity)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The interval is checked again because loading is asynchronous and another ad
                    // may have closed in the meantime.
                    val durationMs = System.currentTimeMillis() - lastLoadTime
                    if (durationMs < adIntervalMillis) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + durationMs + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    if(switchAdEnabled){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    val loadCenter = ACompareLoadCenter.instance
                    loadCenter.showEntry(acLoadRequest2)
                }

                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                }

                override fun onAdShow() {
                    super.onAdShow()
                }

                override fun onAdError(errorInfo: ResponseBean?) {
                    super.onAdError(errorInfo)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorInfo?.getMessage()
                }
            })

            //首先，进来就对该广告等级进行加载或优先展示操作
            val loadCenter = ACompareLoadCenter.instance
            // The load is scheduled only after the callback is attached, so the listener receives
            // this request's events.
            loadCenter.scheduleLoad(acLoadRequest2)
        }
    }

}
