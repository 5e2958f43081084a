/*
 * Prepares the new-user red pocket success dialog on a strong network: it attaches withdraw
 * callbacks for the given drama and source, then, once the main service is ready, shows the dialog
 * and posts an event.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.NewUserRedPocketEvent
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.SensorsTracker3
import unnamed.DramaItem2

class StrongNetEarnNewUserRedPocketSuccessDialogCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : Function2<DramaItem2, String, Unit> {
    override fun invoke(dramaDetail: DramaItem2, source: String) {
        // Each hook gets its own StrongNetWithdrawCallback built from the same arguments, set
        // before the dialog is shown.
        fragment.newUserRedPocketSuccessDialog.secondCallback = StrongNetWithdrawCallback(isCanWithdraw, dramaDetail, fragment, source)
        fragment.newUserRedPocketSuccessDialog.resultCallback =
            StrongNetWithdrawCallback(isCanWithdraw, dramaDetail, fragment, source)

        ComponentManager.getInstance().getMainService().executeWhenReady {
            UserUtil.isWithdrawGuideTestGroup {
                // The popup show is reported only when the check returns true, but the dialog
                // below is shown in every case.
                if (it) {
                    SensorsTracker3.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaDetail)
                }
            }

            fragment.newUserRedPocketSuccessDialog.show()

            // notify listeners shortly after the dialog is shown
            MainThreadRunner.postDelayed({ EventBus.getDefault().post(NewUserRedPocketEvent()) },300)
        }
    }
}
