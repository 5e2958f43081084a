/*
 * A FrameLayout overlay that tracks progress toward a doubled red-envelope reward and animates
 * increases to the shown balance. start() reads the bean's info and runs the ring view's repeating
 * animation. On each repeat it advances currentProgress and calls showBalanceNum, which asks
 * DataCenter for the balance and the step's add amount and passes them to showBalanceAddAnimation.
 * Once progress equals totalCount, clicking the ring or the full tip opens
 * DoubleItRedEnvelopeViewDialog. Its give-up path and its watch-video path (through
 * videoRequestCallback and the success dialog) both end in another balance animation. Views
 * animated with animate() are collected in mAllAniView so that release() can cancel them, together
 * with the two AnimatorSets, pending handler posts and the listener fields.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalMath
import unnamed.DimenUtils
import unnamed.MainThreadRunner
import unnamed.MovieTicketEvent
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewBounds
import java.util.LinkedHashSet
import kotlin.jvm.JvmOverloads
import com.syvetor.drama.R

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Completed steps out of totalCount. start() seeds it from info.current and each ring repeat
     * adds one. clickDoubleView treats equality with totalCount as full.
     */
    private var currentProgress = 0
    private var totalCount = 0
    /**
     * These four listeners receive redPacketBean at points in the full-progress dialog flow in
     * clickDoubleView, and release() sets them to null.
     */
    var showListener: ((ProgressRedpackBean?) -> Unit)? = null
    var closeListener: ((ProgressRedpackBean?) -> Unit)? = null
    var giveUpListener: ((ProgressRedpackBean?) -> Unit)? = null
    var watchVideoListener: ((ProgressRedpackBean?) -> Unit)? = null
    var showCallback: (() -> Unit)? = null
    var finishCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var videoDoneCallback: (() -> Unit)? = null
    var videoResultCallback: ((String?) -> Unit)? = null
    /**
     * Receives a continuation from startWatchVideo. The host must call it with a non-null string
     * to open the success dialog, and that string is then used as the added balance amount.
     */
    var videoRequestCallback: (((String?) -> Unit) -> Unit)? = null
    private val doubleItRedEnvelopeCirqueView: DoubleItRedEnvelopeCirqueView by lazy {
        findViewById(R.id.double_it_red_envelope_cirque_view)
    }
    //圆圈文案
    private val tvCircle: TextView by lazy { findViewById(R.id.tv_circle) }
    // 余额下的文案
    private val tvNoFullTip: TextView by lazy { findViewById(R.id.tv_no_full_tip) }
    // 红包余额
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }
    // 红包余额布局
    private val llBalanceNum: View by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    // 动画容器
    private val flAni: ViewGroup by lazy { findViewById(R.id.fl_ani) }
    private val ivBalanceNum: View by lazy { findViewById(R.id.iv_balance_num) }
    private val ivRedPocket: View by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvNoFullTipArrow: View by lazy { findViewById(R.id.tv_no_full_tip_arrow) }
    private val ivFullTip: View by lazy { findViewById(R.id.iv_full_tip) }
    //满动画背景
    private val ivFullTipBg: View by lazy { findViewById(R.id.iv_full_tip_bg) }
    private val tvFullTip: TextView by lazy { findViewById(R.id.tv_full_tip) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private var redPacketBean: ProgressRedpackBean? = null
    /**
     * Holds each view whose ViewPropertyAnimator is started here. The set keeps a view only once
     * however often it is added, so release() cancels each just once.
     */
    private val mAllAniView: LinkedHashSet<View> = LinkedHashSet()
    private var mTextAniSet: AnimatorSet? = null
    private var mRedPocketAniSet: AnimatorSet? = null
    // 上滑的距离
    private val slideDistance: Float = DimenUtils.getDimension(R.dimen.gz_dp_64)

    /**
     * Adds one envelope ImageView to flAni and flies it toward the balance icon. Both arrays are
     * read by index as x, y, width and height. The child is sized from imageFrom[2] and
     * imageFrom[3] and starts at imageFrom[0] and imageFrom[1]. It ends with its center on
     * ivPosition's center, shrinking from scale 1 to 0 over the same 500 ms.
     */
    private fun spawnRedPocket(
        imageFrom: IntArray,
        ivPosition: IntArray,
        interpolationStr: Float,
        startDelay: Long
    ) {
        val ivRedPocketChild = ImageView(context)
        ivRedPocketChild.scaleType = ImageView.ScaleType.FIT_XY
        ivRedPocketChild.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        val lp = LayoutParams(imageFrom[2], imageFrom[3])
        flAni.addView(ivRedPocketChild, lp)
        val animCX = imageFrom[1].toFloat()
        // End Y centers the child on the target: with a target y of 100, target height 40 and
        // child height 60, it ends at 100 - (60 - 40) / 2 = 90. X below is centered the same way.
        val animCY = (ivPosition[1] - (imageFrom[3] - ivPosition[3]) / 2.toFloat()).toFloat()
        val startX = imageFrom[0].toFloat()
        val endX = (ivPosition[0] - (imageFrom[2] - ivPosition[2]) / 2.toFloat()).toFloat()// 包下的X
        val animatorSet = AnimatorSet()
        // Translation is set before start so that during startDelay the child already sits at the
        // start point rather than at flAni's top-left.
        ivRedPocketChild.translationY = animCX
        ivRedPocketChild.translationX = startX
        val aniX1 = ValueAnimator.ofFloat(animCX, animCY)
        aniX1.interpolator = LinearInterpolator()
        aniX1.duration = 500
        aniX1.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            ivRedPocketChild.translationY = animatorValue
        }
        val aniX2 = ValueAnimator.ofFloat(startX, endX)
        // Only the horizontal motion overshoots. The tension (8f from ring steps, 1f from the
        // dialog paths) makes the envelope swing past the target on X and settle back.
        aniX2.interpolator = OvershootInterpolator(interpolationStr)
        aniX2.duration = 500
        aniX2.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            ivRedPocketChild.translationX = animatorValue
        }
        val aniX4 = ValueAnimator.ofFloat(1F, 0F)
        aniX4.interpolator = LinearInterpolator()
        aniX4.duration = 500
        aniX4.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            ivRedPocketChild.scaleX = animatorValue
            ivRedPocketChild.scaleY = animatorValue
        }
        animatorSet.playTogether(aniX1, aniX2, aniX4)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
            }
        })
        animatorSet.startDelay = startDelay
        animatorSet.start()
    }

    /**
     * Nothing happens if videoRequestCallback is unset or later called with null. On a non-null
     * string it arms the success dialog. Closing it or taking its go action then posts
     * MovieTicketEvent(1), refreshes the balance, animates the add and fires videoDoneCallback.
     * Envelopes fly only on the go action, which supplies a position.
     */
    private fun startWatchVideo() {
        videoRequestCallback?.invoke(fun(url: String?) {
            fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
                EventBus.getDefault().post(MovieTicketEvent(1))
                DataCenter.instance.requestBalanceInfo(fun(balanceInfo: UserInfo3.BalanceInfo) {
                    // The fetched balance already includes the add, so it is taken off to get the
                    // start value: a showBalance of 10.50 with an add of 2.00 starts the count at
                    // 8.50.
                    val balance = DecimalMath.subtractDecimal(balanceInfo.showBalance, addBalance).toString()
                    showBalanceAddAnimation(balance, addBalance, ivRedPocketPosition, 1f)
                })
                videoDoneCallback?.invoke()
            }

            if (url != null) {
                // The dialog is built lazily once and reused, so each call replaces its bean and
                // callbacks instead of adding more.
                doubleItSuccessRedEnvelopeViewDialog.progressRedpackBean = (redPacketBean)

                // Close passes no position, so the balance animates without flying envelopes.
                doubleItSuccessRedEnvelopeViewDialog.closeRunnable = (fun(bounds: IntArray?) {
                    doubleItSuccessRedEnvelopeViewDone(null, url)
                })
                doubleItSuccessRedEnvelopeViewDialog.goRunnable = (
                    fun(ivRedPocketPosition: IntArray?) {
                        doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, url)
                    }
                )
                showCallback?.invoke()
                doubleItSuccessRedEnvelopeViewDialog.show()
            }
        })
    }

    /**
     * ivPosition: 红包飞出的起点坐标，可空
     * scale: 红包飞行动画的回弹张力
     */
    fun showBalanceAddAnimation(
        balance: String,
        addBalance: String,
        ivPosition: IntArray?,
        scale: Float
    ) {
        // Runs three layers. llBalanceNum fades in over 150 ms and out after 1150 ms. The +add tip
        // waits 400 ms, fades in, slides up for 1000 ms and fades out. If both positions are
        // known, three envelopes fly in while, after 500 ms, the icon pulses and the number counts
        // from balance to balance plus addBalance.
        tvBalanceNum.text = balance
        tvBalanceAdd.text = "+$addBalance"
        mAllAniView.add(llBalanceNum)
        // The old set is cancelled before it is replaced, so its update listeners stop writing
        // alpha to the same view.
        if (mTextAniSet != null) {
            mTextAniSet?.cancel()
        }
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = VISIBLE
        mTextAniSet = AnimatorSet()
        val aniAlpha1 = ValueAnimator.ofFloat(0f, 1f)
        aniAlpha1.interpolator = LinearInterpolator()
        aniAlpha1.duration = 150
        aniAlpha1.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            llBalanceNum.alpha = animatorValue
        }

        val aniAlpha2 = ValueAnimator.ofFloat(1f, 0f)
        aniAlpha2.interpolator = LinearInterpolator()
        // The fade-out starts 1150 ms into the set, so the number is fully visible from 150 ms to
        // 1150 ms and gone at 1300 ms.
        aniAlpha2.startDelay = 1150
        aniAlpha2.duration = 150
        aniAlpha2.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            llBalanceNum.alpha = animatorValue
        }
        mTextAniSet!!.playTogether(aniAlpha1, aniAlpha2)
        mTextAniSet!!.start()

        // 增加余额提示的上滑动画
        if (mRedPocketAniSet != null) {
            mRedPocketAniSet?.cancel()
        }
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = VISIBLE
        // Offset and alpha are set before the 400 ms start delay, so the tip waits low and
        // invisible instead of showing in its final place.
        llBalanceAddTip.translationY = slideDistance
        mRedPocketAniSet = AnimatorSet()
        val ivRedPocketAniAlpha1 = ValueAnimator.ofFloat(0f, 1f)
        ivRedPocketAniAlpha1.interpolator = LinearInterpolator()
        ivRedPocketAniAlpha1.duration = 100
        ivRedPocketAniAlpha1.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            llBalanceAddTip.alpha = animatorValue
        }
        val ivRedPocketAniMove = ValueAnimator.ofFloat(slideDistance, 0f)
        ivRedPocketAniMove.interpolator = LinearInterpolator()
        ivRedPocketAniMove.duration = 1000
        ivRedPocketAniMove.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            llBalanceAddTip.translationY = animatorValue
        }
        val ivRedPocketAniAlpha2 = ValueAnimator.ofFloat(1f, 0f)
        ivRedPocketAniAlpha2.interpolator = LinearInterpolator()
        ivRedPocketAniAlpha2.duration = 100
        ivRedPocketAniAlpha2.addUpdateListener { animation ->
            val animatorValue = animation.animatedValue as Float
            llBalanceAddTip.alpha = animatorValue
        }
        // The sequence runs 100 ms fade-in, 1000 ms slide and 100 ms fade-out; with the 400 ms
        // delay the tip is gone 1600 ms after the call.
        mRedPocketAniSet!!.playSequentially(ivRedPocketAniAlpha1, ivRedPocketAniMove, ivRedPocketAniAlpha2)
        mRedPocketAniSet!!.startDelay = 400
        mRedPocketAniSet!!.start()

        // 点击后的红包飞跃内容
        val iv_balance_num = ViewBounds.getBounds(ivBalanceNum)
        // Drops envelopes from any earlier call, including ones still in flight.
        flAni.removeAllViews()
        if (ivPosition != null && iv_balance_num != null) {
            // The three envelopes start 0, 100 and 200 ms apart and each flies for 500 ms, so the
            // first lands as the count-up begins at 500 ms.
            spawnRedPocket(ivPosition, iv_balance_num, scale, 0)
            spawnRedPocket(ivPosition, iv_balance_num, scale, 100)
            spawnRedPocket(ivPosition, iv_balance_num, scale, 200)
            val setBalance = AnimatorSet()
            // The pulse goes from 1 to 1.2 and back to 1 in 100 ms and plays twice because
            // repeatCount is 1, covering the 200 ms count-up.
            val aniScale = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            aniScale.interpolator = LinearInterpolator()
            aniScale.repeatCount = 1
            aniScale.duration = 100
            aniScale.addUpdateListener { animation ->
                val animatorValue = animation.animatedValue as Float
                ivBalanceNum.scaleX = animatorValue
                ivBalanceNum.scaleY = animatorValue
            }
            val aniBalance = ValueAnimator.ofFloat(0f, 1f)
            aniBalance.interpolator = LinearInterpolator()
            aniBalance.duration = 200

            // Writes the full sum when the count ends, replacing the last frame's length-adjusted
            // text.
            aniBalance.addListener(BalanceAnimatorListener(balance, addBalance, this))

            // Each frame shows balance plus addBalance times the animated fraction, so halfway
            // through, 8.50 plus 2.00 is shown as 9.5-something.
            aniBalance.addUpdateListener { animation ->
                var balanceText = DecimalMath.addFormatted(
                    balance,
                    DecimalMath.multiplyBigDecimal(addBalance, animation.animatedValue.toString()).toString()
                )
                // 补零或截断，保持与原余额位数一致
                val lengthDiff = balance.length - balanceText.length
                // A shorter result is padded with zeros and a longer one is cut to balance's
                // length: with balance 8.50, a frame of 9.5 becomes 9.50 and 9.500 becomes 9.50.
                if (lengthDiff > 0) {
                    for (i in 0 until lengthDiff) {
                        balanceText += "0"
                    }
                } else {
                    balanceText = balanceText.substring(0, balance.length)
                }
                tvBalanceNum.text = balanceText
            }
            setBalance.playTogether(aniScale, aniBalance)
            setBalance.startDelay = 500
            setBalance.start()
        }
    }

    /**
     * 展示双倍红包view
     */
    @SuppressLint("")
    fun start(redPacketBean: ProgressRedpackBean?) {
        // The bean is stored, and the red pocket and ring are always shown. The whole view only
        // becomes visible, and counting only starts, when status is 0 and info exists; otherwise
        // the view keeps its current visibility.
        this.redPacketBean = redPacketBean
        ivRedPocket.visibility = VISIBLE
        doubleItRedEnvelopeCirqueView.visibility = VISIBLE
        val bean = this.redPacketBean
        val info = bean?.info
        if (bean != null && bean.status == 0 && info != null) {
            setVisibility(VISIBLE)
            totalCount = info.total
            currentProgress = info.current
            tvCircle.text = "$currentProgress/$totalCount"
            // The tip text embeds the remaining count, totalCount - currentProgress.
            tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentProgress) +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

            tvCircle.visibility = VISIBLE


            // The full-state views start transparent and invisible so the fade-in in animationEnd
            // runs from 0.
            ivFullTip.alpha = 0f
            ivFullTipBg.alpha = 0f
            tvFullTip.alpha = 0f

            ivFullTip.visibility = INVISIBLE
            ivFullTipBg.visibility = INVISIBLE
            tvFullTip.visibility = INVISIBLE

            // Repeats plus the final end cover the remaining steps: with 2 of 5 done, repeatCount
            // is 2, the repeats take progress to 4 and animationEnd sets it to 5.
            doubleItRedEnvelopeCirqueView.startAnimation(
                duration = info.animDuration.toInt(),
                repeatCount = totalCount - currentProgress - 1,
                animationRepeat = {
                    currentProgress += 1
                    showBalanceNum(info)
                    tvCircle.visibility = VISIBLE
                },
                animationEnd = {
                    if (currentProgress != totalCount) {
                        // At totalCount, showBalanceNum skips the balance request because its
                        // less-than check fails, but it still requests a drama URL for the last
                        // step.
                        currentProgress = totalCount
                        showBalanceNum(info)
                    }
                    alpha = 1f
                    MainThreadRunner.runDelayed({
                        // After the 15000 delay the view dims back to 0.6; clickDoubleView and
                        // showBalanceNum also set alpha, so whichever runs last decides it.
                        alpha = 0.6f
                    }, 15000)
                    tvCircle.visibility = INVISIBLE
                    tvNoFullTip.visibility = INVISIBLE
                    ivFullTip.alpha = 0f
                    ivFullTipBg.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = VISIBLE
                    ivFullTipBg.visibility = VISIBLE
                    tvFullTip.visibility = VISIBLE
                    mAllAniView.add(ivFullTip)
                    ivFullTip.animate().setDuration(300).alpha(1f).start()
                    tvFullTip.animate().setDuration(300).alpha(1f).start()
                    ivFullTipBg.animate().setDuration(300).alpha(1f).start()
                }
            )
        }
    }

    /**
     * Called from the ring animation after currentProgress has advanced. Below totalCount it
     * fetches the balance, dims the view and requests this step's amount from
     * info.values[currentProgress - 1], so step 1 reads index 0. It then animates with envelopes
     * from ivRedPocket at tension 8. For any non-null info it forwards a drama URL for
     * currentProgress to videoResultCallback, then refreshes the ring text and tip.
     */
    @SuppressLint("")
    private fun showBalanceNum(info: ProgressRedpackBean.Info?) {
        if (info != null) {
            if (currentProgress < totalCount) {
                DataCenter.instance.requestBalanceInfo(fun(balanceInfo: UserInfo3.BalanceInfo) {
                    alpha = 0.6f
                    DataCenter.instance.requestAddBalance(
                        info.values[currentProgress - 1].toString(),
                        fun(s: String) {
                            // showBalance is passed as the start value unchanged, unlike the
                            // dialog paths, which subtract the add first.
                            showBalanceAddAnimation(
                                balanceInfo.showBalance,
                                s,
                                ViewBounds.getBounds(ivRedPocket),
                                8f
                            )
                        })
                })
            }
            redPacketBean?.let {
                DataCenter.instance.requestDramaUrl(
                    it.dramaId,
                    currentProgress,
                    0,
                    fun(url: String?) {
                        videoResultCallback?.invoke(url)
                    })
            }
        }
        tvCircle.text = "$currentProgress/$totalCount"
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (totalCount - currentProgress) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Pauses the ring animation; stopCirqueAnimation resumes it.
     */
    fun showCirqueAnimation() {
        doubleItRedEnvelopeCirqueView.pause()
    }

    fun stopCirqueAnimation() {
        doubleItRedEnvelopeCirqueView.resume()
    }

    /**
     * Shows the view and runs the ring with duration 3 and 1000 repeats, only re-showing the
     * circle text on each repeat; progress and balance stay untouched.
     */
    fun test() {
        visibility = View.VISIBLE
        doubleItRedEnvelopeCirqueView.startAnimation(
            duration = 3,
            repeatCount = 1000,
            animationRepeat = {
                tvCircle.visibility = VISIBLE
            },
            animationEnd = {
            })
    }

    /**
     * Cancels the animations this view started, removes envelope children and pending handler
     * posts, cancels the ring and drops the listener references.
     */
    fun release() {
        for (view in mAllAniView) {
            view.animate()?.cancel()
        }
        mAllAniView.clear()

        if (mTextAniSet != null) {
            mTextAniSet?.cancel()
        }
        if (mRedPocketAniSet != null) {
            mRedPocketAniSet?.cancel()
        }
        flAni.removeAllViews()
        doubleItRedEnvelopeCirqueView.cancel()
        // Drops a pending post that hides the not-full tip.
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)

        showListener = null
        closeListener = null
        giveUpListener = null
        watchVideoListener = null
        showCallback = null
        finishCallback = null
        dismissCallback = null
        videoDoneCallback = null
        videoResultCallback = null
    }

    /**
     * The layout must be inflated before any lazy findViewById delegate is read. The view then
     * stays hidden until start() gets a valid bean.
     */
    init {
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = INVISIBLE
        //文案点击
        ivFullTip.setOnClickListener { v ->
            clickDoubleView()
            // Both click handlers share clickDoubleView and report the click to the analytics
            // helper after handling it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //圆圈点击
        doubleItRedEnvelopeCirqueView.setOnClickListener { v ->
            clickDoubleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private val noFullTipHandler: Handler by lazy {
        Handler()
    }
    private val llBalanceNumHandler: Handler by lazy {
        Handler()
    }
    /**
     * Created on the first full-progress click and reused for every later one.
     */
    private val doubleItRedEnvelopeViewDialog: DoubleItRedEnvelopeViewDialog by lazy {
        DoubleItRedEnvelopeViewDialog(context)
    }

    private val doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(context)
    }

    /**
     * When progress is full, it posts MovieTicketEvent(0) and opens the double dialog. Close and
     * give-up post MovieTicketEvent(1) themselves, while watch-video leaves that to the success
     * dialog in startWatchVideo. Otherwise it fades in the not-full tip and arrow, then after 3000
     * fades them out and dims the view.
     */
    private fun clickDoubleView() {
        if (currentProgress == totalCount) {
            alpha = 1f
            doubleItRedEnvelopeViewDialog.progressRedpackBean = (redPacketBean)
            EventBus.getDefault().post(MovieTicketEvent(0))

            doubleItRedEnvelopeViewDialog.closeRunnable = (fun() {
                EventBus.getDefault().post(MovieTicketEvent(1))
                closeListener?.invoke(redPacketBean)
            })
            doubleItRedEnvelopeViewDialog.giveUpRunnable = (
                fun(ivRedPocketPosition: IntArray?) {
                    EventBus.getDefault().post(MovieTicketEvent(1))
                    giveUpListener?.invoke(redPacketBean)
                    redPacketBean?.let {
                        // Give-up passes -1 as the progress argument. A non-null result is used as
                        // the added amount and goes through ClickDoubleViewBalanceCallback.
                        DataCenter.instance.requestDramaUrl(
                            it.dramaId,
                            -1,
                            0,
                            fun(url: String?) {
                                if (url != null) {
                                    DataCenter.instance.requestBalanceInfo(
                                        ClickDoubleViewBalanceCallback(
                                            this@DoubleItRedEnvelopeView,
                                            url,
                                            ivRedPocketPosition
                                        )
                                    )
                                }
                            })
                    }
                })

            doubleItRedEnvelopeViewDialog.watchVideoRunnable = (
                fun() {
                    watchVideoListener?.invoke(redPacketBean)

                    startWatchVideo()
                })

            showListener?.invoke(redPacketBean)
            doubleItRedEnvelopeViewDialog.show()

        } else {
            alpha = 1f
            // Removing pending posts first means repeated clicks restart the 3000 timer, instead
            // of an earlier post hiding the tip early.
            noFullTipHandler.removeCallbacksAndMessages(null)
            mAllAniView.add(tvNoFullTip)
            // Cancelling the running fade lets the reset to alpha 0 take effect before the new
            // fade-in.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()

            mAllAniView.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = VISIBLE
            tvNoFullTipArrow.animate().setDuration(300).alpha(1f).start()
            noFullTipHandler.postDelayed({
                tvNoFullTip.animate().setDuration(300).alpha(0f).start()
                tvNoFullTipArrow.animate().setDuration(300).alpha(0f).start()
                alpha = 0.6f
            }, 3000)
        }
    }

    // 余额数字滚动结束时显示最终余额
    private class BalanceAnimatorListener(
        private val balance: String,
        private val addBalance: String,
        private val view: DoubleItRedEnvelopeView
    ) : AnimatorListenerAdapter() {
        /**
         * The nested class reaches the outer view's private tvBalanceNum through the passed
         * reference. The sum is not trimmed to balance's length, so the final text can be longer
         * than the frames.
         */
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            view.tvBalanceNum.text = DecimalMath.addBigDecimal(balance, addBalance).toString()
        }
    }

}
