/*
 * Wires the launcher activity's lifecycle to the main business service: the service hears of
 * create, resume, new intents and destroy, builds the main fragment, and gets the back press after
 * the fragment.
 */
package com.syvetor.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.drama.R
import unnamed.PageRoute
import unnamed.UserSettings

/**
 * The launcher screen: hosts the main fragment the main business service builds (in R.id.fra_container, where
 * that fragment also adds its guide and inner-buy pages) and hands the service its lifecycle hooks; once the user
 * has consented, it has the service ask for the permissions.
 */
class MainActivity : AppCompatActivity() {

    private val mainService: IMainBusinessService by lazy { IMainBusinessService.get() }
    private var mainFragment: LayoutBaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The service is told of the creation before it is asked for permissions or for the
        // fragment.
        mainService.onMainActivityCreate(this, savedInstanceState)
        if (UserSettings.getInstance().isPrivacyAccepted()) {
            mainService.checkPermission(null)
        }
        // The launch intent's data path and full data string go with the request; both are null
        // when the intent carries no data URI.
        mainService.loadMainFragment(this, PageRoute(intent.data?.path, intent.dataString)) { fragment ->
            mainFragment = fragment
            // commitAllowingStateLoss does not throw if the fragment arrives after the activity
            // state was saved.
            supportFragmentManager.beginTransaction().replace(R.id.fra_container, fragment).commitAllowingStateLoss()
        }
        mainService.onMainActivityReady(this)
    }

    override fun onResume() {
        super.onResume()
        mainService.onMainActivityResume(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one.
        setIntent(intent)
        mainService.onMainActivityNewIntent(this, intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment gets the back press first, then the service; only when both decline does
        // the activity handle it.
        if (mainFragment?.onBackPressed() == true || mainService.interceptBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        mainService.onMainActivityDestroy(this)
        super.onDestroy()
    }
}
