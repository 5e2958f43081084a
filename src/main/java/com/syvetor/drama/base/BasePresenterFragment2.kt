/*
 * The flag resets in onDestroyView, so a fragment whose view is rebuilt, for example when it comes
 * back from the back stack, fetches again on its next resume. Pausing and resuming alone does not
 * refetch.
 */
package com.syvetor.drama.base

import unnamed.BasePresenter

/** A presenter fragment that fetches its data once, the first time it is shown ([lazyFetchData] on the first resume). */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {

    private var dataFetched = false

    open fun lazyFetchData() {
    }

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            dataFetched = true
            lazyFetchData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataFetched = false
    }
}
