/*
 * Replaces the view's dramaInfos with the loaded list, then calls onDataLoaded with sourceType and
 * the view's items.
 */
package com.syvetor.drama.view

import unnamed.DramaItem2

class DramaListLoadedHandler(private val view: NewUserTipView, private val sourceType: Int) : Function1<List<DramaItem2>, Unit> {
    override fun invoke(items: List<DramaItem2>) {
        view.dramaInfos.clear()
        view.dramaInfos.addAll(items)
        view.onDataLoaded(sourceType, view.items)
    }
}
