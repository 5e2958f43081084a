/*
 * Builds SpannableString texts whose marked ranges work as tappable links, and defines the spans
 * those ranges use. Each builder decodes its full text first. It then stacks three spans on every
 * link range: a ClickableSpan subclass for the tap, NoUnderlineSpan to remove the underline, and a
 * ForegroundColorSpan with a decoded color. Tapping a link routes through DramaRouterPath to the
 * user page or the reward page, and then reports the click with SensorsDataAutoTrackHelper.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringDecoder

object DramaStringUtil {

    /**
     * 构建带两个链接的文本，使用NoUnderlineSpan去除下划线
     */
    fun buildDynamicLinkText(): SpannableString {
        val spannable = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        
        // 第一个链接样式（移除下划线）
        var start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // The offsets are lengths of decoded strings, and end is exclusive. If the text before the
        // link is 5 characters long and the text through the link is 9, the link covers indices 5
        // to 8.
        var end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // setSpan throws IndexOutOfBoundsException when end exceeds the text length or start is
        // greater than end, so the decoded offsets must match the decoded text.
        spannable.setSpan(FirstLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This span is added after the ClickableSpan, so its draw state runs later and switches
        // off the underline that the ClickableSpan turns on.
        spannable.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string. This
        // span is added last, so its color replaces the link color that NoUnderlineSpan sets.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 第二个链接样式（移除下划线）
        start = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannable.setSpan(SecondLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
    
    fun buildFirstLinkText(): SpannableString {
        val spannable = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The fixed indices 2 to 10 cover eight characters, so the decoded text must be at least
        // 10 characters long or setSpan throws.
        spannable.setSpan(SingleLinkSpan(), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun buildDualLinkText(): SpannableString {
        val spannable = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        
        // 第一个链接（移除下划线）
        spannable.setSpan(DualFirstLinkSpan(), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 第二个链接（移除下划线）
        spannable.setSpan(DualSecondLinkSpan(), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second link covers indices 11 to 19, which leaves index 10 outside both links. The
        // text must be at least 19 characters long.
        spannable.setSpan(NoUnderlineSpan(), 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannable
    }

    /**
     * 使用链接颜色且不绘制下划线
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the underline that UnderlineSpan would normally apply never
            // happens. The color falls back to the paint's link color.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
    
    /**
     * 单链接模式链接点击事件：跳转个人页
     */
    class SingleLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // The method navigates first and then records the click for analytics.
            DramaRouterPath.openUserPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    
    /**
     * 双链接模式第二个链接点击事件：跳转奖励页
     */
    class DualSecondLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // This does the same thing as SecondLinkSpan's handler.
            DramaRouterPath.openRewardPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
    
    /**
     * 第二个[ClickableSpan]点击事件：跳转奖励页
     */
    class SecondLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openRewardPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
    
    /**
     * 第一个[ClickableSpan]点击事件：跳转个人页
     */
    class FirstLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            DramaRouterPath.openUserPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
    

    /**
     * 双链接模式第一个链接点击事件：跳转个人页
     */
    class DualFirstLinkSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // This does the same thing as the handlers in FirstLinkSpan and SingleLinkSpan.
            DramaRouterPath.openUserPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
