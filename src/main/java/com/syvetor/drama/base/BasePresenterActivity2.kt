/*
 * The presenter exists before super.onCreate runs, so any setup the base class performs in its
 * onCreate can already use it. resume, pause and destroy reach the presenter after the activity's
 * own super calls.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.BasePresenter

/** A title-bar activity with a presenter: made by [newBasePresenter] before the views, told of resume, pause and destroy. */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseTitleBarActivity() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading presenter before this assignment throws UninitializedPropertyAccessException, so
        // newBasePresenter must not use it.
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
