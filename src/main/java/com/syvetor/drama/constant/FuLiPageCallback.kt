/*
 * Turns an operate-mode value into a route path and hands it to the wrapped callback, serving as
 * DramaRouterPath.fuLiPage's listener.
 */
package com.syvetor.drama.constant

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class FuLiPageCallback(val callback: (path: String) -> Unit) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        // If any of the three UserUtil checks matches p1, the callback gets drawPath plus a
        // segment. Every other value gets loginPath.
        if (UserUtil.isCode1102(p1) || UserUtil.isCode1103(p1) || UserUtil.isCode1104(p1)) {
            callback(
                DramaRouterPath.drawPath + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } else {
            callback(DramaRouterPath.loginPath)
        }
    }

}
