/*
 * Shows a balance figure, a level figure and an avatar in a header view, and animates reward gains
 * into them. show() sets the guide overlay state and then calls bindData. bindData starts count-up
 * and rising "+N" tip animations through playCountAnimation, and launches flying icons through
 * startTicketAnimations. refresh() reloads the shown values from DataCenter and UserCenter and
 * wires the avatar and withdraw click handlers, which read the loggedIn and interactive flags.
 * hide() builds a row of digit images for the next withdrawable amount, fades it in, and fades it
 * out three seconds later.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView

import unnamed.ILitDramaBalanceView
import unnamed.DebugChecker
import unnamed.DecimalMath
import unnamed.DimenUtils
import unnamed.DramaHolder
import unnamed.GlideManagerProvider
import unnamed.StringDecoder
import unnamed.UserProfile2
import unnamed.ViewBounds

/**
 * Implements ILitDramaBalanceView over an inflated layout. Every child view is looked up lazily
 * with findViewById, so none of those properties may be read before the inflate call in init has
 * run.
 */
class DramaBalanceView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ILitDramaBalanceView {

    /**
     * Set by refresh(): true when the fetched user info has a non-empty nickname. onTicketClick
     * returns at once while it is true.
     */
    private var loggedIn: Boolean = false
    /**
     * Created once on the first hide() call and then reused, so removeCallbacks in hide() matches
     * the pending instance and can cancel it.
     */
    private var hideHintRunnable: Runnable? = null
    /**
     * Downward offset, in pixels, from which the "+N" tip views start their rise in
     * playCountAnimation.
     */
    private val dp64 by lazy { DimenUtils.dimenPx(R.dimen.gz_dp_64).toFloat() }
    /**
     * Holds the running AnimatorSet for each view, keyed by that view. A new animation on the same
     * view cancels the previous one first, and onDetachedFromWindow cancels every entry.
     */
    private val animatorMap = HashMap<View?, AnimatorSet>()
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val userHeadIv: ImageView by lazy { findViewById(R.id.user_head_iv) }
    private val withdrawals: TextView by lazy { findViewById(R.id.withdrawals) }
    private val tvTicketTitle: TextView by lazy { findViewById(R.id.tv_ticket_title) }
    private val tvNextWithdrawHintLeft: TextView by lazy { findViewById(R.id.tv_next_withdraw_hint_left) }
    private val tvNextWithdrawHintRight: TextView by lazy { findViewById(R.id.tv_next_withdraw_hint_right) }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }
    private val guideView2: GuideView2 by lazy { findViewById(R.id.guide_view2) }
    private val vBalanceNum: View by lazy { findViewById(R.id.v_balance_num) }
    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }
    private val ivAniLeft: View by lazy { findViewById(R.id.iv_ani_left) }
    private val ivAniRight: View by lazy { findViewById(R.id.iv_ani_right) }
    /**
     * dp7 is the width of a '.' image in the withdraw hint row, dp14 the width of a digit image,
     * and dp22 the height of both.
     */
    private val dp7 = DimenUtils.dimenPx(R.dimen.gz_dp_7)
    private val dp14 = DimenUtils.dimenPx(R.dimen.gz_dp_14)
    private val dp22 = DimenUtils.dimenPx(R.dimen.gz_dp_22)
    /**
     * Toggled through setEnableSave. When false, taps on the withdraw text are ignored.
     */
    private var interactive = true

    init {
        // Inflation has to come first, because the lazy view properties used just below resolve
        // against the inflated children.
        inflate(context, R.layout.gz_drama_balance_2, this)
        OperateModeUtil.getInstance().getOperateMode {
            // Mode 5 makes the ticket row INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (it == 5) {
                llTicketNum.visibility = INVISIBLE
            } else {
                llTicketNum.visibility = VISIBLE
            }
        }
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawals.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTicketTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintLeft.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintRight.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Wraps llBalanceNum with four pixel dimensions. It is passed to guideView2.bindHolder when
     * show() plays the guide.
     */
    private val dramaHolder by lazy {
        DramaHolder(
            llBalanceNum, intArrayOf(
                DimenUtils.dimenPx(R.dimen.gz_dp_8), DimenUtils.dimenPx(R.dimen.gz_dp_26),
                DimenUtils.dimenPx(R.dimen.gz_dp_8), DimenUtils.dimenPx(R.dimen.gz_dp_26)
            )
        )
    }

    @DrawableRes
    private fun getDigitDrawableRes(digit: Char): Int {
        // Maps each character of the amount string to an image. Digits get their own drawable, and
        // '.' or any other character gets the point drawable.
        return when (digit) {
            '0' -> R.drawable.drama_next_withdraw_hint_0
            '1' -> R.drawable.drama_next_withdraw_hint_1
            '2' -> R.drawable.drama_next_withdraw_hint_2
            '3' -> R.drawable.drama_next_withdraw_hint_3
            '4' -> R.drawable.drama_next_withdraw_hint_4
            '5' -> R.drawable.drama_next_withdraw_hint_5
            '6' -> R.drawable.drama_next_withdraw_hint_6
            '7' -> R.drawable.drama_next_withdraw_hint_7
            '8' -> R.drawable.drama_next_withdraw_hint_8
            '9' -> R.drawable.drama_next_withdraw_hint_9
            '.' -> R.drawable.drama_next_withdraw_hint_point
            else -> R.drawable.drama_next_withdraw_hint_point
        }
    }

    /**
     * Writes the reward data into the texts and icons. When parent is non-null it also runs the
     * count and tip animations and flies icons from finalBounds and finalBoundsBalance to the
     * on-screen icon positions. Bounds arrays are read as x, y, width, height.
     */
    private fun bindData(
        parent: ViewGroup?, finalBounds: IntArray?, finalBoundsBalance: IntArray?,
        data: UserProfile2
    ) {
        // Both end positions are captured before any animation starts. They are later set to null
        // to skip a flight.
        var fromBounds: IntArray? =
            ViewBounds.getBounds(ivTicketNum)
        var fromBoundsBalance: IntArray? =
            ViewBounds.getBounds(ivBalanceNum)
        tvBalanceNum.text = data.accountName.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+" + data.userId
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+" + data.awardExp
        tvTicketNum.text = data.userLevel.toString()
        // With a null parent only the texts and images are updated, and no animation runs.
        parent?.let { parent ->
            if (data.awardExp > 0) {
                llTicketNum.visibility = VISIBLE
                // oldAmount is empty here, so updateCountText leaves the text alone. Only the icon
                // pulses and the exp tip rises.
                playCountAnimation(
                    llTicketNum,
                    ivTicketNum,
                    null,
                    "",
                    data.awardExp.toString(),
                    llExpAddTip,
                    ""
                )
            } else {
                // A null end position makes startTicketAnimations skip the ticket flight when
                // there is no exp award.
                fromBounds = null
            }
            if (data.awardBalance > 0) {
                // Starts the count from the DecimalMath difference of data.accountName and
                // data.userId, and adds data.userId back over the animation.
                playCountAnimation(
                    llBalanceNum,
                    ivBalanceNum, tvBalanceNum,
                    DecimalMath.formatNumber(DecimalMath.subtractDecimal(data.accountName, data.userId).toDouble())
                    , data.userId.toString(), llBalanceAddTip, ""
                )
            } else {
                fromBoundsBalance = null
            }
            // Clears earlier moving views from parent before the new flying icons are added to it.
            parent.removeAllViews()
            fun anim1(fromBounds: IntArray?) {
                startTicketAnimations(
                    finalBounds,
                    finalBoundsBalance,
                    fromBounds,
                    parent,
                    parent,
                    fromBoundsBalance,
                    0
                )
            }

            fun anim2(fromBounds: IntArray?) {

                startTicketAnimations(
                    finalBounds,
                    finalBoundsBalance,
                    fromBounds,
                    parent,
                    parent,
                    fromBoundsBalance,
                    100
                )
            }

            fun anim3(fromBounds: IntArray?) {

                startTicketAnimations(
                    finalBounds,
                    finalBoundsBalance,
                    fromBounds,
                    parent,
                    parent, fromBoundsBalance,
                    200
                )
            }

            // Three calls with delays of 0, 100 and 200 ms launch three copies of each flying
            // icon, one after another.
            anim1(fromBounds)
            anim2(fromBounds)
            anim3(fromBounds)
        }
    }

    /**
     * Flies up to two icons. The ticket/exp icon goes from finalBounds to fromBounds, and the
     * red-pocket icon goes from finalBoundsBalance to fromBoundsBalance. Each moves in x and y
     * while shrinking to nothing, after the given delay. A flight needs both of its arrays to be
     * non-null.
     */
    private fun startTicketAnimations(
        finalBounds: IntArray?,
        finalBoundsBalance: IntArray?,
        fromBounds: IntArray?,
        container: ViewGroup,
        targetView: ViewGroup,
        fromBoundsBalance: IntArray?,
        delay: Long
    ) {


        if (finalBounds != null && fromBounds != null) {
            // The ticket flight is built inside the operate-mode callback, because the mode picks
            // its drawable: exp for modes 4 and 5, the ticket image otherwise.
            OperateModeUtil.getInstance().getOperateMode {
                // 1. 创建移动view
                val movingView = ImageView(container.context)
                // The moving view takes the size of the start bounds and is placed by translation
                // inside a FrameLayout.LayoutParams.
                val movingParams = FrameLayout.LayoutParams(finalBounds[2], finalBounds[3])
                movingView.scaleType = ImageView.ScaleType.FIT_XY

                if (it == 4 || it == 5) {
                    movingView.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    movingView.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                targetView.addView(movingView, movingParams)

                // 2. 计算起点和终点位置
                val startX = finalBounds[0].toFloat()
                val startY = finalBounds[1].toFloat()
                // The end point centres the larger moving view on the target icon. For a target x
                // of 100 and width 20, with a moving width of 60: endX = 100 - (60 - 20) / 2 = 80,
                // so both centres sit at 110.
                val endX = fromBounds[0] - (finalBounds[2] - fromBounds[2]) / 2f
                val endY = fromBounds[1] - (finalBounds[3] - fromBounds[3]) / 2f

                movingView.translationX = startX
                movingView.translationY = startY

                // 3. 开始动画
                val animatorSet = AnimatorSet()


                val xAnimator =
                    ValueAnimator.ofFloat(startX, endX)

                // A tension of 20 makes the horizontal motion overshoot the target sharply before
                // it settles.
                xAnimator.interpolator = OvershootInterpolator(20f)
                xAnimator.duration = 800 // 动画时长 800ms
                xAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue
                    movingView.translationX = value as Float
                }
                val yAnimator = ValueAnimator.ofFloat(startY, endY)
                yAnimator.interpolator = LinearInterpolator()
                yAnimator.duration = 800

                yAnimator.addUpdateListener { animation ->
                    val value = animation.animatedValue
                    movingView.translationY = value as Float
                }


                // Despite its name, this animator drives scaleX and scaleY from 1 to 0, so the
                // icon shrinks away as it arrives.
                val alphaAnimator = ValueAnimator.ofFloat(1f, 0f) // 从原始大小缩放到0
                alphaAnimator.interpolator = LinearInterpolator()
                alphaAnimator.duration = 800
                alphaAnimator.addUpdateListener { animation ->
                    val scaleX = animation.animatedValue
                    movingView.scaleX = scaleX as Float
                    movingView.scaleY = scaleX
                }


                // 并行执行动画
                animatorSet.playTogether(
                    xAnimator,
                    yAnimator,
                    alphaAnimator
                )
                animatorSet.setStartDelay(delay)  // 设置延迟
                animatorSet.start()
            }





        }
        // The balance flight does not wait for the operate-mode callback, so it is set up right
        // away and runs beside the ticket flight.
        if (finalBoundsBalance != null && fromBoundsBalance != null) {
            // 1. 创建移动view
            val movingView = ImageView(container.context)
            val movingParams =
                FrameLayout.LayoutParams(finalBoundsBalance[2], finalBoundsBalance[3])
            movingView.scaleType = ImageView.ScaleType.FIT_XY
            movingView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            targetView.addView(movingView, movingParams)

            // 2. 计算起点和终点位置
            val startX = finalBoundsBalance[0].toFloat()
            val startY = finalBoundsBalance[1].toFloat()
            val endX =
                fromBoundsBalance[0] - (finalBoundsBalance[2] - fromBoundsBalance[2]) / 2f
            val endY =
                fromBoundsBalance[1] - (finalBoundsBalance[3] - fromBoundsBalance[3]) / 2f

            movingView.translationX = startX
            movingView.translationY = startY

            // 3. 开始动画
            val animatorSet = AnimatorSet()


            val xAnimator = ValueAnimator.ofFloat(startX, endX)
            // A tension of 1 gives a milder overshoot, over a shorter 500 ms run, than the ticket
            // flight.
            xAnimator.interpolator = OvershootInterpolator(1f)
            xAnimator.duration = 500 // 动画时长 500ms
            xAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue
                movingView.translationX = value as Float
            }
            val yAnimator = ValueAnimator.ofFloat(startY, endY)
            yAnimator.interpolator = LinearInterpolator()
            yAnimator.duration = 500

            yAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue
                movingView.translationY = value as Float
            }


            val alphaAnimator = ValueAnimator.ofFloat(1f, 0f) // 从原始大小缩放到0
            alphaAnimator.interpolator = LinearInterpolator()
            alphaAnimator.duration = 500
            alphaAnimator.addUpdateListener { animation ->
                val scaleX = animation.animatedValue
                movingView.scaleX = scaleX as Float
                movingView.scaleY = scaleX
            }


            // 并行执行动画
            animatorSet.playTogether(

                xAnimator,
                yAnimator,
                alphaAnimator
            )
            animatorSet.setStartDelay(delay)  // 设置延迟
            animatorSet.start()
        }
    }

    /**
     * Applies the animator's current float to both scale axes.
     */
    private fun updateScaleXY(
        view: View,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue
        view.scaleX = value as Float
        val value2 = animation.animatedValue
        view.scaleY = value2 as Float
    }

    private fun updateTranslationY(
        view: View,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue
        view.translationY = value as Float
    }

    private fun updateAppearAlpha(
        view: View,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue
        view.alpha = value as Float
    }


    /**
     * Shows the running total while the animation plays. It combines oldAmount with addAmount
     * times the animated fraction (0 to 1) through DecimalMath, and keeps the result the same
     * length as oldAmount.
     */
    private fun updateCountText(
        oldAmount: String,
        addAmount: String,
        view: TextView?,
        textEnd: String,
        animation: ValueAnimator
    ) {
        // An empty oldAmount skips all text updates, which is what the ticket call in bindData
        // relies on.
        if (!TextUtils.isEmpty(oldAmount)) {
            val newAmount =
                DecimalMath.addFormatted(
                    oldAmount,
                    DecimalMath.multiplyBigDecimal(
                        addAmount,
                        animation.animatedValue.toString()
                    ).toString()
                )
            //补0
            val needZeroCount = oldAmount.length - newAmount.length
            var amountString = newAmount
            // Pads or cuts to oldAmount's length. If oldAmount is "1.00" and the combined value is
            // "1.5", one "0" is appended, giving "1.50". If the combined value is "1.234", it is
            // cut to "1.23".
            if (needZeroCount > 0) {
                for (i in 0 until needZeroCount) {
                    amountString += "0"
                }
            } else {
                // This branch runs only when newAmount is at least as long as oldAmount, so
                // substring stays within range.
                amountString = amountString.substring(0, oldAmount.length)
            }
            view?.text = amountString + textEnd
        }
    }

    /**
     * Runs two parallel animations on a counter and one on an optional tip view. The point icon
     * pulses while the text counts up. Separately, addView fades in, rises by dp64 and fades out.
     * Both sets are stored in animatorMap.
     */
    private fun playCountAnimation(
        rootView: View,
        point: View,
        view: TextView?,
        oldAmount: String,
        addAmount: String,
        addView: View?,
        textEnd: String
    ) {
        // Cancels any animation still running on this root, so rapid repeat calls do not stack.
        animatorMap[rootView]?.cancel()
        val animatorSet = AnimatorSet().also { animatorSet ->
            val countAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).also { animator ->
                animator.interpolator = LinearInterpolator()
                // With repeatCount 1, the 1 → 1.2 → 1 pulse runs twice, 100 ms each, starting 500
                // ms after start().
                animator.repeatCount = 1
                animator.startDelay = 500
                animator.duration = 100
                animator.addUpdateListener {
                    updateScaleXY(point, it)
                }
            }
            // The animated value goes from 0 to 1 and is the fraction of addAmount already
            // counted.
            val addValueAnimator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.duration = 200
                animator.addListener(CountAnimationListener(oldAmount, addAmount, view, textEnd))
                animator.addUpdateListener {
                    updateCountText(oldAmount, addAmount, view, textEnd, it)
                }
            }
            animatorSet.playTogether(
                countAnimator,
                addValueAnimator
            )
        }
        animatorMap[rootView] = animatorSet
        animatorSet.start()
        // 再来一个valueAnimator
        addView?.let {
            // Resets the tip to transparent and pushed down dp64, so every call begins from the
            // same start state.
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = dp64
            animatorMap[it]?.cancel()
            val toAppear = ValueAnimator.ofFloat(0f, 1f).also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.duration = 100
                animator.addUpdateListener { animation ->
                    updateAppearAlpha(it, animation)
                }
            }
            val movedUp = ValueAnimator.ofFloat(dp64, 0f).also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.duration = 1000
                animator.addUpdateListener { animation ->
                    updateTranslationY(it, animation)
                }
            }
            val toDisappear = ValueAnimator.ofFloat(1f, 0f).also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.duration = 100
                animator.addUpdateListener { animation ->
                    updateDisappearAlpha(it, animation)
                }
            }
            // Timeline: a 400 ms delay, fade-in until 500 ms, rise until 1500 ms, fade-out until
            // 1600 ms. The view stays VISIBLE, but at alpha 0.
            val addAnimatorSet = AnimatorSet().also {
                it.playSequentially(
                    toAppear, movedUp, toDisappear
                )
                it.startDelay = 400
            }
            animatorMap[it] = addAnimatorSet
            addAnimatorSet.start()
        }
    }


    private fun updateDisappearAlpha(
        listener: View,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue
        listener.alpha = value as Float
    }


    /**
     * Undoes the guide state set by show(): it hides the guide and finger animation, restores the
     * hint2 background and turns off clicks on the balance row.
     */
    private fun hideTicketHint() {
        guideView2.visibility = GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = GONE
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        llBalanceNum.isClickable = false
    }

    /**
     * Despite its name, this shows the next-withdraw hint. It fetches the amount, rebuilds the
     * digit images, fades the hint in over 300 ms and schedules a fade-out 3 s later. Nothing
     * happens if the callback returns null.
     */
    override fun hide() {
       DataCenter.instance.nextBalanceCouldWithDrawInfo {
           it?.let {
               val strNumber = it.amount//金额
               // Each character becomes one image. For "0.3" the row gets widths dp14, dp7 and
               // dp14, all dp22 high.
               val arrayNumber = strNumber.toCharArray()
               // Old digit images are removed first, so repeated calls do not add to the row.
               llNextWithdrawHintMiddle.removeAllViews()
               for (res in arrayNumber) {
                   val ivTest = ImageView(context).also {
                       if (res == '.') {
                           it.layoutParams = LinearLayout.LayoutParams(dp7, dp22)
                       } else {
                           it.layoutParams = LinearLayout.LayoutParams(dp14, dp22)
                       }
                       it.scaleType = ImageView.ScaleType.FIT_XY
                       it.setImageResource(getDigitDrawableRes(res))
                   }
                   llNextWithdrawHintMiddle.addView(ivTest)
               }
               if (hideHintRunnable == null) {
                   hideHintRunnable = Runnable {
                       rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                   }
               }
               // Removing the pending runnable before posting restarts the 3 s timer on every
               // call, so the hint stays up for 3 s after the latest call.
               llNextWithdrawHintMiddle.removeCallbacks(hideHintRunnable)
               llNextWithdrawHintMiddle.postDelayed(hideHintRunnable, 3000L)
               rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()
           }

       }


    }

    /**
     * Stores the flag that gates the withdraw click handler set in refresh().
     */
    override fun setEnableSave(enable: Boolean) {
        this.interactive = enable
    }

    override fun show(
        parent: ViewGroup?, withdrawBounds: IntArray?, adBounds: IntArray?, data: UserProfile2
    ) {
        // A pending sync turns on the guide: the balance row becomes clickable, and after 300 ms
        // the guide binds dramaHolder and plays along with the finger animation.
        if (data.pendingSync) {
            llBalanceNum.isClickable = true
            guideView2.visibility = VISIBLE
            fingerGuideView.visibility = VISIBLE
            DramaCommonWebView.instance.loadUrl("")
            guideView2.postDelayed({
                vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
                guideView2.bindHolder(dramaHolder)
                guideView2.playGuide()
                fingerGuideView.playAnimation()
            }, 300)
        } else {
            vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = GONE
        }
        // Caller-given bounds, or ads being disabled, go straight to bindData. Otherwise the two
        // animation anchor views give the start points: the right anchor feeds the ticket flight
        // and the left anchor the balance flight.
        if (withdrawBounds != null || adBounds != null || !data.adEnabled) {
            bindData(parent, withdrawBounds, adBounds, data)
            return
        }
        val bBounds: IntArray? = ViewBounds.getBounds(ivAniLeft)
        val aBounds: IntArray? = ViewBounds.getBounds(ivAniRight)
        bindData(parent, aBounds, bBounds, data)
    }

    /**
     * Consumes the back press while the guide is visible.
     */
    override fun onBackPressed(): Boolean {
        if (guideView2.visibility == VISIBLE) {
           return true
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels every stored animator set so none keep running after the view leaves the window.
        for ((_, value) in animatorMap) {
            value.cancel()
        }
    }

    /**
     * Reloads the balance text, level and avatar from the data centers, and sets the avatar and
     * withdraw click listeners. Each call replaces the listeners set by the last one.
     */
    override fun refresh() {
        val dataCenter = DataCenter.instance

        dataCenter.getBalanceInfo {
            tvBalanceNum.text = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dataCenter.fetchUserExpAndLevel { _, level ->
            tvTicketNum.text = level.toString()

        }
        UserCenter.instance.fetchUserInfo(true) { info ->
            run {
                info?.let { userInfo ->
                    if (userInfo.nickname.isNullOrEmpty()) {
                        // An empty nickname counts as logged out and shows the default head icon.
                        // Any other nickname loads the avatar, or the fallback URL when the avatar
                        // URL is empty, circle-cropped through Glide.
                        loggedIn = false
                        userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                    } else {
                        loggedIn = true
                        GlideManagerProvider.getRequestManager(userHeadIv.context)
                            .load(if (userInfo.avatarUrl.isNullOrEmpty()) userInfo.fallbackAvatarUrl else userInfo.avatarUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(userHeadIv)

                    }
                }
            }
        }
        userHeadIv.setOnClickListener {
            onTicketClick()
        }
        withdrawals.setOnClickListener {
            // Withdraw taps are ignored while setEnableSave(false) is in effect.
            if (interactive) {
                onWithdrawClick()
            }
        }
    }

    /**
     * Starts a login only when loggedIn is false and the debug/user-mode check does not match. A
     * null userInfo in refresh leaves loggedIn unchanged.
     */
    private fun onTicketClick() {
        if (loggedIn) {
            return
        }
        val name = ComponentManager.getManager().provider.userInfo.userMode
        val login = DebugChecker.isDefaultType(this.context)

        if (login && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == name) {
            // 与该名称相同时不发起登录
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // The callback receives this view.
            UserCenter.instance.login(LoginCallback(onTicketClick@ this))
        }
    }

    /**
     * Does nothing when no activity can be found from the context.
     */
    private fun onWithdrawClick() {
        val activity = ActivityUtils.getActivityByContext(context)
        activity?.let {
            // While the guide is showing, the no-guide route is opened and the guide state is
            // cleared. Otherwise the default withdraw route is used.
            if (guideView2.visibility == VISIBLE) {
                        DramaRouterPath.jumpToWithdrawNoGuide(it, true)
                        hideTicketHint()
                    }else{
                        DramaRouterPath.jumpToWithdrawDefault(it)
                    }
        }
    }
}
