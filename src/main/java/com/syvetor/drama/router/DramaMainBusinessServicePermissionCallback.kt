/*
 * Maps the permission screen's allowed and rejected outcomes onto the holder's onGranted and
 * onDenied; with a null holder, both outcomes are dropped.
 */
package com.syvetor.drama.router

import com.syvetor.drama.permission.DramaCheckPermissionActivity
import unnamed.ComponentCallbackHolder

/** Hands the permission screen's answer back to whoever asked the main business service to check. */
class DramaMainBusinessServicePermissionCallback(private val callBack: ComponentCallbackHolder?) :
    DramaCheckPermissionActivity.PermissionCallback {

    override fun onAllowed() {
        callBack?.onGranted()
    }

    override fun onRejected() {
        callBack?.onDenied()
    }
}
