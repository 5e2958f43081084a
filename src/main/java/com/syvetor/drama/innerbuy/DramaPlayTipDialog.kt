/*
 * Shows a tip dialog with a title, a body containing two tappable link ranges, and cancel and
 * agree buttons. The host assigns agreeRunnable and cancelRunnable. A button click dismisses the
 * dialog and records the matching action, and callDismiss then runs whatever was recorded. The
 * link ranges open pages through RouterLinkSpan and SecondRouterLinkSpan.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaStringUtil
import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    /**
     * Holds the action recorded by the last button click. It stays null until a button is clicked,
     * and while it is null callDismiss runs nothing.
     */
    private var runnable: Runnable? = null

    override fun init() {
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false)

        // Each lookup is nullable, so if the layout lacks an id, that view's setup is skipped
        // without an error.
        val tvContent: TextView? = findViewById(R.id.tv_content)
        val tvCancel: TextView? = findViewById(R.id.tv_cancel)
        val tvAgree: TextView? = findViewById(R.id.tv_agree)
        val tvTitle: TextView? = findViewById(R.id.tv_title)

        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvContent?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvCancel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAgree?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvContent?.text = this.getVipAndSubscribeProtocolSpanB()
        // LinkMovementMethod routes taps to the ClickableSpans in the body. The transparent
        // highlight stops the tapped range from being tinted.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.highlightColor = Color.TRANSPARENT

        tvCancel?.setOnClickListener(View.OnClickListener {
            dismiss()
            // The listener reads cancelRunnable when the button is clicked, so the host may assign
            // it at any time before the click.
            runnable = cancelRunnable
        })
        tvAgree?.setOnClickListener(View.OnClickListener {
            dismiss()
            runnable = agreeRunnable
        })
    }

    /**
     * Builds the body text and marks two ranges. Each range gets a click span, a span that removes
     * the underline, and a colour parsed from decoded text. setSpan throws unless 0 ≤ start ≤ end
     * ≤ text length, and Color.parseColor throws on a colour string it cannot parse.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // span bounds are taken from the lengths of the decoded prefix texts
        val firstStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val firstEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(RouterLinkSpan(), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(DramaStringUtil.NoUnderlineSpan(), firstStart, firstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val secondStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val secondEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(SecondRouterLinkSpan(), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(DramaStringUtil.NoUnderlineSpan(), secondStart, secondEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Actions supplied by the host. Either may stay null, and the matching button then only
     * dismisses the dialog.
     */
    var agreeRunnable: Runnable? = null
    var cancelRunnable: Runnable? = null

    /**
     * The stored action runs after the base dismissal work has been done.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }
}
