/*
 * Shows a two-row counter panel and animates reward changes in it. show() takes a UserProfile2
 * snapshot and picks icons and texts for the ticket row and the balance row from the operate mode
 * and the current page. It then starts count-up tips through runTipSequence and flying icons on
 * the caller's flAni overlay. A flying icon is tweened from a source rectangle to the rectangle of
 * one row's icon. Row animations are stored per view in animatorSets, so a new run on the same
 * view cancels the old one, and detaching from the window cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalMath
import unnamed.ILitDramaBalanceView
import unnamed.PlayActivityEvent
import unnamed.UserProfile2
import unnamed.ViewBounds
import unnamed.StringDecoder

class DramaBalanceView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), ILitDramaBalanceView {
    /**
     * Every view field is looked up by id on first access. The layout must therefore be inflated
     * into this FrameLayout first, and init does that before its first access.
     */
    private val llTicketNum: ViewGroup by lazy {
        findViewById(R.id.ll_ticket_num)
    }

    /**
     * This icon is also measured as a flight target or flight destination, depending on the branch
     * taken in show().
     */
    private val ivTicketNum: ImageView by lazy {
        findViewById(R.id.iv_ticket_num)
    }
    private val tvTicketNum: TextView by lazy {
        findViewById(R.id.tv_ticket_num)
    }
    private val tvTicketNumUnit: TextView by lazy {
        findViewById(R.id.tv_ticket_num_unit)
    }

    /**
     * This whole row fades in and out in the balance-row tip sequences.
     */
    private val llBalanceNum: ViewGroup by lazy {
        findViewById(R.id.ll_balance_num)
    }

    /**
     * Passed as tipLayout2 whenever llBalanceNum is the animated row.
     */
    private val llBalanceAddTip: View by lazy {
        findViewById(R.id.ll_balance_add_tip)
    }

    /**
     * Despite its name, every call in show() pairs this tip with llTicketNum as that row's sliding
     * secondary tip.
     */
    private val llExpAddTip: View by lazy {
        findViewById(R.id.ll_exp_add_tip)
    }
    private val ivExpAdd: ImageView by lazy {
        findViewById(R.id.iv_exp_add)
    }
    private val tvExpAdd: TextView by lazy {
        findViewById(R.id.tv_exp_add)
    }
    private val tvExpAddUnit: TextView by lazy {
        findViewById(R.id.tv_exp_add_unit)
    }

    private val tvBalanceAddUnit: TextView by lazy {
        findViewById(R.id.tv_balance_add_unit)
    }

    private val ivBalanceAdd: ImageView by lazy {
        findViewById(R.id.iv_balance_add)
    }

    private val ivBalanceNum: ImageView by lazy {
        findViewById(R.id.iv_balance_num)
    }
    private val tvBalanceNum: TextView by lazy {
        findViewById(R.id.tv_balance_num)
    }
    private val tvBalanceNumUnit: TextView by lazy {
        findViewById(R.id.tv_balance_num_unit)
    }
    private val tvBalanceAdd: TextView by lazy {
        findViewById(R.id.tv_balance_add)
    }


    private val ivAniLeft: View by lazy {
        findViewById(R.id.iv_ani_left)
    }
    private val ivAniRight: View by lazy {
        findViewById(R.id.iv_ani_right)
    }

    /**
     * Its bounds replace the caller's red-pocket start rectangle when adEnabled is set on the
     * red-pocket pages.
     */
    private val ivAniCenter: View by lazy {
        findViewById(R.id.iv_ani_center)
    }



    /**
     * 64dp converted to pixels using the system display metrics, not the context's. For example,
     * at density 2.0 it is 128f. It is the distance a secondary tip slides up from.
     */
    private val dp64 by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            64f,
            Resources.getSystem().displayMetrics
        )
    }


    override fun hide() {

    }


    override fun setEnableSave(enabled: Boolean) {
    }

    override fun onBackPressed() = false
    override fun refresh() {

    }

    /**
     * The layout is inflated before anything else here, because every view field below resolves
     * through findViewById on this view.
     */
    init {
        View.inflate(context, R.layout.gz_drama_balance_1, this)


        // Unit labels get an initial text from StringDecoder.li1llI1ll. show() rewrites or clears
        // them in its branches.
        tvTicketNumUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())


        tvExpAddUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

        tvBalanceNumUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())


        tvBalanceAddUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())


    }


    /**
     * Holds the latest AnimatorSet for each tip layout and each secondary tip. Entries are
     * replaced but never removed. Since show() only passes llTicketNum, llBalanceNum, llExpAddTip
     * and llBalanceAddTip, the map holds at most four entries.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    /**
     * Animates one counter row. startValue and deltaValue are decimal strings, and unit is
     * appended after the number. All four animators start together: a 150 ms fade-in, an icon
     * pulse starting at 500 ms, a 200 ms count-up from startValue to startValue plus deltaValue,
     * and a fade-out from 1800 ms to 1950 ms. An optional second view slides up beside the row.
     */
    private fun runTipSequence(
        tipLayout: View,
        iconView: View,
        contentTextView: TextView,
        startValue: String,
        deltaValue: String,
        tipLayout2: View?,
        unit: String
    ) {
        // Cancelling the earlier set for this row stops it from writing alpha or text alongside
        // the new one. If its count-up is still running, its cancel listener writes that earlier
        // startValue back before the new count-up takes over.
        animatorSets[tipLayout]?.cancel()
        val animatorSet = AnimatorSet()
        // The row is made visible here, but its alpha is driven only by the animators that follow.
        tipLayout.visibility = View.VISIBLE
        animatorSet.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener {
                    tipLayout.alpha = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 100
                repeatCount = 1
                startDelay = 500
                addUpdateListener {
                    with(iconView) {
                        scaleX = it.animatedValue as Float
                        scaleY = it.animatedValue as Float
                    }
                }
            },
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    // A count-up interrupted by a later run or by detaching leaves the start value
                    // on screen rather than a half-counted number.
                    override fun onAnimationCancel(p0: Animator) {
                        with(contentTextView) {
                            text = "$startValue$unit"
                        }
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })
                addUpdateListener {
                    with(contentTextView) {
                        // The product is computed as a BigDecimal and turned back into a string.
                        // Then DecimalMath.addFormatted adds it to startValue.
                        var add =
                            DecimalMath.addFormatted(
                                startValue,
                                DecimalMath.multiplyBigDecimal(
                                    deltaValue,
                                    it.animatedValue.toString(),
                                ).toString()
                            )
                        // keep as many decimals as the start value
                        val distance = startValue.substringAfter('.', "").length - add.substringAfter('.', "").length
                        // Example: start "10.50" and sum "10.6" give distance 1, which pads to
                        // "10.60". Start "10.5" and sum "10.625" give distance -2, which cuts to
                        // "10.6". Cutting truncates digits and does not round.
                        if (distance > 0) {
                            // Example: start "3.00" with sum "3" gives distance 2. A dot is added
                            // first, then the padding makes "3.00".
                            if (!add.contains('.')) add += "."
                            for (index in 0 until distance) {
                                add += "0"
                            }
                        } else {
                            // Example: start "5" with sum "6.5" gives distance -1. The cut leaves
                            // "6.", and the trailing dot is stripped to "6". When distance is 0,
                            // only a trailing dot can be removed.
                            add = add.substring(0, add.length + distance).removeSuffix(".")
                        }
                        text = "$add$unit"
                    }
                }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1800
                duration = 150
                addUpdateListener {
                    tipLayout.alpha = it.animatedValue as Float
                }
            })


        animatorSets[tipLayout] = animatorSet
        animatorSet.start()

        // The secondary tip is hidden and pushed 64dp down before its 400 ms delay, so it does not
        // flash at its resting place. Its steps run in sequence: a 100 ms fade-in, a 1000 ms slide
        // up, and a 100 ms fade-out. It ends about 1.6 s after the call.
        tipLayout2?.run {
            alpha = 0f
            visibility = View.VISIBLE
            translationY = dp64.toFloat()

            // Inside run, this is tipLayout2, so the same map holds one set per secondary tip as
            // well.
            animatorSets[this]?.cancel()
            val animatorSet = AnimatorSet()

            animatorSet.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        alpha = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(dp64.toFloat(), 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener {
                        translationY = it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener {
                        alpha = it.animatedValue as Float
                    }
                },
            )

            // The delay applies to the whole sequence, not to each step.
            animatorSet.startDelay = 400
            animatorSets[this] = animatorSet
            animatorSet.start()

        }


    }

    /**
     * flAni is the overlay that receives flying icons. A null flAni means no flights run at all.
     * The two IntArray locations are flight start rectangles: indices 0 and 1 are used as x and y,
     * and indices 2 and 3 as width and height.
     */
    override fun show(
        flAni: ViewGroup?,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        movieTicketBalanceBean: UserProfile2,
    ) {
        // The event is posted on the default EventBus before any view is updated. Its handling
        // depends on the subscribers.
        if (movieTicketBalanceBean.pendingSync) {
            EventBus.getDefault().post(PlayActivityEvent())
        }


        var ivMoveTickectLocation = ivMoveTickectLocation
        var ivRedPocketLocation = ivRedPocketLocation
        // All filling of rows and starting of animations happens inside this callback.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            var tickectLocation: IntArray? = null
            var ivTicketNumPositon: IntArray? = null
            if (mode != 4 && mode != 5) {
                // These are defaults only. Both sub-branches below overwrite at least one of them.
                tickectLocation = ViewBounds.getBounds(ivTicketNum)
                ivTicketNumPositon = ViewBounds.getBounds(ivBalanceNum)

                val currentPage = DataCenter.instance.currentPage
                // On pages for which any of these three checks is true, only the ticket row is
                // filled. It shows the accountName value with a red-pocket icon, and no ticket
                // flight runs.
                if (UserUtil.isCode1102(currentPage) || UserUtil.isCode1103(currentPage) ||
                    UserUtil.isCode1104(currentPage)
                ) {
                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    tvTicketNum.text = "${movieTicketBalanceBean.accountName}"
                    tvTicketNumUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                    tvExpAdd.text = "+${movieTicketBalanceBean.userId}"
                    tvExpAddUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

                    ivTicketNumPositon = null

                    // The row starts at accountName minus userId, passed through formatNumber, and
                    // counts up by userId, so it ends on accountName. Example: accountName "12.5"
                    // and userId "2.5" start from formatNumber(10.0) and count to 12.5.
                    if (movieTicketBalanceBean.awardBalance > 0) {
                        val value =
                            DecimalMath.formatNumber(
                                DecimalMath.subtractDecimal(
                                    movieTicketBalanceBean.accountName,
                                    movieTicketBalanceBean.userId
                                ).toDouble()
                            )

                        val value2 = movieTicketBalanceBean.userId

                        runTipSequence(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            value,
                            value2,
                            llExpAddTip,
                            ""
                        )
                    } else {
                        tickectLocation = null
                    }

                    // The red-pocket flight then starts from the center animation view, not from
                    // the rectangle the caller passed.
                    if (movieTicketBalanceBean.adEnabled) {
                        ivRedPocketLocation = ViewBounds.getBounds(ivAniCenter)
                    }
                } else {
                    // On other pages the targets swap. Ticket flights land on the ticket icon, and
                    // red-pocket flights land on the balance icon.
                    ivTicketNumPositon = ViewBounds.getBounds(ivTicketNum)
                    tickectLocation = ViewBounds.getBounds(ivBalanceNum)

                    tvBalanceNum.text = "${movieTicketBalanceBean.accountName}"
                    tvBalanceNumUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.text = "+${movieTicketBalanceBean.userId}"
                    tvBalanceAddUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                    tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())))
                    ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    // The ticket row shows currMovieTicket minus awardMovieTicket and counts up by
                    // awardMovieTicket. Example: currMovieTicket 8 and award 3 show 5 and count to
                    // 8.
                    tvExpAdd.text = "+${movieTicketBalanceBean.awardMovieTicket}"
                    tvExpAddUnit.visibility = View.VISIBLE

                    tvTicketNum.text =
                        "${movieTicketBalanceBean.currMovieTicket - movieTicketBalanceBean.awardMovieTicket}"

                    tvTicketNumUnit.text =
                        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

                    // With no tickets awarded, the row keeps its static text and the ticket flight
                    // is turned off.
                    if (movieTicketBalanceBean.awardMovieTicket > 0) {
                        runTipSequence(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            "${movieTicketBalanceBean.currMovieTicket - movieTicketBalanceBean.awardMovieTicket}",
                            "${movieTicketBalanceBean.awardMovieTicket}",
                            llExpAddTip,
                            ""
                        )
                    } else {
                        ivTicketNumPositon = null
                    }

                    // Same accountName minus userId count-up as on the special pages, but it runs
                    // on the balance row and its tip.
                    if (movieTicketBalanceBean.awardBalance > 0) {
                        val value =
                            DecimalMath.formatNumber(
                                DecimalMath.subtractDecimal(
                                    movieTicketBalanceBean.accountName,
                                    movieTicketBalanceBean.userId
                                ).toDouble()
                            )

                        val value2 = movieTicketBalanceBean.userId

                        runTipSequence(
                            llBalanceNum,
                            ivBalanceNum,
                            tvBalanceNum,
                            value,
                            value2,
                            llBalanceAddTip,
                            ""
                        )
                    } else {
                        tickectLocation = null
                    }
                }
            } else {
                // Modes 4 and 5 put the red-pocket value on the ticket row and experience on the
                // balance row. Red-pocket flights go to the ticket icon, and exp flights go to the
                // balance icon.
                tickectLocation = ViewBounds.getBounds(ivTicketNum)
                ivTicketNumPositon = ViewBounds.getBounds(ivBalanceNum)

                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                tvTicketNum.text = "${movieTicketBalanceBean.accountName}"
                tvTicketNumUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+${movieTicketBalanceBean.userId}"
                tvExpAddUnit.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+${movieTicketBalanceBean.awardExp}"
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())))
                tvBalanceNum.text = "${movieTicketBalanceBean.userExp - movieTicketBalanceBean.awardExp}"
                // The balance unit labels are cleared because experience is shown without a unit.
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""

                // The balance row counts from userExp minus awardExp up to userExp. Example:
                // userExp 120 and awardExp 20 count from 100 to 120.
                if (movieTicketBalanceBean.awardExp > 0) {
                    runTipSequence(
                        llBalanceNum,
                        ivBalanceNum,
                        tvBalanceNum,
                        "${movieTicketBalanceBean.userExp - movieTicketBalanceBean.awardExp}",
                        "${movieTicketBalanceBean.awardExp}",
                        llBalanceAddTip,
                        ""
                    )
                } else {
                    ivTicketNumPositon = null
                }

                if (movieTicketBalanceBean.awardBalance > 0) {
                    val value =
                        DecimalMath.formatNumber(
                            DecimalMath.subtractDecimal(
                                movieTicketBalanceBean.accountName,
                                movieTicketBalanceBean.userId
                            ).toDouble()
                        )

                    val value2 = movieTicketBalanceBean.userId

                    runTipSequence(
                        llTicketNum,
                        ivTicketNum,
                        tvTicketNum,
                        value,
                        value2,
                        llExpAddTip,
                        ""
                    )
                } else {
                    tickectLocation = null
                }
            }


            // Runs up to two flights per call. A ticket or exp icon flies from
            // ivMoveTickectLocation to ivTicketNumPositon, and a red-pocket icon flies from
            // ivRedPocketLocation to tickectLocation. Each flight runs only if both of its
            // rectangles are non-null.
            fun startIvMoveTickectBalanceAni(
                ivMoveTickectLocation: IntArray?,
                ivRedPocketLocation: IntArray?,
                ivTicketNumPositon: IntArray?,
                viewGroup: ViewGroup,
                flAni: ViewGroup,
                tickectLocation: IntArray?,
                startDelay: Long
            ) {

                if (ivMoveTickectLocation != null && ivTicketNumPositon != null) {
                    // The mode is read again only to choose the flying image. It is the ticket
                    // image outside modes 4 and 5, and the exp image inside them.
                    OperateModeUtil.getInstance().getOperateMode { mode ->

                        fun getImageView(res: Int): ImageView {
                            // The icon is sized from the source rectangle and placed only through
                            // translation inside flAni. The rectangles must use the same
                            // coordinate space as flAni.
                            val view = ImageView(viewGroup.context)
                            view.layoutParams = FrameLayout.LayoutParams(
                                ivMoveTickectLocation[2],
                                ivMoveTickectLocation[3]
                            )
                            view.scaleType = ImageView.ScaleType.FIT_XY
                            view.setImageResource(res)
                            flAni.addView(view)
                            return view
                        }

                        val imageRes = if (mode != 4 && mode != 5) {
                            R.drawable.hh_drama_detail_move_tickect
                        } else {
                            R.drawable.hh_drama_detail_exp
                        }

                        getImageView(imageRes).apply {
                            val startX = ivMoveTickectLocation[0].toFloat()
                            // The end point centers the source-sized icon on the target. Example:
                            // source width 60, target x 300, target width 40 gives endX 290, so
                            // both centers sit at 320.
                            val endX =
                                ivTicketNumPositon[0] - (ivMoveTickectLocation[2] - ivTicketNumPositon[2]) / 2f
                            val startY = ivMoveTickectLocation[1].toFloat()
                            val endY =
                                ivTicketNumPositon[1] - (ivMoveTickectLocation[3] - ivTicketNumPositon[3]) / 2f

                            translationX = startX
                            translationY = startY

                            val animatorSet = AnimatorSet()

                            // Over 800 ms, x overshoots past the target and settles back, y moves
                            // linearly, and the scale shrinks from 1 to 0.
                            animatorSet.playTogether(
                                ValueAnimator.ofFloat(
                                    startX,
                                    endX
                                ).apply {
                                    interpolator = OvershootInterpolator()
                                    duration = 800
                                    addUpdateListener {
                                        translationX = it.animatedValue as Float
                                    }
                                },
                                ValueAnimator.ofFloat(
                                    startY,
                                    endY
                                ).apply {
                                    interpolator = LinearInterpolator()
                                    duration = 800
                                    addUpdateListener {
                                        translationY = it.animatedValue as Float
                                    }
                                },
                                ValueAnimator.ofFloat(1f, 0f).apply {
                                    interpolator = LinearInterpolator()
                                    duration = 800
                                    addUpdateListener {
                                        with(this@apply) {
                                            scaleX = it.animatedValue as Float
                                            scaleY = it.animatedValue as Float
                                        }
                                    }
                                },
                            )


                            // Each of the three calls below passes its own delay, so the icons
                            // leave one after another.
                            animatorSet.startDelay = startDelay
                            animatorSet.start()
                        }
                    }


                }


                // Same centering math as the ticket flight, but it runs over 500 ms and always
                // uses the red-pocket image.
                if (ivRedPocketLocation != null && tickectLocation != null) {

                    fun getImageView(res: Int): ImageView {
                        val view = ImageView(viewGroup.context)
                        view.layoutParams = FrameLayout.LayoutParams(
                            ivRedPocketLocation[2],
                            ivRedPocketLocation[3]
                        )
                        view.scaleType = ImageView.ScaleType.FIT_XY
                        view.setImageResource(res)
                        flAni.addView(view)
                        return view
                    }
                    getImageView(R.drawable.hh_drama_detail_red_pocket).apply {
                        val startX = ivRedPocketLocation[0].toFloat()
                        val endX = tickectLocation[0].toFloat() - (ivRedPocketLocation[2] - tickectLocation[2]) / 2f
                        val startY = ivRedPocketLocation[1].toFloat()
                        val endY =
                            tickectLocation[1].toFloat() - (ivRedPocketLocation[3] - tickectLocation[3]) / 2f

                        translationX = startX
                        translationY = startY

                        val animatorSet = AnimatorSet()

                        animatorSet.playTogether(
                            ValueAnimator.ofFloat(
                                startX,
                                endX
                            ).apply {
                                interpolator = OvershootInterpolator()
                                duration = 500
                                addUpdateListener {
                                    translationX = it.animatedValue as Float
                                }
                            },
                            ValueAnimator.ofFloat(
                                startY,
                                endY
                            ).apply {
                                interpolator = LinearInterpolator()
                                duration = 500
                                addUpdateListener {
                                    translationY = it.animatedValue as Float
                                }
                            },
                            ValueAnimator.ofFloat(1f, 0f).apply {
                                interpolator = LinearInterpolator()
                                duration = 500
                                addUpdateListener {
                                    with(this@apply) {
                                        scaleX = it.animatedValue as Float
                                        scaleY = it.animatedValue as Float
                                    }
                                }
                            },
                        )


                        animatorSet.startDelay = startDelay
                        animatorSet.start()
                    }
                }


            }

            // Removing all views first clears icons left from the previous show() call. Then three
            // staggered calls, 0, 100 and 200 ms apart, make a trail of up to three icons per
            // enabled flight.
            flAni?.apply {
                removeAllViews()



                startIvMoveTickectBalanceAni(
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    ivTicketNumPositon,
                    this,
                    this,
                    tickectLocation,
                    0
                )

                startIvMoveTickectBalanceAni(
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    ivTicketNumPositon,
                    this,
                    this,
                    tickectLocation,
                    100
                )


                startIvMoveTickectBalanceAni(
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    ivTicketNumPositon,
                    this,
                    this,
                    tickectLocation,
                    200
                )
            }
        }

    }

    /**
     * Cancels every row and secondary-tip set so that none keeps writing to this view after it
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSets.forEach {
            it.value.cancel()
        }
    }
}
