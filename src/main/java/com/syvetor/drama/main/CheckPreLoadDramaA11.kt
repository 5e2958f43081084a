/*
 * Receives the withdraw-guide group value and passes it, with the activity, to the
 * CheckPreLoadDramaLambda1 handed to UserUtil.isWithdrawGuideTestGroup.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/**
 * 预加载：拿到提现引导分组后，按是否在提现引导实验组预加载插屏与tab切换广告
 */
class CheckPreLoadDramaA11(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(withdrawGuideTest: Int) {
        UserUtil.isWithdrawGuideTestGroup(CheckPreLoadDramaLambda1(activity, withdrawGuideTest))
    }
}
