/*
 * Implements the draw page controller with no behavior except handing out a view.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.DrawPageController

// Supplies an empty container view and ignores all draw page callbacks.
class WidgetListener: DrawPageController {
    override fun createView(parent: ViewGroup): View {
        // A new FrameLayout is built from the parent's context on each call and is not added to
        // the parent here.
        return FrameLayout(parent.context)
    }

    override fun onLoad(map: Map<String, Any>) {
    }

    override fun onStateChanged(state: Int, map: Map<String, Any>?) {
    }

    override fun onBind(view: View, list: List<String>, first: Int, second: Int, holder: DrawPageController.Holder, map: Map<String, Any>) {

    }

    override fun onResult(map: Map<String, Any>) {
    }

    override fun onUpdate(map: Map<String, Any>?) {
    }

    override fun onCleared() {
    }
}
