/*
 * Handles the failed award path: unless quiet, it calls receiveAward(false, null) on the
 * presenter's view, and in quiet mode the view hears nothing.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

/**
 * 抽离的方法，领取奖励动作2
 */
class ReceiveAwardAction2(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.view?.receiveAward(false, null)
        }
    }
}
