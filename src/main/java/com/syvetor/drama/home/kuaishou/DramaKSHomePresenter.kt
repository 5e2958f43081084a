/*
 * Passes balance requests from the fragment to DataCenter and returns results to the view; destroy
 * clears the view so later results are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaKSHomeView

class DramaKSHomePresenter : BasePresenter {

    var view: DramaKSHomeView? = null

    override fun destroy() {
        view = null
    }

    override fun pause() {

    }

    override fun resume() {

    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

}
