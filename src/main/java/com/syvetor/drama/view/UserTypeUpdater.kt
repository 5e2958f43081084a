/*
 * Restyles the tip view for a user-type code. The isCode1101 to isCode1104 checks switch the video
 * icon and countdown suffix, and the button text takes one of two values.
 */
package com.syvetor.drama.view

import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class UserTypeUpdater(private val view: NewUserTipView) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        // Update the video icon and countdown suffix
        if (UserUtil.isCode1101(code) || UserUtil.isCode1102(code) || 
            UserUtil.isCode1103(code) || UserUtil.isCode1104(code)) {
            view.videoIconImage?.setImageResource(R.drawable.drama_video_icon2)
            view.countdownSuffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // Update the button text
        if (UserUtil.isCode1004(code) || UserUtil.isCode1101(code) || 
            UserUtil.isCode1102(code) || UserUtil.isCode1103(code) || UserUtil.isCode1104(code)) {
            view.freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            view.freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
