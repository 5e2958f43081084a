/*
 * Presents an offer dialog that shows an expiry time, an immediate-purchase price and a confirm
 * label, and passes button taps to Runnables supplied by the caller. Values can be set before or
 * after the views exist. Each setter stores its value in a field and updates a bound view through
 * safe calls. init copies the stored price and expiry into the views once they are found, and
 * onStart writes the button label. The close icon and cancel button dismiss before running their
 * callbacks, while the confirm button only runs onPayCallback, and every tap is also reported to
 * Sensors Data click tracking.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.StringDecoder

class DramaInnerPlayStayDialog(
    var activity: Activity
) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * These stay null until init looks them up, so setters called earlier only store the value in
     * its field.
     */
    private var titleDescTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var openNowPriceTv: TextView? = null
    private var sureTv: TextView? = null

    // 回调相关的属性
    var onPayCallback: Runnable? = null                 //确认按钮点击回调
    var onLookGGUseCallback: Runnable? = null             //取消按钮点击回调
    var onCloseCallback: Runnable? = null                 //关闭弹窗时回调
    var onShowCallback: Runnable? = null                 //显示弹窗时回调

    private var openNowPrice = ""
    private var expireTime = ""

    /**
     * Applied to sureTv only in onStart, since setButtonDesc does not touch the view, so a changed
     * label appears at the next onStart.
     */
    private var buttonDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_play_stay_dialog
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 初始化控件
        expireTimeTv = findViewById(R.id.expire_time_tv)
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)

        // With an empty expireTime, the text placed on expireTimeTv just above is kept and
        // titleDescTv keeps whatever it already shows.
        if (!TextUtils.isEmpty(expireTime)){
            expireTimeTv?.text = expireTime
            // Same comparison as in setExpireTime: a match clears the title description and
            // anything else gets the decoded text, so keep both places in step.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime){
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        openNowPriceTv?.text = openNowPrice
        findViewById<TextView>(R.id.title_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.free_drama_num_tv)?.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.free_drama_num_tv_desc)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_text_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // onStart also writes buttonDesc into this same view.
        findViewById<TextView>(R.id.sure_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.cancel_tv)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 点击事件
        findViewById<View>(R.id.close_iv)?.setOnClickListener { view ->
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Does not dismiss, so closing the dialog after this tap is left to whoever supplies
        // onPayCallback.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener { view ->
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.cancel_tv)?.setOnClickListener { view ->
            dismiss()
            onLookGGUseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()

        // 导航栏设为黑色
        window?.apply {
            BarUtils.setNavBarColor(
                this,
                ContextCompat.getColor(context, R.color.color_000000)
            )
        }

        sureTv?.text = buttonDesc
    }

    fun setButtonDesc(buttonDesc: String){
        this.buttonDesc = buttonDesc
    }

    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime){
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        this.expireTimeTv?.text = expireTime
    }

    /**
     * Stores the price so init can apply it later, and updates the view at once if it is already
     * bound.
     */
    fun setOpenNowPrice(price: String) {
        this.openNowPrice = price
        this.openNowPriceTv?.text = price
    }

    override fun show() {
        super.show()

        onShowCallback?.run()
    }
}
