package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.functions.Function2
import org.greenrobot.eventbus.EventBus
import unnamed.NewUserRedPocketEvent
import unnamed.ThreadUtils
import unnamed.StringDecoder
import unnamed.SensorsTracker3
import unnamed.DramaBean

class StrongNetEarnNewUserRedPocketSuccessDialogCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : Function2<DramaBean, String, Unit> {
    override fun invoke(dramaDetail: DramaBean, source: String) {
        fragment.newUserRedPocketSuccessDialog.setOnGoCallback(StrongNetEarnGoCallback(dramaDetail))
        fragment.newUserRedPocketSuccessDialog.setOnCloseCallback(
            StrongNetEarnCloseCallback(isCanWithdraw, dramaDetail, fragment, source)
        )

        ComponentManager.getInstance().getMainService().executeWhenReady {
            UserUtil.isWithdrawGuideTestGroup {
                if (it) {
                    SensorsTracker3.reportPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaDetail)
                }
            }

            fragment.newUserRedPocketSuccessDialog.show()

            // notify listeners shortly after the dialog is shown
            ThreadUtils.postDelayed({ EventBus.getDefault().post(NewUserRedPocketEvent()) },300)
        }
    }
}
