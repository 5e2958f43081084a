/*
 * Shows a reward-result dialog that presents movie tickets, balance or experience, depending on
 * the operating mode and on whether any balance was awarded. init binds the views, sets static
 * labels and swaps drawables by mode. It also wires the go and close buttons so each picks the
 * callback to report. onStart reads the callback object, sizes the title, and then, once balance
 * info and mode arrive, makes exactly one of four groups visible and fills its numbers.
 * callDismiss checks which group is visible to capture window rectangles of the reward images,
 * then passes them to the chosen callback before finishing the base dismissal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.BaseAnimationDialog
import unnamed.DimenUtils
import unnamed.DecimalMath
import unnamed.StringDecoder

/**
 * callback, resultCallback and secondCallback are not declared in this class; onStart reads
 * callback, and the two button listeners choose between the other two.
 */
class SuccessMovieTicketDramaDialog1(activity: Activity) : BaseAnimationDialog(activity) {

    private var container: ViewGroup? = null

    private var titleImage: ImageView? = null

    private var successOverTitleImage: ImageView? = null
    private var tickectTitleText: TextView? = null
    private var tickectDescText: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var balanceDescText: TextView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var expNum2Text: TextView? = null
    private var expUnit2Text: TextView? = null
    /**
     * The lookup runs on first read and Kotlin's lazy caches its result, including null. The four
     * groups must therefore not be read before the layout is in place, or a null would stick for
     * the dialog's lifetime.
     */
    private val gTickectBalanceLazy =
        lazy {
            findViewById<Group>(R.id.g_tickect_balance)
        }
    private val gTickectBalance: Group? by gTickectBalanceLazy

    private var tickectTitle2Text: TextView? = null
    private var tickectDesc2Text: TextView? = null
    private val gExpBalanceLazy =
        lazy {
            findViewById<Group>(R.id.g_exp_balance)
        }
    private val gExpBalance: Group? by gExpBalanceLazy

    private var tickectNumText: TextView? = null
    private var tickectNum2Text: TextView? = null
    private val gExpLazy =
        lazy {
            findViewById<Group>(R.id.g_exp)
        }
    private val gExp: Group? by gExpLazy
    private val gTickectLazy =
        lazy {
            findViewById<Group>(R.id.g_tickect)
        }
    private val gTickect: Group? by gTickectLazy
    private var goText: TextView? = null
    private var redPocketImage: ImageView? = null
    private var moveTicketImage: ImageView? = null

    private var moveTicket2Image: ImageView? = null

    /**
     * Set only by the go and close click listeners and invoked in callDismiss. If the dialog is
     * dismissed without either click it keeps its earlier value, null at first, and the ?.invoke
     * call does nothing.
     */
    private var resultCallback2: ((moveTicketRect: IntArray?, redPocketRect: IntArray?) -> Unit)? = null
    /**
     * The layout must hold every id looked up in init and the four group ids; any missing view
     * stays null and all its ?. calls are skipped silently.
     */
    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun init() {
        super.init()
        // With back-press and outside-touch cancelling off, the go and close buttons are the ways
        // to close the dialog set up here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById<ViewGroup>(R.id.container)
        successOverTitleImage = findViewById<ImageView>(R.id.iv_success_over_title)
        titleImage = findViewById<ImageView>(R.id.iv_title)
        moveTicketImage = findViewById<ImageView>(R.id.iv_move_tickect)
        moveTicket2Image = findViewById<ImageView>(R.id.iv_move_tickect2)
        redPocketImage = findViewById<ImageView>(R.id.iv_red_pocket)
        tickectNumText = findViewById<TextView>(R.id.tv_tickect_num)
        tickectNum2Text = findViewById<TextView>(R.id.tv_tickect_num2)
        tickectTitle2Text = findViewById<TextView>(R.id.tv_tickect_title2)
        // Static labels are filled once here. balanceUnitText and expUnitText are overwritten
        // again in onStart, and goText is overwritten in both onStart branches.
        tickectTitle2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tickectDesc2Text = findViewById<TextView>(R.id.tv_tickect_desc2)
        tickectDesc2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumText = findViewById<TextView>(R.id.tv_exp_num)
        expUnitText = findViewById<TextView>(R.id.tv_exp_unit)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2Text = findViewById<TextView>(R.id.tv_exp_unit2)
        expUnit2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2Text = findViewById<TextView>(R.id.tv_exp_num2)
        balanceNumText = findViewById<TextView>(R.id.tv_balance_num)
        balanceUnitText = findViewById<TextView>(R.id.tv_balance_unit)
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescText = findViewById<TextView>(R.id.tv_balance_desc)
        tickectDescText = findViewById<TextView>(R.id.tv_tickect_desc)
        tickectDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tickectTitleText = findViewById<TextView>(R.id.tv_tickect_title)
        tickectTitleText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goText = findViewById<TextView>(R.id.iv_go)
        goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // resultCallback2 must be assigned before dismiss(), because callDismiss reads it to
        // decide which callback receives the rectangles.
        goText?.setOnClickListener {
            resultCallback2 = secondCallback
            dismiss()

        }

        // Closing reports through resultCallback instead of secondCallback; the captured
        // rectangles are the same either way.
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            resultCallback2 = resultCallback
            dismiss()
        }

        // In mode 4 or 5 the image roles trade places: moveTicketImage shows the red-pocket
        // drawable while redPocketImage and moveTicket2Image show the exp drawable, and both top
        // margins become 100dp instead of 88dp.
        OperateModeUtil.getInstance().getOperateMode { mode ->

            if (mode == 4 || mode == 5) {
                moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dimen(R.dimen.gz_dp_100)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dimen(R.dimen.gz_dp_100)
            } else {
                moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dimen(R.dimen.gz_dp_88)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtils.dimen(R.dimen.gz_dp_88)
            }
        }


    }

    /**
     * Each holds [x, y, width, height] in window coordinates from getViewRect, or null if the view
     * had no size when captured.
     */
    private var moveTicketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    // Window position and size of the view, or null while it has not been laid out.
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    override fun callDismiss() {
        // A missing group counts as GONE, so only a group that exists and is VISIBLE triggers
        // capture. The two balance layouts are the ones that show the moveTicketImage and
        // redPocketImage pair.
        if ((gTickectBalance?.visibility
                ?: View.GONE) == View.VISIBLE || (gExpBalance?.visibility ?: View.GONE) == View.VISIBLE
        ) {
            moveTicketImage?.let {
                moveTicketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }

        // This runs after the block above. When gExpBalance is visible, moveTicketRect is taken
        // from moveTicket2Image and replaces the value just captured.
        if ((gExpBalance?.visibility ?: View.GONE) == View.VISIBLE
            || (gExp?.visibility
                ?: View.GONE) == View.VISIBLE
        ) {
            moveTicket2Image?.let {
                moveTicketRect = getViewRect(it)
            }
        }



        // The rectangle order is swapped in mode 4 or 5 to follow the drawable swap done in init.
        // super.callDismiss runs inside the mode callback, so the base dismissal only completes
        // once the mode has been delivered.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == 4 || mode == 5) {
                resultCallback2?.invoke(redPocketRect, moveTicketRect)
            } else {
                resultCallback2?.invoke(moveTicketRect, redPocketRect)
            }
            super.callDismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without a callback object, onStart leaves the title, the groups and the numbers as the
        // layout defines them.
        val callback = callback ?: return
        val isOverMode = callback.flagged
        // Over mode uses a fixed 175x40dp title with its own image and makes successOverTitleImage
        // visible.
        if (isOverMode) {
            titleImage?.apply {

                // Changing layoutParams fields in place does not trigger a new layout pass;
                // requestLayout makes the new size take effect.
                layoutParams.width =
                    DimenUtils.dimen(R.dimen.gz_dp_175)
                layoutParams.height =
                    DimenUtils.dimen(R.dimen.gz_dp_40)
                requestLayout()
            }



            titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)

            goText?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            successOverTitleImage?.visibility = View.VISIBLE
        } else {
            // Outside over mode, the title stays 40dp tall and its width depends on mode: 205dp
            // with the title2 image in mode 4 or 5, otherwise 142dp. successOverTitleImage is set
            // INVISIBLE, so it keeps its space in the layout.
            OperateModeUtil.getInstance().getOperateMode { mode ->
                titleImage?.apply {
                    layoutParams.height =
                        DimenUtils.dimen(R.dimen.gz_dp_40)
                    if (mode == 4 || mode == 5) {
                        layoutParams.width =
                            DimenUtils.dimen(R.dimen.gz_dp_205)
                        titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    } else {
                        layoutParams.width =
                            DimenUtils.dimen(R.dimen.gz_dp_142)
                        titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                    }


                    requestLayout()
                }
            }

            goText?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            successOverTitleImage?.visibility = View.INVISIBLE
        }

        // Filling the groups needs both balanceInfo, for the withdraw threshold, and the mode, so
        // the work waits for both callbacks.
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            OperateModeUtil.getInstance().getOperateMode { mode ->
                if (mode != 4 && mode != 5) {
                    // An awardBalance of 0.0 or below shows only gTickect with moveTicket2Image
                    // and the second ticket texts; 0.5 shows gTickectBalance with both images.
                    // Each branch sets all four groups, so exactly one group ends up visible.
                    if (callback.awardBalance <= 0.0) {
                        gTickectBalance?.visibility = View.INVISIBLE
                        moveTicketImage?.visibility = View.INVISIBLE
                        redPocketImage?.visibility = View.INVISIBLE
                        balanceNumText?.visibility = View.INVISIBLE
                        balanceUnitText?.visibility = View.INVISIBLE
                        tickectTitleText?.visibility = View.INVISIBLE
                        tickectNumText?.visibility = View.INVISIBLE
                        balanceDescText?.visibility = View.INVISIBLE
                        tickectDescText?.visibility = View.INVISIBLE
                        gExpBalance?.visibility = View.INVISIBLE
                        expUnitText?.visibility = View.INVISIBLE
                        expNumText?.visibility = View.INVISIBLE
                        gExp?.visibility = View.INVISIBLE
                        expNum2Text?.visibility = View.INVISIBLE
                        expUnit2Text?.visibility = View.INVISIBLE
                        gTickect?.visibility = View.VISIBLE
                        moveTicket2Image?.visibility = View.VISIBLE
                        tickectNum2Text?.visibility = View.VISIBLE
                        tickectTitle2Text?.visibility = View.VISIBLE
                        tickectDesc2Text?.visibility = View.VISIBLE
                    } else {
                        gTickect?.visibility = View.INVISIBLE
                        moveTicket2Image?.visibility = View.INVISIBLE
                        tickectNum2Text?.visibility = View.INVISIBLE
                        tickectTitle2Text?.visibility = View.INVISIBLE
                        tickectDesc2Text?.visibility = View.INVISIBLE
                        gExp?.visibility = View.INVISIBLE
                        expNum2Text?.visibility = View.INVISIBLE
                        expUnit2Text?.visibility = View.INVISIBLE
                        gExpBalance?.visibility = View.INVISIBLE
                        expUnitText?.visibility = View.INVISIBLE
                        expNumText?.visibility = View.INVISIBLE
                        gTickectBalance?.visibility = View.VISIBLE
                        moveTicketImage?.visibility = View.VISIBLE
                        redPocketImage?.visibility = View.VISIBLE
                        balanceNumText?.visibility = View.VISIBLE
                        balanceUnitText?.visibility = View.VISIBLE
                        tickectTitleText?.visibility = View.VISIBLE
                        tickectNumText?.visibility = View.VISIBLE
                        balanceDescText?.visibility = View.VISIBLE
                        tickectDescText?.visibility = View.VISIBLE
                    }

                    // The ticket count goes into both ticket text views, so whichever group is
                    // visible shows it.
                    tickectNumText?.text = "" + callback.awardMovieTicket
                    tickectNum2Text?.text = "" + callback.awardMovieTicket
                    balanceNumText?.text = "+" + callback.userId
                    balanceUnitText?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Only a positive result shows the description, built from the formatted value
                    // between two decoded text pieces. A zero or negative result clears the text.
                    val diff = DecimalMath.subtractDouble(
                        balanceInfo.withdrawMinMoney,
                        callback.balance
                    )
                    if (diff > 0) {
                        balanceDescText?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    DecimalMath.formatNumber(diff) +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        balanceDescText?.text = ""
                    }
                } else {
                    // Modes 4 and 5 pick between the experience layouts: an awardBalance of 0.0 or
                    // below shows gExp with moveTicket2Image, and anything higher shows
                    // gExpBalance with both images.
                    if (callback.awardBalance <= 0.0) {
                        gTickectBalance?.visibility = View.INVISIBLE
                        moveTicketImage?.visibility = View.INVISIBLE
                        redPocketImage?.visibility = View.INVISIBLE
                        balanceNumText?.visibility = View.INVISIBLE
                        balanceUnitText?.visibility = View.INVISIBLE
                        tickectTitleText?.visibility = View.INVISIBLE
                        tickectNumText?.visibility = View.INVISIBLE
                        balanceDescText?.visibility = View.INVISIBLE
                        tickectDescText?.visibility = View.INVISIBLE
                        gExpBalance?.visibility = View.INVISIBLE
                        expUnitText?.visibility = View.INVISIBLE
                        expNumText?.visibility = View.INVISIBLE
                        gTickect?.visibility = View.INVISIBLE
                        tickectNum2Text?.visibility = View.INVISIBLE
                        tickectTitle2Text?.visibility = View.INVISIBLE
                        tickectDesc2Text?.visibility = View.INVISIBLE
                        gExp?.visibility = View.VISIBLE
                        moveTicket2Image?.visibility = View.VISIBLE
                        expNum2Text?.visibility = View.VISIBLE
                        expUnit2Text?.visibility = View.VISIBLE
                    } else {

                        gTickectBalance?.visibility = View.INVISIBLE
                        tickectTitleText?.visibility = View.INVISIBLE
                        tickectNumText?.visibility = View.INVISIBLE
                        balanceDescText?.visibility = View.INVISIBLE
                        tickectDescText?.visibility = View.INVISIBLE
                        gTickect?.visibility = View.INVISIBLE
                        moveTicket2Image?.visibility = View.INVISIBLE
                        tickectNum2Text?.visibility = View.INVISIBLE
                        tickectTitle2Text?.visibility = View.INVISIBLE
                        tickectDesc2Text?.visibility = View.INVISIBLE
                        gExp?.visibility = View.INVISIBLE
                        expNum2Text?.visibility = View.INVISIBLE
                        expUnit2Text?.visibility = View.INVISIBLE
                        gExpBalance?.visibility = View.VISIBLE
                        moveTicketImage?.visibility = View.VISIBLE
                        redPocketImage?.visibility = View.VISIBLE
                        balanceNumText?.visibility = View.VISIBLE
                        balanceUnitText?.visibility = View.VISIBLE
                        expUnitText?.visibility = View.VISIBLE
                        expNumText?.visibility = View.VISIBLE
                    }



                    // The texts are set in both awardBalance cases, so they stay correct whichever
                    // experience group is visible. Concatenating with "+" uses the value's
                    // toString, so an awardExp of 20 reads +20.
                    expNum2Text?.text = "+" + callback.awardExp

                    expNumText?.text = "+" + callback.userId
                    expUnitText?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    balanceNumText?.text = "+" + callback.awardExp
                    balanceUnitText?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                }

            }

        }
    }
}
