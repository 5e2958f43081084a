/*
 * Invoked with a source type; starts one detail request for the ids given at construction, and
 * DramaListLoadedHandler, built with the view and that source, receives the result.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter

/** With the drama source known, loads the recommended dramas' details and hands them to the tip view. */
class RequestDataCallback(
    private val dramaIds: List<String>,
    private val view: NewUserTipView
) : Function1<Int, Unit> {
    override fun invoke(sourceType: Int) {
        DataCenter.instance.requestDramaDetail(dramaIds, DramaListLoadedHandler(view, sourceType))
    }
}
