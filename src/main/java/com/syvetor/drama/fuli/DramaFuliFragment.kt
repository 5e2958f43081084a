/*
 * Hosts a child page built through ARouter and exposes a process-wide signal for when that child
 * has finished loading. onViewCreated resets the signal, asks DramaRouterPath.fuLiPage for a fail
 * type, builds the child with it and hands it to addFragment, which places it in R.id.container. A
 * lifecycle callback waits for that exact child to start and, when it is a CommonWebViewFragment,
 * hooks its web view's result so the first result fires notifyFragmentLoadFinish. The companion
 * state is shared by every instance, and back presses are delegated to the child.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.EpisodeSwitchEvent
import unnamed.FragmentChecker
import unnamed.ResultCallback3
import unnamed.StringDecoder

class DramaFuliFragment : LayoutBaseFragment() {

    companion object {
        /**
         * Callbacks wait here until the load signal fires; iteration runs over a snapshot of the
         * list.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<(() -> Unit)>()

        fun getIsFragmentLoadFinish() = isFragmentLoadFinish

        //记录ChildFragment是否加载完成
        private val isFragmentLoadFinish = AtomicBoolean(false)

        /**
         * Runs queued callbacks in the order added, clears the queue, then sets the flag; because
         * both this and addFragmentLoadFinishCallback lock the companion, a callback added
         * concurrently is either queued before the drain or run at once after it.
         */
        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if(fragmentLoadFinishCallbacks.isNotEmpty()) {
                    for (callback in fragmentLoadFinishCallbacks) {
                        callback.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                getIsFragmentLoadFinish().set(true)
            }
        }

        /**
         * Once loading has finished the callback runs immediately on the caller's thread instead
         * of being queued.
         */
        fun addFragmentLoadFinishCallback(callback: (() -> Unit)) {
            synchronized(this) {
                if(getIsFragmentLoadFinish().get()) {
                    callback.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }
    }



    private var fuliFragment: LayoutBaseFragment? = null

    override fun onBackPressed(): Boolean {
        // False when there is no child yet or the child did not consume the press.
        return fuliFragment?.onBackPressed() == true
    }

    override fun layoutResID() = R.layout.gz_drama_fuli_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentLoadFinish.set(false)
        DramaRouterPath.fuLiPage { failType ->
            fuliFragment =
                ARouter.getInstance().build(StringDecoder
                    .decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder
                        .decode(byteArrayOf(), byteArrayOf()), failType)
                    .withBoolean(StringDecoder
                        .decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation() as LayoutBaseFragment?

            fuliFragment?.run {
                // Only reached when navigation returned a fragment; a null result adds nothing and
                // the load signal stays false.
                addFragment(this)
            }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        if (!FragmentChecker.isFragmentGone(this, parentFragment)) {
            // Passing false observes only direct children of childFragmentManager, not their
            // nested fragments.
            childFragmentManager.registerFragmentLifecycleCallbacks(object: FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // Matching by the exact instance ignores other fragments in the container; a
                    // child of another type never fires the load signal.
                    if (fragment == f && f is CommonWebViewFragment) {
                        f.mQuanWebView.setResultCallback(object : ResultCallback3<Boolean> {
                            override fun onResult(b: Boolean?) {
                                // Only an explicit false posts the event, while true or null skip
                                // it; the load signal fires for every result.
                                if (b != null && !b) {
                                    EventBus.getDefault().post(
                                        EpisodeSwitchEvent(
                                            false,
                                            "",
                                            0L,
                                            ""
                                        )
                                    )
                                }
                                notifyFragmentLoadFinish()
                            }
                        })
                    }
                }
            }, false)
            // replace drops whatever was in the container, and commitAllowingStateLoss lets the
            // commit proceed even after the host's state has been saved.
            childFragmentManager.beginTransaction().replace(R.id.container, fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
        }

    }
}
