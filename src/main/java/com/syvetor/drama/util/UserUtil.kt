/*
 * Holds process-wide cached answers about the current user and hands them out through callbacks,
 * asking DataCenter only when a cache is empty. redPocketFlag, cachedUserType and newUserFlag are
 * shared caches filled inside the fetch callbacks, so whichever method fetches first can spare
 * later calls a round trip. needShowNewUserGuide combines the operate mode, the red-pocket answer
 * and the numeric user type into a show flag plus a guideState of 0, 2 or 3. The isCodeN helpers
 * each test userType against one fixed number.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder

/**
 * 用户相关工具类
 */
object UserUtil {

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 是否展示新人引导标记
     */
    var newUserGuideShown: Boolean = false

    /**
     * 红包标记
     */
    var redPocketFlag: Boolean? = null

    /**
     * -1 marks "not fetched" for isWithdrawGuideTestGroup, while needShowNewUserRedPocket treats
     * any value of 0 or below as missing; only the needShowNewUserGuide and
     * needShowNewUserRedPocket fetches write it.
     */
    private var cachedUserType: Int = -1

    /**
     * Last state worked out by needShowNewUserGuide: 2 when the guide is shown, 3 when it is not;
     * the early-return and other-mode paths report 3 and 0 without storing them, so it keeps its
     * previous value there.
     */
    var guideState: Int = 0

    /**
     * Null until an isNewUser fetch succeeds; after that isNewUser answers from it without
     * fetching.
     */
    var newUserFlag: Boolean? = null

    /**
     * 是否为新用户
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        val newUser = this.newUserFlag
        if (newUser != null) {
            callback.invoke(newUser)
        } else {
            // On failure the value handed back by the fetch is still forwarded to the caller but
            // not cached, so the next call fetches again.
            DataCenter.getInstance().fetchIsNewUser { isNewUser, throwable ->
                if (throwable == null) {
                    newUserFlag = isNewUser
                }
                callback.invoke(isNewUser)
            }
        }
    }

    /**
     * True only for user types 1, 2, 3 or 4. It answers from cachedUserType once another method
     * has stored it; its own fallback fetch does not store the type, so repeated calls keep
     * fetching until then.
     */
    fun isWithdrawGuideTestGroup(callback: (Boolean) -> Unit) {
        if (cachedUserType != -1) {
            callback.invoke(isCode1(cachedUserType) || isCode2(cachedUserType) || isCode3(cachedUserType) || isCode4(cachedUserType))
        } else {
            DataCenter.getInstance().needShowNewUserRedPocket { _, userType ->
                callback.invoke(isCode1(userType) || isCode2(userType) || isCode3(userType) || isCode4(userType))
            }
        }
    }

    /**
     * 是否展示新人体现引导
     */
    fun needShowNewUserGuide(callback: (Boolean, Int) -> Unit) {
        // Once the guide is marked shown, answer (false, 3) with no fetch and no change to
        // guideState.
        if (newUserGuideShown) {
            callback.invoke(false, 3)
            return
        }

        // Only operate modes 4 and 5 reach the user-type check, and both run the same steps; any
        // other mode answers (false, 0).
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                4 -> {
                    tag
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketFlag +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                    DataCenter.getInstance().needShowNewUserRedPocket { show, userType ->
                        if (redPocketFlag == null) {
                            redPocketFlag = show
                        }
                        cachedUserType = userType
                        var needShowNewUserGuide = true
                        // No red pocket overrides the user type, giving (false, 3) whatever
                        // userType is.
                        if (!show) {
                            // 不展示红包
                            guideState = 3
                            needShowNewUserGuide = false
                        } else {
                            // With a red pocket, only types 1, 5, 6 and 7 hide the guide with
                            // state 3; every other type, including 2, 3 and unlisted numbers such
                            // as 1001, shows it with state 2. Example: show = true, userType = 9
                            // gives (true, 2); userType = 6 gives (false, 3).
                            when {
                                isCode1(userType) -> {
                                    // 不展示引导
                                    guideState = 3
                                    needShowNewUserGuide = false
                                }

                                isCode4(userType) || isCode9(userType) || isCode13(userType)
                                        || isCode11(userType) || isCode12(userType) || isCode10(userType)
                                        || isCode14(userType) -> {
                                    guideState = 2
                                }

                                isCode5(userType) || isCode6(userType) || isCode7(userType) -> {
                                    // 不展示引导
                                    guideState = 3
                                    needShowNewUserGuide = false
                                }

                                isCode8(userType) -> {
                                    guideState = 2
                                }

                                else -> {
                                    guideState = 2
                                }
                            }
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + needShowNewUserGuide +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                        // guideState is stored before the callback runs, so reading
                        // UserUtil.guideState inside the callback sees the same value that is
                        // passed in.
                        callback.invoke(needShowNewUserGuide, guideState)
                    }
                }

                5 -> {
                    tag
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redPocketFlag +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                    // Same decision as mode 4; a change to one branch has to be repeated here to
                    // keep both modes answering alike.
                    DataCenter.getInstance().needShowNewUserRedPocket { show, userType ->
                        if (redPocketFlag == null) {
                            redPocketFlag = show
                        }
                        cachedUserType = userType
                        var needShowNewUserGuide = true
                        if (!show) {
                            // 不展示红包
                            guideState = 3
                            needShowNewUserGuide = false
                        } else {
                            when {
                                isCode1(userType) -> {
                                    guideState = 3
                                    needShowNewUserGuide = false
                                }

                                isCode4(userType) || isCode9(userType) || isCode13(userType)
                                        || isCode11(userType) || isCode12(userType) || isCode10(userType)
                                        || isCode14(userType) -> {
                                    guideState = 2
                                }

                                isCode5(userType) || isCode6(userType) || isCode7(userType) -> {
                                    guideState = 3
                                    needShowNewUserGuide = false
                                }

                                isCode8(userType) -> {
                                    guideState = 2
                                }

                                else -> {
                                    guideState = 2
                                }
                            }
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + needShowNewUserGuide +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + guideState
                        callback.invoke(needShowNewUserGuide, guideState)
                    }
                }

                else -> {
                    callback.invoke(false, 0)
                }
            }
        }
    }

    /**
     * 是否展示新人红包
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        val redPocket = this.redPocketFlag
        // Both caches must be present: a cached flag while cachedUserType is still -1 or 0 goes
        // back to DataCenter.
        if (redPocket != null && cachedUserType > 0) {
            callback.invoke(redPocket, cachedUserType)
        } else {
            DataCenter.getInstance().needShowNewUserRedPocket { show, userType ->
                redPocketFlag = show
                cachedUserType = userType
                callback.invoke(show, userType)
            }
        }
    }

    /**
     * Each isCodeN helper is a plain equality test of userType against the number N in its name.
     */
    fun isCode1(userType: Int) = userType == 1

    fun isCode2(userType: Int):Boolean = userType == 2

    fun isCode3(userType: Int):Boolean = userType == 3

    fun isCode4(userType: Int):Boolean = userType == 4

    fun isCode5(userType: Int):Boolean = userType == 5

    fun isCode6(userType: Int):Boolean = userType == 6

    fun isCode7(userType: Int):Boolean = userType == 7

    fun isCode8(userType: Int):Boolean = userType == 8

    fun isCode9(userType: Int):Boolean = userType == 9

    fun isCode10(userType: Int):Boolean = userType == 10

    fun isCode11(userType: Int):Boolean = userType == 11

    fun isCode12(userType: Int):Boolean = userType == 12

    fun isCode13(userType: Int):Boolean = userType == 13

    fun isCode14(userType: Int):Boolean = userType == 14

    fun isCode1001(userType: Int):Boolean = userType == 1001

    fun isCode1002(userType: Int):Boolean = userType == 1002

    fun isCode1003(userType: Int):Boolean = userType == 1003

    fun isCode1004(userType: Int):Boolean = userType == 1004

    fun isCode1005(userType: Int):Boolean = userType == 1005

    fun isCode1101(userType: Int):Boolean = userType == 1101

    fun isCode1102(userType: Int):Boolean = userType == 1102

    fun isCode1103(userType: Int):Boolean = userType == 1103

    fun isCode1104(userType: Int):Boolean = userType == 1104

    fun isCode1105(userType: Int):Boolean = userType == 1105

    fun isCode2001(userType: Int):Boolean = userType == 2001
}
