/*
 * A FrameLayout acts as a balance overlay by forwarding show, refresh, hide, back presses and
 * setEnableSave to an inner ILitDramaBalanceView child. The child is chosen during construction.
 * Operate mode 5 adds a DramaBalanceView2 directly, and any other mode runs DataCenter's lottery
 * and level-withdraw check with a BalanceCheckCallback built from this view and its context. While
 * the view is attached to a window, every MainThreadEvent posted on the default EventBus triggers
 * refresh.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ILitDramaBalanceView
import unnamed.MainThreadEvent
import unnamed.UserProfile2

/**
 * 红包余额浮层
 */
class DramaBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ILitDramaBalanceView {

    //child
    internal var child: ILitDramaBalanceView? = null

    override fun show(
        rootView: ViewGroup?,
        targetViewRect: IntArray?,
        extraOffset: IntArray?,
        userProfile: UserProfile2
    ) {
        // The view becomes visible even while no child exists. Without a child, every forwarded
        // call does nothing.
        visibility = VISIBLE
        child?.let { be ->
            be.show(rootView, targetViewRect, extraOffset, userProfile)
        }
    }

    override fun refresh() {
        child?.let { be ->
            be.refresh()
        }
    }

    override fun hide() {
        child?.let { be ->
            be.hide()
        }
    }

    override fun onBackPressed(): Boolean {
        // With no child, the back press is reported as not handled.
        return child?.let { be ->
            be.onBackPressed()
        } ?: false
    }

    /**
     * The MAIN thread mode delivers the event on the UI thread, so refresh runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: MainThreadEvent) {
        refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with detach so that the bus does not keep delivering events to a
        // detached view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }


    override fun setEnableSave(enableSave: Boolean) {
        child?.let { be ->
            be.setEnableSave(enableSave)
        }
    }

    init {
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            // 运营模式为5时直接使用DramaBalanceView2，否则由数据中心检查后决定
            if (operateMode == 5) {
                DramaBalanceView2(context)
            } else {
                null
            }?.let { it ->
                child = it
                addView(it)
                // This ends the callback here, so the DataCenter check runs only when no child was
                // created.
                return@getOperateMode
            } ?: kotlin.run {
                DataCenter.getInstance().checkLotteryAndLevelWithdraw(BalanceCheckCallback(this, context));
            }
        }
    }
}
