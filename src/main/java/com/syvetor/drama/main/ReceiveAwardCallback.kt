/*
 * Maps a result code to the reward view the fragment shows. Three groups of codes each show their
 * own success view when success is true and the new-user tip when it is false. Any other code
 * refreshes the float window page state and shows the strong-net dialog with false, whatever
 * success is.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.AwardBean
import unnamed.StringDecoder

/**
 * 红包奖励接收回调
 */
class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: AwardBean?
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when {
            // This group opens the double-it red envelope dialog with the award bean.
            UserUtil.isCode1001(code) || UserUtil.isCode1002(code) || UserUtil.isCode1105(code) || UserUtil.isCode1003(code) || UserUtil.isCode1005(code) -> {
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // This group passes true to the strong-net dialog, whereas the fallback branch passes
            // false.
            UserUtil.isCode5(code) || UserUtil.isCode6(code) || UserUtil.isCode8(code) -> {
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, true)
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            // This group uses the weak-net success view instead of a dialog.
            UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(code) || UserUtil.isCode1104(code) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }
            else -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // The float window update runs before the dialog opens.
                fragment.pageChangeForFloatWindow()
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
            }
        }
    }
}
