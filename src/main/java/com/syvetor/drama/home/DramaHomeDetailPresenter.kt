/*
 * Asks DataCenter for the drama list by heat type and hands the result to the attached view. Once
 * destroy clears the view, results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaHomeDetailView

class DramaHomeDetailPresenter: BasePresenter {
    var view: DramaHomeDetailView? = null
    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestByHeatType {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }
}
