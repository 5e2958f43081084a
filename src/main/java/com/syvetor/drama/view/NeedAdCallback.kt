/*
 * Turns a code into a yes/no: true when any of the six UserUtil checks matches, false for every
 * other code, and passes that result to the wrapped callback.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil

/** Tells whether the user's withdraw-guide group watches an ad before the drama (the groups showDrama loads one for). */
class NeedAdCallback(private val callback: (Boolean) -> Unit) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        callback(
            UserUtil.isCode1002(code) || UserUtil.isCode1004(code) ||
                UserUtil.isCode1101(code) || UserUtil.isCode1102(code) ||
                UserUtil.isCode1103(code) || UserUtil.isCode1104(code)
        )
    }
}
