/*
 * Shows the presenter's float window in every case except when isSelf is true and tab equals 2.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class CheckShowFloatWindow11(private val presenter: DramaMainPresenter) :
    (Boolean, Int) -> Unit {
    override fun invoke(isSelf: Boolean, tab: Int) {
        if (isSelf && tab == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // With no attached view, the safe call skips showing.
            presenter.view?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
