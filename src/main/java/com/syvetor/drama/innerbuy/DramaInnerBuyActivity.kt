/*
 * Hosts a single purchase fragment, chosen by user group, and hands it activityPageEntry through
 * an ARouter route. The fragment reports its result through a callback. The activity then removes
 * the fragment, marks it removed and reruns back handling, which now closes the activity.
 * Destroying the activity posts a DramaInnerBuyDestroyEvent on the default EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.DramaInnerBuyDestroyEvent
import unnamed.StringDecoder

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {
    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>

    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""
    var isRemovedFragment: Boolean = false

    override fun onBackPressed() {
        // Back presses go to the fragment while it is attached and not yet removed. After the
        // result callback has run, they fall through to default back handling.
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        // Users matching any test group get DramaInnerBuyFragmentB and all others get
        // DramaInnerBuyFragment. Both are built by route with the same entry string and cast to
        // their concrete type.
        if (UserGroupTestManager.instance.matchesAnyGroup()) {
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activityPageEntry
                ).navigation() as DramaInnerBuyFragmentB
        } else {
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activityPageEntry
                ).navigation() as DramaInnerBuyFragment
        }
        innerBuyFragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onInnerBuyResult(fragment: Fragment, isPurchase: Boolean) {
                supportFragmentManager.beginTransaction().remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                // The removal commit runs later, so isAdded can still be true here. The flag makes
                // the next onBackPressed take the default path instead of handing the press back
                // to the fragment.
                isRemovedFragment = true
                onBackPressed()
            }

        })
        // Capping the fragment at RESUMED lets it reach the resumed state along with the activity.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_fl, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        EventBus.getDefault().post(DramaInnerBuyDestroyEvent())
        super.onDestroy()
    }

}
