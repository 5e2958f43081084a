/*
 * Resolves two user classifications, an operate mode and a real operate mode, by mapping
 * DataCenter user-mode strings to the MODE_ constants. Each result is cached in companion-object
 * fields that every instance shares. getOperateMode and fetchRealOperateMode answer from the cache
 * once it holds a value other than MODE_NONE; otherwise they query DataCenter and map the returned
 * string inside a MainThreadRunner block. The check helpers turn the asynchronous result into a
 * boolean. isOperateModeFive, isRealModeSix, isRealModeSeven and isOperateModeFourActive read the
 * cached fields directly and return false until a fetch has stored a value.
 */
package com.syvetor.drama.util

import androidx.annotation.IntDef
import com.syvetor.drama.datacenter.DataCenter
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class OperateModeUtil {


    /**
     * Fetches the operate mode first and only then the real mode, so the callback receives both
     * values together; with a null callback both fetches still run and fill the caches.
     */
    fun getAllOperateMode(callback: ((@OperateMode Int, @OperateMode Int) -> Unit)? = null) {
        getOperateMode { operateMode ->
            fetchRealOperateMode { realMode ->
                callback?.invoke(operateMode, realMode)
            }
        }
    }

    //拿到用户真实的运营类型
    fun fetchRealOperateMode(callback: ((Int) -> Unit)? = null) {
        // A cached value skips the DataCenter call, but the callback is still posted through
        // MainThreadRunner rather than invoked inline, so callers see the same delivery path on
        // hit and miss.
        if (realOperateMode != MODE_NONE) {
            MainThreadRunner.runInUiThread({
                if (callback != null) {
                    callback(realOperateMode)
                }
            }, false)
            return
        }
        DataCenter.dataCenter.getRealUserMode { userMode ->
            MainThreadRunner.runInUiThread({
                // Branches are tried top to bottom and the first marker found in the string wins,
                // so a string containing several markers maps to the earliest branch. A match on
                // the third marker yields MODE_THREE, the same as the empty case, and any
                // unmatched non-empty string falls to MODE_ONE. Each branch stores realOperateMode
                // before calling back so later calls hit the cache.
                when {
                    userMode.isNullOrEmpty() -> {//默认是真实模式
                        realOperateMode = MODE_THREE
                        if (callback != null) {
                            callback(MODE_THREE)
                        }
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        realOperateMode = MODE_SIX
                        if (callback != null) {
                            callback(MODE_SIX)
                        }
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        realOperateMode = MODE_SEVEN
                        if (callback != null) {
                            callback(MODE_SEVEN)
                        }
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        realOperateMode = MODE_THREE
                        if (callback != null) {
                            callback(MODE_THREE)
                        }
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        realOperateMode = MODE_FOUR
                        if (callback != null) {
                            callback(MODE_FOUR)
                        }
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        realOperateMode = MODE_FIVE
                        if (callback != null) {
                            callback(MODE_FIVE)
                        }
                    }

                    else -> {
                        realOperateMode = MODE_ONE
                        if (callback != null) {
                            callback(MODE_ONE)
                        }
                    }
                }
            }, false)
        }
    }

    //拿到用户的运营类型
    fun getOperateMode(callback: ((@OperateMode Int) -> Unit)) {
        // Same cache short-circuit as the real-mode lookup, using the separate operateMode field.
        if (operateMode != MODE_NONE) {
            MainThreadRunner.runInUiThread({
                callback.invoke(operateMode)
            }, false)
            return
        }
        DataCenter.dataCenter.getUserMode { userMode ->
            MainThreadRunner.runInUiThread({
                when {
                    // An empty mode string defers to a second DataCenter query: member users
                    // become MODE_TWO, others MODE_ONE. This is the only path in the class that
                    // can produce MODE_TWO, which checkVipMode depends on.
                    userMode.isNullOrEmpty() -> {//默认是普通用户
                        DataCenter.dataCenter.isMemberUser {
                            if (it) {
                                operateMode = MODE_TWO
                                callback.invoke(MODE_TWO)
                            } else {
                                operateMode = MODE_ONE
                                callback.invoke(MODE_ONE)
                            }
                        }
                    }
                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        operateMode = MODE_THREE
                        callback.invoke(MODE_THREE)
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        operateMode = MODE_FOUR
                        callback.invoke(MODE_FOUR)
                    }

                    userMode.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> {
                        operateMode = MODE_FIVE
                        callback.invoke(MODE_FIVE)
                    }

                    else -> {//默认的逻辑
                        operateMode = MODE_ONE
                        callback.invoke(MODE_ONE)
                    }
                }
            }, false)
        }
        // Runs only when the operate mode was not cached, starting the real-mode lookup without a
        // callback so isRealModeSix and isRealModeSeven can answer later; it does not wait for the
        // getUserMode result above.
        fetchRealOperateMode()
    }

    fun checkVipMode(callback: (Boolean) -> Unit) {
        getOperateMode {
            callback(it == MODE_TWO)
        }
    }

    fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        getOperateMode {
            callback(it == MODE_THREE)
        }
    }

    /**
     * Unlike checkLotteryAndLevelWithdraw, this and the next helper bypass the operate mode and
     * test the withdraw type DataCenter reports: 1 here, 2 in the variant below.
     */
    fun checkLotteryAndLevelWithdraw1(callback: (Boolean) -> Unit) {
        DataCenter.dataCenter.checkLotteryAndLevelWithdraw { withdrawType: Int ->
            callback(withdrawType == 1)
        }
    }


    fun checkLotteryAndLevelWithdraw2(callback: (Boolean) -> Unit) {
        DataCenter.dataCenter.checkLotteryAndLevelWithdraw { withdrawType: Int ->
            callback(withdrawType == 2)
        }
    }

    fun checkWeakNetEarnMode(callback: (Boolean) -> Unit) {
        getOperateMode {
            callback(it == MODE_FIVE)
        }
    }

    fun checkBigCashBackMode(callback: (Boolean) -> Unit) {
        getOperateMode {
            callback(it == MODE_FOUR)
        }
    }

    /**
     * The premium check is evaluated when the mode arrives and is not cached, so it reflects
     * DataCenter state at that moment.
     */
    fun checkBigCashbackTryOutMode(callback: (Boolean) -> Unit) {
        getOperateMode {
            callback(it == MODE_FOUR && DataCenter.dataCenter.isPremiumUserType())
        }
    }


    /**
     * Reads the cache without fetching, so it is false before any getOperateMode call has
     * completed.
     */
    fun isOperateModeFive(): Boolean {
        return operateMode == MODE_FIVE
    }

    /**
     * Compares a caller-supplied mode, such as one delivered to a getOperateMode callback, without
     * touching the cache.
     */
    fun isModeFive(operateMode: @OperateMode Int): Boolean {
        return operateMode == MODE_FIVE
    }

    fun isModeFour(operateMode: @OperateMode Int): Boolean {
        return operateMode == MODE_FOUR
    }


    fun isModeOne(operateMode: @OperateMode Int): Boolean {
        return operateMode == MODE_ONE
    }

    fun isRealModeSix(): Boolean {
        return realOperateMode == MODE_SIX
    }


    fun isRealModeSeven(): Boolean {
        return realOperateMode == MODE_SEVEN
    }

    fun isOperateModeFourActive(): Boolean {
        // Like the try-out check but synchronous: false until operateMode is cached, with the
        // premium flag read at call time.
        return operateMode == MODE_FOUR && DataCenter.dataCenter.isPremiumUserType()
    }

    /**
     * Holds the single eagerly created instance that getInstance returns; because the caches live
     * in the companion object, any other instance would share them anyway.
     */
    object SingletonHolder {
        private val sInstance = OperateModeUtil()

        fun getOperateModeUtil(): OperateModeUtil {
            return sInstance
        }
    }


    companion object {
        const val MODE_THREE = 3
        const val MODE_FOUR = 4
        const val MODE_FIVE = 5
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_SIX = 6
        const val MODE_SEVEN = 7

        /**
         * MODE_NONE marks an empty cache; it is outside the OperateMode IntDef and is never passed
         * to a callback.
         */
        private const val MODE_NONE = 0
        private var operateMode: Int = MODE_NONE
        private var realOperateMode: Int = MODE_NONE

        fun getInstance(): OperateModeUtil {
            return SingletonHolder.getOperateModeUtil()

        }
    }

    /**
     * Source-retained IntDef that limits annotated Int types to the seven public MODE_ values for
     * lint checks.
     */
    @IntDef(MODE_ONE, MODE_TWO, MODE_THREE, MODE_FOUR, MODE_FIVE, MODE_SIX, MODE_SEVEN)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class OperateMode
}
