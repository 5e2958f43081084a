/*
 * Runs an on-screen radar that counts collected red packets, turns taps and found packets into
 * reward dialogs, and animates the balance gain. start() binds a RadarRedpackBean, clamps the
 * counter, drives RadarRedPacketsCirqueView and, once per instance, wires the shared
 * RadarRedPacketsCenter scanner to this view. Taps go through clickFanliView to host-supplied
 * lambdas and DataCenter, whose callback objects call back in through the public "Of" methods.
 * Those callbacks end in playRewardAnimation, decreaseCount and another scan, or in
 * startRadarRedPacketAni. pauseRadar and resumeRadar post MovieTicketEvent 0 and 1 on EventBus,
 * and release() must be called to cancel animations and stop the scanner.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.AdLoader2
import unnamed.DecimalMath
import unnamed.DimenUtils
import unnamed.MainThreadRunner
import unnamed.MovieTicketEvent
import unnamed.RadarRedpackBean
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.ViewBounds
import java.util.LinkedHashSet

/**
 * FrameLayout that inflates the radar layout and stays INVISIBLE until start() receives a bean of
 * type 0 with non-null data.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    /**
     * Last bean passed to start(), kept even when it is rejected; showBalanceNum and
     * startWatchBigVideo do nothing while it is null.
     */
    private var rewardInfo: RadarRedpackBean? = null

    /**
     * Capacity of the counter, copied from data.total in start().
     */
    private var totalCount: Int = 0
    /**
     * Collected count, clamped by start() into 0..totalCount and shown in tvCircle as
     * "current/total".
     */
    private var currentCount: Int = 0
    /**
     * Set by release(); onRedPacketReady callbacks arriving afterwards return before touching the
     * view.
     */
    private var isDestroyed: Boolean = false

    private var onWatchResultListener: ((String, String, Boolean) -> Unit)? = null
    private var onDoubleListener: ((String, String, Boolean) -> Unit)? = null
    private var onTipListener : ((String) -> Unit)? = null
    private var onStartListener : (() -> Unit)? = null
    private var onFinishListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    private var onEndListener : (() -> Unit)? = null

    private var onBalanceListener: ((String, String, Boolean) -> Unit)? = null

    /**
     * Host hook for the watch-video flow: receives currentCount and a callback that takes the
     * award text, or null when nothing was awarded.
     */
    private var onWatchVideoRequest: ((position: Int, onWatchFinishListener: ((String?)-> Unit)) -> Unit)? = null
    private var onVideoResultListener : ((residue:String,isEnd:Boolean) -> Unit)? = null
    private var onVideoStartListener : ((residue:String,isEnd:Boolean) -> Unit)? = null
    private var onVideoEndListener : ((residue:String,isEnd:Boolean) -> Unit)? = null

    private var onAddBalanceListener : ((String) -> Unit)? = null
    /**
     * Host hook that must supply an AdLoader2, or null, to the callback it is given;
     * clickFanliView reads the ad's ecpm from it.
     */
    private var fanliClickListener : (((AdLoader2?)->Unit)->Unit)? = null
    /**
     * Host hook that supplies the balance text to display; showBalanceNum writes it into
     * tvBalanceNum.
     */
    private var onFanliDataListener : (((String)->Unit)->Unit)? = null
    private var onCoinsListener : ((String) -> Unit)? = null
    private var onCardListener : ((ValidCache) -> Unit)? = null

    /**
     * Lazy lookups resolve against the layout inflated in init, so they must not be touched before
     * init runs.
     */
    private val doubleItRedEnvelopeCirqueView by lazy {
        this.findViewById<RadarRedPacketsCirqueView>(R.id.double_it_red_envelope_cirque_view)
    }
    private val ivRadarRedEnvelopeCirqueView by lazy {
        this.findViewById<ImageView>(R.id.iv_radar_red_envelope_cirque_view)
    }

    /**
     * Set used by startRadarRedPacketAni for the packet flight; it is cancelled on each new flight
     * and in release().
     */
    private var radarAnimatorSet : AnimatorSet? = null
    /**
     * Holds the light scale and endless rotation started after the flight lands; the rotation
     * never ends on its own, so only cancel() stops it.
     */
    private var fullAnimatorSet : AnimatorSet? = null
    private var bubbleAnimatorSet : AnimatorSet? = null
    private var tipAnimatorSet : AnimatorSet? = null

    /**
     * Guards the one-time wiring of RadarRedPacketsCenter in start(), so repeated start() calls
     * only rebind the counters.
     */
    private var hasStartedWatch : Boolean = false

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvBalanceAdd by lazy {
        findViewById<TextView>(R.id.tv_balance_add)
    }
    private val tvCircle by lazy {
        findViewById<TextView>(R.id.tv_circle)
    }

    private val llBalanceNum by lazy {
        findViewById<View>(R.id.ll_balance_num)
    }

    private val llBalanceAddTip by lazy {
        findViewById<View>(R.id.ll_balance_add_tip)
    }

    private var onCoinAddedListener: ((String)->Unit)? = null

    private val flAni by lazy {
        findViewById<ViewGroup>(R.id.fl_ani)
    }

    private val ivBalanceNum by lazy {
        findViewById<View>(R.id.iv_balance_num)
    }

    private val ivRedPocket by lazy {
        findViewById<ImageView>(R.id.iv_red_pocket)
    }

    private val ivFullTip by lazy {
        findViewById<View>(R.id.iv_full_tip)
    }

    private val tvFullTip by lazy {
        findViewById<TextView>(R.id.tv_full_tip)
    }

    private val ivRadarRedPocketCenterAni by lazy {
        findViewById<View>(R.id.iv_radar_red_pocket_center_ani)
    }

    private val tvBalanceNumUnit by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit)
    }

    private val tvBalanceUnit by lazy {
        findViewById<TextView>(R.id.tv_balance_unit)
    }

    private val noFullTipHandler by lazy {
        Handler()
    }

    private val llBalanceNumHandler by lazy {
        Handler()
    }

    /**
     * Views whose ViewPropertyAnimator is running; release() cancels each one. The set form keeps
     * one entry per view however often it is added.
     */
    private val activeViews = LinkedHashSet<View>()
    /**
     * Starting translationY of the "+amount" tip, which slides from this offset to 0.
     */
    private val tipOffset = DimenUtils.getDimension(R.dimen.gz_dp_64)

    /**
     * Overlay views in flAni that startRadarRedPacketAni removes and recreates on every call.
     */
    private var redPacketView: ImageView? = null
    private var lottieView: LottieAnimationView? = null
    private var bigLightView: ImageView? = null
    /**
     * Edge length in pixels of the square light view centred in flAni.
     */
    private val redPacketSize = DimenUtils.getDimenPx(R.dimen.gz_dp_638)

    /**
     * Dialogs are created on first access with this view's context and reused afterwards.
     */
    private val doubleItRedEnvelopeViewDialog by lazy {
        DoubleItRedEnvelopeView2Dialog(context)
    }

    private val radarRedPacketsBigViewDialog by lazy {
        RadarRedPacketsBigViewDialog(context)
    }

    private val fanliSuccessRedEnvelopeViewDialog by lazy {
        FanliSuccessRedEnvelopeViewDialog(context)
    }

    /**
     * Inflates the layout into this view and hides it; both the full tip and the cirque image
     * start the same tap flow.
     */
    init {
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = View.INVISIBLE

        ivFullTip.setOnClickListener {
            clickFanliView()
        }
        ivRadarRedEnvelopeCirqueView.setOnClickListener {
            clickFanliView()
        }

        // The three label texts are produced by StringDecoder at construction time.
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    }

    /**
     * Handles a tap: a pending packet from the scanner wins; otherwise a reward needs at least one
     * collected packet.
     */
    private fun clickFanliView() {
        val radarRedPacketsCenter = RadarRedPacketsCenter.instance
        // A true return from pollNextRedPacket sends control to the else branch, which rescans
        // with true instead of opening a reward.
        if (!radarRedPacketsCenter.pollNextRedPacket()) {
            // With nothing collected the tap is ignored, leaving alpha unchanged.
            if (currentCount <= 0) {
                return
            }
            // Undoes the dimming to 0.6 that start() schedules.
            alpha = 1f
            fanliClickListener ?.invoke {
                if (it != null && it.getAdInfo().getAdObject() != null) {
                    // Passes ecpm divided by 1000 as a string, so an ecpm of 2500.0 is passed as
                    // "2.5". ClickFanliCallback continues the flow through this view's "Of"
                    // methods.
                    DataCenter.getInstance().dealShowFanli(DecimalMath.divideDouble(it.getAdInfo().getEcpm(), 1000.0).toString(), ClickFanliCallback(this))
                } else {
                    // Without an ad object the radar is resumed and no dialog opens.
                    resumeRadar()
                }
            }
        } else {
            alpha = 1f
            radarRedPacketsCenter.scanRedPackets(true)
        }
    }

    /**
     * Hands currentCount to the host; the host's callback decides between resuming the radar and
     * showing the success dialog.
     */
    private fun startWatchVideo() {
        onWatchVideoRequest ?.invoke(currentCount) {
            if (it == null) {
                resumeRadar()
                return@invoke
            }
            // Close and go on the dialog map to onCloseListener and onFinishListener, set fresh on
            // each award.
            fanliSuccessRedEnvelopeViewDialog.awardNumber = (it)
            fanliSuccessRedEnvelopeViewDialog.closeRunnable = {
                onCloseListener?.invoke()
            }
            fanliSuccessRedEnvelopeViewDialog.goRunnable = {
                onFinishListener?.invoke()
            }
            // The start listener fires before the radar is paused and the dialog shown.
            onStartListener?.invoke()
            pauseRadar()
            fanliSuccessRedEnvelopeViewDialog.show()
        }
    }

    /**
     * Returns silently before start() has stored a bean; otherwise runs the big video on the
     * current top activity with the bean's position and the count.
     */
    private fun startWatchBigVideo(cache: ValidCache, newCover: Boolean, callback: () -> Unit){
        val currentRewardInfo = rewardInfo ?: return
        val radarRedPacketsCenter = RadarRedPacketsCenter.instance
        // ActivityUtils gives the foreground activity rather than this view's context.
        val currentActivity = ActivityUtils.getTopActivity()
        radarRedPacketsCenter.startWatchBigVideo(currentActivity, cache, currentRewardInfo.position, currentCount,
            WatchBigVideoCallback(callback, this, cache, newCover))
    }

    /**
     * 绑定
     */
    @SuppressLint("")
    fun start(redpackBean: RadarRedpackBean? ) {
        // Stored before validation, so a rejected bean still replaces the previous one.
        rewardInfo = redpackBean
        // Only type 0 beans with non-null data make the view visible; any other bean leaves it as
        // it was.
        if (redpackBean == null || redpackBean.type != 0) {
            return
        }
        val data = redpackBean.data ?: return
        visibility = View.VISIBLE
        totalCount = data.total
        currentCount = data.count
        // Clamps the count: total 5 with count 7 becomes 5, and count -2 becomes 0.
        if (currentCount < 0) {
            currentCount = 0
        }
        if (currentCount > totalCount) {
            currentCount = totalCount
        }

        // Counter text, e.g. "2/5"; it is hidden when full because the full tip takes its place.
        tvCircle.text = "$currentCount/$totalCount"
        tvCircle.visibility = View.VISIBLE
        // A full counter shows the tip at full alpha at once, with no fade-in.
        if (currentCount >= totalCount) {
            ivFullTip.alpha = 1f
            tvFullTip.alpha = 1f
            ivFullTip.visibility = View.VISIBLE
            tvFullTip.visibility = View.VISIBLE

            tvCircle.visibility = View.INVISIBLE
        } else {
            ivFullTip.alpha = 0f
            tvFullTip.alpha = 0f
            ivFullTip.visibility = View.INVISIBLE
            tvFullTip.visibility = View.INVISIBLE

            // A non-full radar starts opaque and is dimmed to 0.6 after 15 seconds.
            alpha = 1f
            MainThreadRunner.postDelayed({
                alpha = 0.6f
            }, 15000)
        }

        // Passes the remaining steps minus one, e.g. total 5 and count 2 gives 2. The lambda runs
        // on each completion reported by the cirque view.
        doubleItRedEnvelopeCirqueView.start(data.info, totalCount - currentCount - 1) {
            // Each completion adds one packet until the total; further completions change nothing.
            if (currentCount < totalCount) {
                currentCount += 1
                showBalanceNum(data)
                tvCircle.visibility = View.VISIBLE
                // On reaching the total, the 15-second dimming is restarted and the full tip fades
                // in over 300 ms.
                if (currentCount == totalCount) {
                    alpha = 1f
                    MainThreadRunner.postDelayed({
                        alpha = 0.6f
                    }, 15000)
                    tvCircle.visibility = View.INVISIBLE
                    ivFullTip.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = View.VISIBLE
                    tvFullTip.visibility = View.VISIBLE
                    // Registered so release() can cancel this fade.
                    activeViews.add(ivFullTip)
                    ivFullTip.animate().apply {
                        duration = 300
                        alpha(1f)
                        start()
                    }
                    tvFullTip.animate().apply {
                        duration = 300
                        alpha(1f)
                        start()
                    }
                }
            }

        }

        // Scanner wiring happens once; later start() calls keep the first callbacks, which capture
        // this instance.
        if (!hasStartedWatch) {
            val radarRedPacketsCenter = RadarRedPacketsCenter.instance
            // The red pocket icon switches to the big variant while the scanner holds any caches.
            radarRedPacketsCenter.onCachesChanged = {
                if (it.isNotEmpty()) {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                } else {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                }
            }
            // Hands over the listener value current at this moment; a later setOnCardListener call
            // does not reach the scanner.
            radarRedPacketsCenter.onRedPacketFound = onCardListener
            // Runs when the scanner has a packet ready: the radar is paused and the value is
            // passed to DataCenter, whose StartBalanceCallback carries newCover, bean and callback
            // back to this view.
            radarRedPacketsCenter.onRedPacketReady = ready@{ newCover, bean, callback ->
                if (isDestroyed) {
                    return@ready
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pauseRadar()
                // The bean's ecpm is divided by a decoded divisor through DecimalMath, and the
                // result is sent as a string.
                val amount = bean.ecpm
                DataCenter.getInstance().dealShowFanli(DecimalMath.divideStringDefault(amount.toString(), StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf())).toString(), StartBalanceCallback(this@RadarRedPacketsView, newCover, bean, callback))
            }
            // The first scan starts one second after wiring, on the main thread.
            MainThreadRunner.postDelayed({
                RadarRedPacketsCenter.instance.startScanRedPackets()
            }, 1000)
            hasStartedWatch = true
        }
    }

    /**
     * Refreshes the balance text through the host hook and redraws the counter; it does nothing
     * while no bean is stored.
     */
    @SuppressLint("")
    private fun showBalanceNum(data: RadarRedpackBean.RewardInfo) {
        if (rewardInfo != null) {
            onFanliDataListener?.invoke { balance ->
                tvBalanceNum.text = balance
            }
            tvCircle.text = "$currentCount/$totalCount"
        }
    }

    /**
     * Finishes a doubled reward: it resumes the radar and fetches the balance so the animation can
     * count up from the balance before the award.
     */
    private fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
        resumeRadar()
        // The pre-award balance is showBalance minus addBalance, e.g. showBalance "3.50" and add
        // "0.50" give "3.00". That value is passed as finalBalance, which the count-up then raises
        // by addBalance.
        DataCenter.getInstance().getBalanceInfo { info: UserInfo3.BalanceInfo ->
            val lastBalance = DecimalMath.formatNumberString(DecimalMath.subtractDecimal(info.showBalance, addBalance).toString())
            // A tension of 1.0 goes to the OvershootInterpolator of the flying packets.
            playRewardAnimation(lastBalance, addBalance, ivRedPocketPosition, 1.0f)
        }
        // The count is used up and a rescan is requested right after getBalanceInfo returns, not
        // from inside its callback.
        decreaseCount()
        RadarRedPacketsCenter.instance.scanRedPackets()
    }

    /**
     * Uses up one collected red packet; when the counter is full the finish listener takes over instead.
     */
    @SuppressLint("")
    private fun decreaseCount() {
        // A full counter is not decremented and the cirque is not resumed; onFinishListener
        // handles that state.
        if (currentCount == totalCount) {
            onFinishListener?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount--
                tvCircle.text = "$currentCount/$totalCount"
            }
            // The cirque resumes even when the count was already 0.
            doubleItRedEnvelopeCirqueView.resume()
        }
    }

    /**
     * Shows a balance bubble, a rising "+amount" tip and, when both positions are known, three
     * packets flying into the balance icon followed by a count-up. Starting again cancels the
     * previous bubble and tip.
     */
    private fun playRewardAnimation(finalBalance: String, addBalance: String, xy: IntArray?, position: Float) {
        // Shows the starting balance; the count-up later adds addBalance to it.
        tvBalanceNum.text = finalBalance
        tvBalanceAdd.text = "+$addBalance"
        activeViews.add(llBalanceNum)
        // Cancelling first keeps two bubble sets from writing alpha to the same view.
        bubbleAnimatorSet?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = View.VISIBLE
        // Bubble timeline, played together: fade in 0 to 150 ms, then fade out at 1150 to 1300 ms,
        // because the hide delay is show time plus 1000.
        val bubbleAnimatorSet = AnimatorSet()
        val bubbleHideDurationMills = 150L
        val bubbleShowDurationMills = 150L;
        val posterAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = bubbleShowDurationMills
            addUpdateListener { it: ValueAnimator ->
                llBalanceNum.alpha = it.animatedValue as Float
            }
        }
        val posterHideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = bubbleShowDurationMills + 1000
            duration = bubbleHideDurationMills
            addUpdateListener { it: ValueAnimator ->
                llBalanceNum.alpha = it.animatedValue as Float
            }
        }
        bubbleAnimatorSet.playTogether(posterAlphaAnimator, posterHideAnimator)
        this.bubbleAnimatorSet = bubbleAnimatorSet
        bubbleAnimatorSet.start()

        val tipShowDurationMills = 100L
        val keepShowMills: Long = 1000
        val tipHideDurationMills = 100L;

        // Tip timeline, played in sequence after a 400 ms delay: fade in 100 ms, slide from
        // tipOffset to 0 over 1000 ms, fade out 100 ms.
        tipAnimatorSet?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = View.VISIBLE
        llBalanceAddTip.translationY = tipOffset
        val tipAnimatorSet = AnimatorSet()
        val tipAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = tipShowDurationMills
            addUpdateListener { it: ValueAnimator ->
                llBalanceAddTip.alpha = it.animatedValue as Float
            }
        }
        val tipTranslateAnimator = ValueAnimator.ofFloat(tipOffset, 0f).apply {
            interpolator = LinearInterpolator()
            duration = keepShowMills
            addUpdateListener { it: ValueAnimator ->
                llBalanceAddTip.translationY = it.animatedValue as Float
            }
        }
        val tipHideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = tipHideDurationMills
            addUpdateListener { it: ValueAnimator ->
                llBalanceAddTip.alpha = it.animatedValue as Float
            }
        }
        tipAnimatorSet.playSequentially(tipAlphaAnimator, tipTranslateAnimator, tipHideAnimator)
        tipAnimatorSet.startDelay = 400
        this.tipAnimatorSet = tipAnimatorSet
        tipAnimatorSet.start()

        // Bounds arrays are read as x at index 0, y at index 1, width at index 2 and height at
        // index 3; playFlyingRedPacket uses them that way.
        val pos = ViewBounds.getBounds(ivBalanceNum)
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears packets left from an earlier reward before new ones are added.
        flAni.removeAllViews()
        // With no target bounds or no source position, only the bubble and tip play; there is no
        // count-up and onDoubleListener is not called.
        if (pos == null || xy == null) return

        // Three packets leave 100 ms apart, each flying for 500 ms.
        playFlyingRedPacket(xy, pos, position, 0)
        playFlyingRedPacket(xy, pos, position, 100)
        playFlyingRedPacket(xy, pos, position, 200)
        val flyingEndAnimatorSet = AnimatorSet()
        // Pulses the icon 1 to 1.2 to 1 over 100 ms; repeatCount 1 plays it twice, 200 ms in all.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            duration = 100
            addUpdateListener { it: ValueAnimator ->
                ivBalanceNum.scaleX = it.animatedValue as Float
                ivBalanceNum.scaleY = it.animatedValue as Float
            }
        }
        // Counts the text from finalBalance up to finalBalance plus addBalance over 200 ms,
        // matching the decimal places of finalBalance.
        val updateTextAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200
            addUpdateListener { it: ValueAnimator ->
                val textView = tvBalanceNum
                var destStr = DecimalMath.addFormatted(finalBalance, DecimalMath.multiplyBigDecimal(addBalance, it.animatedValue.toString()).toString())
                // The number of decimals finalBalance has beyond destStr; a negative value means
                // destStr has more.
                val different = finalBalance.substringAfter('.', "").length - destStr.substringAfter('.', "").length
                // Pads with zeros: a finalBalance of "1.20" and a destStr of "1.4" become "1.40";
                // a destStr of "2" becomes "2.00".
                if (different > 0) {
                    if (!destStr.contains('.')) destStr += "."
                    for (index in 0 until different) {
                        destStr += "0"
                    }
                } else {
                    // Cuts extra decimals without rounding: "1.455" against "1.20" becomes "1.45",
                    // and "1.5" against "1" becomes "1." and then "1".
                    destStr = destStr.substring(0, destStr.length + different).removeSuffix(".")
                }
                textView.text = destStr
            }
            // onDoubleListener receives the starting balance, the added amount and true once the
            // count-up ends.
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onDoubleListener?.invoke(finalBalance, addBalance, true)
                }
            })
        }
        flyingEndAnimatorSet.playTogether(scaleAnimator, updateTextAnimator)
        // The pulse and count-up start 500 ms after this call, which is when the first flying
        // packet lands.
        flyingEndAnimatorSet.startDelay = 500
        flyingEndAnimatorSet.start()

    }

    /**
     * Adds a small packet at the source bounds and moves it to the centre of the target while
     * shrinking it from 1 to 0 over 500 ms.
     */
    private fun playFlyingRedPacket(from: IntArray, to: IntArray, position: Float, startDelay: Long) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)

        // The packet takes the source's width and height; it stays in flAni until the next
        // playRewardAnimation or release() clears it.
        flAni.addView(imageView, FrameLayout.LayoutParams(from[2], from[3]))
        val fromPitchTranslationY = from[1].toFloat()
        // Centres the larger source on the target: target y 300, source height 100 and target
        // height 60 give 300 - 20 = 280. X is worked out the same way from the widths.
        val endPitchTranslationY = to[1] - (from[3] - to[3]) / 2f
        val fromRollTranslationX = from[0].toFloat()
        val endRollTranslationX = to[0] - (from[2] - to[2]) / 2f

        
        val redPocketAni = AnimatorSet()

        imageView.translationY = fromPitchTranslationY
        imageView.translationX = fromRollTranslationX

        val flyingAnimatorSet = arrayOf<Animator>(
            ValueAnimator.ofFloat(fromPitchTranslationY, endPitchTranslationY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.translationY = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(fromRollTranslationX, endRollTranslationX).apply {
                // Only the horizontal leg overshoots, with the tension passed in as position.
                interpolator = OvershootInterpolator(position)
                duration = 500
                addUpdateListener {
                    imageView.translationX = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.scaleX = it.animatedValue as Float
                    imageView.scaleY = it.animatedValue as Float
                }
            }
        )
        redPocketAni.playTogether(* flyingAnimatorSet)
        redPocketAni.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        // Stagger delay given by the caller: 0, 100 or 200 ms.
        redPocketAni.startDelay = startDelay
        redPocketAni.start()
    }

    /**
     * Pauses the cirque and posts MovieTicketEvent(0); resumeRadar posts MovieTicketEvent(1), so
     * the two should stay paired.
     */
    private fun pauseRadar() {
        doubleItRedEnvelopeCirqueView.pause()
        EventBus.getDefault().post(MovieTicketEvent(0))
    }

    /**
     * These public variants pause or resume the cirque without posting any EventBus event.
     */
    fun pauseCirque() {
        doubleItRedEnvelopeCirqueView.pause()
    }

    fun resumeRadarPublic() {
        doubleItRedEnvelopeCirqueView.resume()
    }


    private fun resumeRadar() {
        doubleItRedEnvelopeCirqueView.resume()
        EventBus.getDefault().post(MovieTicketEvent(1))
    }

    /**
     * Tears the view down: marks it destroyed, cancels animations, empties flAni, destroys the
     * cirque, stops the scanner and drops most host listeners.
     */
    fun release() {
        isDestroyed = true
        // Cancels the fades that were started on registered views.
        for (view in activeViews) {
            view.animate()?.cancel()
        }
        activeViews.clear()
        bubbleAnimatorSet?.cancel()
        tipAnimatorSet?.cancel()
        flAni.removeAllViews()
        // flAni's background is reset to a decoded colour after its children are removed.
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        doubleItRedEnvelopeCirqueView.destory()
        // Stops the shared scanner instance, whose callbacks still point at this view.
        RadarRedPacketsCenter.instance.stopScan()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)

        // Listeners set to null here are skipped by the ?.invoke calls that may still arrive.
        onWatchVideoRequest = null
        onFinishListener = null
        fanliClickListener = null
        onFanliDataListener = null
        onCoinsListener = null
        onAddBalanceListener = null
        onCoinAddedListener = null
        onStartListener = null
        onCloseListener = null
        onEndListener = null

        // Cancelling stops the endless light rotation held in fullAnimatorSet.
        radarAnimatorSet?.cancel()
        fullAnimatorSet?.cancel()
    }

    /**
     * Setters and getters below only store or return the lambdas; passing null disables the
     * matching step, because every call site uses ?.invoke.
     */
    fun setOnCoinAddedListener(l: ((String)->Unit)?) {
        onCoinAddedListener = l
    }

    fun setFanliClickListener(l :(((AdLoader2?)->Unit)->Unit)?) {
        fanliClickListener = l
    }

    fun setOnFanliDataListener(l: (((String) -> Unit) -> Unit)?) {
        onFanliDataListener = l
    }

    fun setOnAddBalanceListener(l: ((String) -> Unit)?) {
        onAddBalanceListener = l
    }

    fun setOnWatchResultListener(l : ((String, String, Boolean)->Unit)?) {
        onWatchResultListener = l
    }

    fun setOnDoubleListener(l: ((String, String, Boolean)->Unit)?) {
        onDoubleListener = l
    }

    fun setOnBalanceListener(l : ((String, String, Boolean)->Unit)?) {
        onBalanceListener = l
    }

    fun setOnCoinsListener(l: ((String) -> Unit)?) {
        onCoinsListener = l
    }

    fun setOnCardListener(l : ((ValidCache) -> Unit)?) {
        onCardListener = l
    }

    fun setOnWatchVideoRequest(l : ((position:Int, onWatchFinishListener : ((String?)-> Unit)) -> Unit)?) {
        onWatchVideoRequest = l
    }

    fun setOnFinishListener(l : (()->Unit)?) {
        onFinishListener = l
    }

    fun setOnStartListener(l : (()->Unit)?) {
        onStartListener =l
    }

    fun setOnCloseListener(l : (()->Unit)?) {
        onCloseListener = l
    }

    fun setOnVideoStartListener(l : ((residue:String,isEnd:Boolean)->Unit)?) {
        onVideoStartListener =l
    }

    fun setOnVideoEndListener(l: ((residue: String, isEnd: Boolean) -> Unit)?) {
        onVideoEndListener = l
    }
    fun setOnEndListener(l : (()->Unit)?) {
        onEndListener =l
    }
    fun setOnVideoResultListener(l : ((residue:String,isEnd:Boolean)->Unit)?) {
        onVideoResultListener =l
    }

    fun setOnTipListener(l: ((String) -> Unit)?) {
        onTipListener = l
    }

    fun getOnTipListener() = onTipListener

    fun getOnWatchResultListener() = onWatchResultListener

    fun getOnDoubleListener() = onDoubleListener

    fun getOnBalanceListener() = onBalanceListener

    fun getOnCoinsListener() = onCoinsListener

    fun getOnCardListener() = onCardListener

    fun getOnWatchVideoRequest() = onWatchVideoRequest

    fun getOnAddBalanceListener() = onAddBalanceListener

    fun getOnVideoResultListener() = onVideoResultListener

    fun getOnVideoStartListener() = onVideoStartListener

    fun getOnVideoEndListener() = onVideoEndListener

    fun getOnFinishListener() = onFinishListener

    fun getOnStartListener() = onStartListener

    fun getOnCloseListener() = onCloseListener

    fun getOnEndListener() = onEndListener

    fun getOnCoinAddedListener() = onCoinAddedListener

    fun getFanliClickListener() = fanliClickListener

    fun getOnFanliDataListener() = onFanliDataListener

    // ---- what the radar's pulled-out callbacks (ClickFanliCallback, StartRadarCallback, WatchBigVideoCallback, ...) reach ----

    fun getDoubleItDialogOf() = doubleItRedEnvelopeViewDialog

    fun getBigViewDialogOf() = radarRedPacketsBigViewDialog

    fun getFanliDialogOf() = fanliSuccessRedEnvelopeViewDialog

    /**
     * Lets callback objects run the private pause and resume, including their EventBus posts.
     */
    fun pauseRadarOf() = pauseRadar()

    fun resumeRadarOf() = resumeRadar()

    fun startWatchVideoOf() = startWatchVideo()

    fun startWatchBigVideoOf(cache: ValidCache, newCover: Boolean, callback: () -> Unit) = startWatchBigVideo(cache, newCover, callback)

    fun doubleItSuccessRedEnvelopeViewDoneOf(ivRedPocketPosition: IntArray?, addBalance: String) =
        doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition, addBalance)

    fun playRewardAnimationOf(finalBalance: String, addBalance: String, xy: IntArray?, position: Float) =
        playRewardAnimation(finalBalance, addBalance, xy, position)

    /**
     * Public entry to the radar packet animation, taking the same arguments.
     */
    fun startRadarAnimation(showCover: Boolean, onSuccessAddBalance: (IntArray, (() -> Unit), (() -> Unit)) -> Unit, onTestCover: () -> Unit) =
        startRadarRedPacketAni(showCover, onSuccessAddBalance, onTestCover)

    /** The red pocket icon the reward bubbles fly from. */
    fun getRootViewOf(): View = ivRedPocket

    /**
     * These are null until startRadarRedPacketAni has run once.
     */
    fun getRedPocketViewOf() = redPacketView

    fun getLottieViewOf() = lottieView

    fun getBigLightViewOf() = bigLightView

    fun getAniContainerOf(): ViewGroup = flAni

    fun getFullAnimatorSet() = fullAnimatorSet

    fun getRadarAnimatorSet() = radarAnimatorSet

    /**
     * A set stored here is the one that the next startRadarRedPacketAni call or release() cancels.
     */
    fun setRadarAnimatorSet(animatorSet: AnimatorSet?) {
        radarAnimatorSet = animatorSet
    }

    /**
     * Plays the full cover animation with the big dialog, feeding a decoded amount; go on the
     * dialog switches the icon to the big red pocket.
     */
    fun test() {
        visibility = View.VISIBLE
        // The lambda receives the radar centre bounds and the close and go actions from
        // startRadarRedPacketAni.
        startRadarRedPacketAni(true, { position, onClose, onGo ->
            radarRedPacketsBigViewDialog.addBalance = (StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            radarRedPacketsBigViewDialog.goRunnable = {
                onGo.invoke()
            }
            // Closing runs resumeRadar through the close action.
            radarRedPacketsBigViewDialog.closeRunnable = {
                onClose.invoke()
            }
            // Hands the landing bounds to the dialog before it is shown.
            radarRedPacketsBigViewDialog.xy(position)
            radarRedPacketsBigViewDialog.show()
        }) {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
    }

    /**
     * Flies a big red packet from the red pocket icon to the radar centre, then shows the light and
     * Lottie effect. With [showCover] the packet first pops in and shakes twice.
     */
    private fun startRadarRedPacketAni(showCover: Boolean, onSuccessAddBalance : (IntArray, (() -> Unit), (() -> Unit)) -> Unit, onTestCover: () -> Unit) {
        // Stops the previous flight and light animations and resets the icon before measuring.
        flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarAnimatorSet?.cancel()
        fullAnimatorSet?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // Both bounds must resolve; otherwise the method returns before any overlay is removed or
        // added.
        val position = ViewBounds.getBounds(ivRedPocket)
        val positionTo = ViewBounds.getBounds(ivRadarRedPocketCenterAni)
        if (position == null || positionTo == null) {
            return
        }
        val fromPitchTranslationY = position[0].toFloat()
        // Centring works as in playFlyingRedPacket: index 0 values end up on translationX and
        // index 1 values on translationY.
        val endPitchTranslationY = positionTo[0] - (position[2] - positionTo[2]) / 2f
        val fromRollTranslationX = position[1].toFloat()
        val endRollTranslationX = positionTo[1] - (position[3] - positionTo[3]) / 2f


        val animators = mutableListOf<Animator>()
        var startDelayMills : Long = 0
        // With a cover, the flight waits 1700 ms. Two pop-and-shake rounds run before it: 0 to 700
        // ms and 850 to 1550 ms.
        if (showCover) {
            startDelayMills = 1700

            // Pops the packet from 0 through 1.2 to 1; it starts from the zero scale set below.
            val redPocketScaleXAnimator = ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    redPacketView?.run {
                        scaleX = it.animatedValue as Float
                        scaleY = it.animatedValue as Float
                    }
                }
            }
            val redPocketScaleXAnimator2 = ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener {
                    redPacketView?.run {
                        scaleX = it.animatedValue as Float
                        scaleY = it.animatedValue as Float
                    }
                }
            }
            // Shakes between -15 and 15 degrees in step with the pop.
            val redPocketRotateAnimator = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener {
                    redPacketView?.run {
                        rotation = it.animatedValue as Float
                    }
                }
            }
            val redPocketRotateAnimator2 = ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener {
                    redPacketView?.run {
                        rotation = it.animatedValue as Float
                    }
                }
            }

            animators.add(redPocketScaleXAnimator)
            animators.add(redPocketScaleXAnimator2)
            animators.add(redPocketRotateAnimator)
            animators.add(redPocketRotateAnimator2)
        }

        // Removes the previous overlays; exceptions from removeView are swallowed so a stale
        // reference cannot abort the new run.
        if (bigLightView != null) {
            try {
                flAni.removeView(bigLightView)
            } catch (e: Exception) { }
        }

        if (lottieView != null) {
            try {
                flAni.removeView(lottieView)
            } catch (e: Exception) { }
        }
        if (redPacketView != null) {
            try {
                flAni.removeView(redPacketView)
            } catch (e: Exception) { }
        }


        fullAnimatorSet?.cancel()
        // The new packet matches the icon's size and sits on its bounds.
        val redPocketView = ImageView(context)
        redPocketView.scaleType = ImageView.ScaleType.FIT_XY
        redPocketView.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        flAni.addView(redPocketView, FrameLayout.LayoutParams(position[2], position[3]))
        redPocketView.translationX = fromPitchTranslationY
        redPocketView.translationY = fromRollTranslationX
        // Without a cover the packet shows at full size at once; with one it is hidden until the
        // first pop.
        if (showCover) {
            redPocketView.scaleX = 0f
            redPocketView.scaleY = 0f
        }
        // The update listeners move the view stored in the redPacketView field, which is set to
        // this new view at the end of the method.
        val redPocketTranslationXAnimator = ValueAnimator.ofFloat(fromPitchTranslationY, endPitchTranslationY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = startDelayMills
            addUpdateListener {
                redPacketView?.run {
                    translationX = it.animatedValue as Float
                }
            }
        }
        val redPocketTranslationYAnimator = ValueAnimator.ofFloat(fromRollTranslationX, endRollTranslationX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = startDelayMills
            addUpdateListener {
                redPacketView?.run {
                    translationY = it.animatedValue as Float
                }
            }
            // After the flight ends, the packet is swapped for the Lottie effect. Android's
            // ValueAnimator also reports onAnimationEnd when a started animation is cancelled.
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    redPacketView?.visibility = View.INVISIBLE
                    lottieView?.visibility = View.VISIBLE
                    lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    lottieView?.playAnimation()

                    // The light grows from 0 to 1 over 300 ms and rotates once every 10 s without
                    // end, both starting 800 ms after landing.
                    fullAnimatorSet?.cancel()
                    val fullAnimatorSet = AnimatorSet()
                    val balanceAnimatorSet = arrayOf<Animator>(
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = LinearInterpolator()
                            duration = 300
                            addUpdateListener {
                                bigLightView?.run {
                                    scaleX = it.animatedValue as Float
                                    scaleY = it.animatedValue as Float
                                }
                            }
                            // When the light is fully grown, the caller gets the landing bounds
                            // plus the close action, which resumes the radar, and the go action,
                            // which runs onTestCover.
                            addListener(object: AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    onSuccessAddBalance.invoke(positionTo, {
                                        resumeRadar()
                                    }){
                                        onTestCover.invoke()
                                    }
                                }
                            })
                        },
                        ValueAnimator.ofFloat(0f, 360f).apply {
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            duration = 10000
                            addUpdateListener {
                                bigLightView?.run {
                                    rotation = it.animatedValue as Float
                                }
                            }
                        }
                    )
                    fullAnimatorSet.playTogether(*balanceAnimatorSet)
                    fullAnimatorSet.startDelay = 800
                    fullAnimatorSet.start()

                    // Stored so the next call or release() can stop the endless rotation.
                    this@RadarRedPacketsView.fullAnimatorSet = fullAnimatorSet
                }
            })
        }

        animators.add(redPocketTranslationXAnimator)
        animators.add(redPocketTranslationYAnimator)

        // Cover, pop and flight animators play together; their delays set the order.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()
        radarAnimatorSet = animatorSet
        this.redPacketView = redPocketView

        // The light is square, centred and starts at scale 0, waiting for fullAnimatorSet.
        bigLightView = ImageView(context)
        bigLightView?.scaleX = 0f
        bigLightView?.scaleY = 0f
        bigLightView?.scaleType = ImageView.ScaleType.FIT_XY
        bigLightView?.setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        flAni.addView(bigLightView, FrameLayout.LayoutParams(redPacketSize, redPacketSize).apply {
            gravity = Gravity.CENTER
        })

        // Added after the light so it draws above it; it stays invisible until the flight lands.
        lottieView = LottieAnimationView(context)
        flAni.addView(lottieView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        lottieView?.visibility = View.INVISIBLE
    }
}
