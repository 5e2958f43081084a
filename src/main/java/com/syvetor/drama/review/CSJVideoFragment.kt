/*
 * Hosts a draw page fragment from the component manager's draw provider. Once the view exists, the
 * page is requested, and its callback keeps the returned fragment and places it in the container
 * as a child. The pause and resume hooks pass hidden state to that kept fragment and do nothing
 * until the callback has run.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {

    private var csjFragment: Fragment? = null
    override fun layoutResID(): Int = R.layout.gz_csj_video_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    private fun addFragment(csjFragment: Fragment) {
        // Allowing state loss keeps the commit from throwing if the callback arrives after this
        // fragment's state was saved.
        childFragmentManager.beginTransaction().replace(R.id.container, csjFragment)
            .setMaxLifecycle(csjFragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    private fun buildDrawWidget() {
        ComponentManager.getInstance().getDrawProvider().createDrawPage(
            context, true, 2, WidgetListener()
        ) { fragment, onPageController ->
            csjFragment = fragment
            addFragment(fragment)
        }
    }

    fun onVideoPause() {
        // Calling onHiddenChanged directly only notifies the child and leaves its hidden state in
        // the fragment manager unchanged.
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }
}
