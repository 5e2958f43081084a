/*
 * Hosts one child fragment obtained through ARouter navigation and exposes a "loaded" signal that
 * other code can wait on. onViewCreated resets the shared flag, builds the child, keeps it for
 * back-press delegation and passes it to addFragment, which commits it into R.id.container and
 * watches for it to start. When that child is a CommonWebViewFragment, its web view's state
 * callback calls notifyLoadFinished, which runs the queued callbacks and sets the flag. The queue
 * and flag live in the companion, so every instance shares them.
 */
package com.syvetor.drama.mine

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
import unnamed.EpisodeSwitchEvent
import unnamed.ResultCallback3
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaMineFragment : LayoutBaseFragment() {


    private var mineFragment: LayoutBaseFragment? = null


    companion object {
        /**
         * Shared by all instances; whenFragmentLoaded adds to it only while the flag is false.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()


        // 标记 Fragment 是否加载完成
        private val isFragmentLoadFinish: AtomicBoolean = AtomicBoolean(false)


        // 通知 Fragment 加载完成，执行并清空等待中的回调
        fun notifyLoadFinished() {
            // Locking the companion makes the drain and the flag update atomic against
            // whenFragmentLoaded on other threads, so each callback is either queued before the
            // drain or run directly after it.
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach { ga -> ga() }
                }
                fragmentLoadFinishCallbacks.clear()
                getLoadFinishFlag().set(true)

            }

        }

        /**
         * onViewCreated resets this flag to false for each new view.
         */
        fun getLoadFinishFlag(): AtomicBoolean {
            return isFragmentLoadFinish
        }

        // 设置当 Fragment 加载完成后，执行的回调
        fun whenFragmentLoaded(ga: () -> Unit) {
            synchronized(this) {
                // 如果 Fragment 已经加载完成，立即执行回调，否则添加到队列
                if (getLoadFinishFlag().get()) {
                    ga()
                } else {
                    fragmentLoadFinishCallbacks.add(ga)
                }
            }
        }
    }

    /**
     * The callback is registered non-recursively and matches only this fragment instance, so other
     * children's starts are ignored.
     */
    private fun addFragment(fragment: Fragment) {
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    if (fragment == f) {
                        f.apply {
                            if (this is CommonWebViewFragment) {
                                // A false result also posts an EpisodeSwitchEvent with false,
                                // blank and zero fields; null, true and false all go on to
                                // notifyLoadFinished.
                                mQuanWebView.setStateCallback(object : ResultCallback3<Boolean> {
                                    override fun onResult(t: Boolean?) {
                                        if (t != null && !t) {
                                            EventBus.getDefault().post(
                                                EpisodeSwitchEvent(
                                                    false, "", 0L, ""
                                                )
                                            )
                                        }
                                        notifyLoadFinished()
                                    }
                                })
                            }
                        }
                    }
                }
            }, false
        )
        // Registration comes before the commit so the child's start cannot be missed;
        // commitAllowingStateLoss does not throw after the state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }


    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment;
    }

    override fun onBackPressed(): Boolean {
        // Returns false when no child has been created yet.
        return mineFragment?.onBackPressed() ?: false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the shared flag so whenFragmentLoaded queues callbacks until the new child
        // reports.
        isFragmentLoadFinish.set(false)
        // A null navigation result throws a NullPointerException.
        var any =
            ARouter.getInstance().build(/* path = */ unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf   ()))
                .withString(
                    /* key = */ unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf   ()), /* value = */ DramaRouterPath.vipPath
                ).withBoolean(
                /* key = */ unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf   ()), /* value = */ true
            ).navigation() ?: throw NullPointerException(unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf   ()))
        // The cast throws a ClassCastException if navigation returns anything other than a
        // LayoutBaseFragment.
        mineFragment = any as LayoutBaseFragment
        addFragment(any)
    }
}
