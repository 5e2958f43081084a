/*
 * A non-cancelable dialog for unlocking a drama episode that shows a reward amount and a
 * doubled-reward offer. Callers set either the ECPM values or the preset balance strings, assign
 * the open, double and close callbacks, then call show or show2. onStart fills both amount texts
 * through DataCenter.dealShowFanli callbacks. A button click stores its callback in runnable and
 * dismisses the dialog, and callDismiss runs that stored callback after the base dismissal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalMath
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.TextGradientHelper

class UnlockDramaDialog3(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private val TAG = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
    var activity: Activity
    private var dramaItem: DramaItem2? = null
    private var episode: DramaItem2.Episode? = null
    /**
     * Used for the main amount only when addBalance is empty. A value at or below zero makes
     * onStart fall back to the minimum ECPM from requestMinEcpm.
     */
    var jlEcpm: Double = 0.0
    /**
     * Used for the double text only when addBalance is empty. A value at or below zero shows a
     * fixed string instead of a computed amount.
     */
    var kpEcpm: Double = 0.0
    /**
     * When non-empty, onStart shows these preset strings and never requests ECPM. addBalanceHalf
     * feeds the double text.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null
    /**
     * show sets this to true and show2 sets it to false. It changes only how the double amount is
     * formatted in the ECPM branch.
     */
    private var needIvNoWatchA: Boolean = true
    /**
     * Holds the action picked by the last button click. It stays null until a click, so
     * callDismiss then runs nothing.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Each view is looked up on first access and cached. findViewById can return null, so every
     * use goes through a safe call.
     */
    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvDouble by lazy {
        findViewById<TextView>(R.id.tv_double)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvTitleDesc by lazy {
        findViewById<TextView>(R.id.tv_title_desc)
    }
    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val ivNoWatchA by lazy {
        findViewById<ImageView>(R.id.iv_no_watch_a)
    }
    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    init {
        this.activity = activity
    }

    /**
     * The stored action runs after the base dismissal, so the callback sees the dialog already
     * closed.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()
        // Back presses and outside touches cannot close the dialog, so the three buttons are the
        // visible ways to leave it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The callback is stored before dismiss because the dismissal path reads runnable.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }

        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }

        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        tvTitle?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
        tvTitleDesc?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))

        // Both amount views get a gradient built from two decoded strings.
        TextGradientHelper.applyGradient(
            tvBalanceNum,
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()),
            StringDecoder.li1llI1ll(
            byteArrayOf(),
            byteArrayOf()
        )
        )
        TextGradientHelper.applyGradient(
            tvBalanceNumUnitRight,
            StringDecoder.li1llI1ll(
            byteArrayOf(),
            byteArrayOf()
        ),
            StringDecoder.li1llI1ll(
            byteArrayOf(),
            byteArrayOf()
        )
        )
        tvBalanceNumUnitRight?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Both show variants reset the item, episode and flag on every call, so a reused dialog does
     * not keep stale values.
     */
    fun show(dramaItem: DramaItem2?, episode: DramaItem2.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    fun show2(dramaItem: DramaItem2?, episode: DramaItem2.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }

    @SuppressLint("")
    public override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty is true for both null and "", so either one takes the ECPM path.
        if (TextUtils.isEmpty(addBalance)) {
            // No preset balance: the shown amounts are derived from the ad ECPM values
            DataCenter.getInstance().requestMinEcpm {
                StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                var addAmount = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + jlEcpm
                // With no usable jlEcpm, the value returned by requestMinEcpm is divided by a
                // decoded divisor. The result is then formatted by dealShowFanli.
                if (jlEcpm <= 0) {
                    DataCenter.getInstance().dealShowFanli(DecimalMath.divideStringDefault(it, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())).toString()) {
                        tvBalanceNum?.setText(it)
                    }
                } else {
                    // A positive ECPM is divided by 1000 before display. For example, 2500.0
                    // becomes 2.5.
                    DataCenter.getInstance().dealShowFanli(DecimalMath.divideDouble(
                        jlEcpm,
                        1000.0
                    ).toString()) {
                        tvBalanceNum?.setText(it)
                    }
                }

                if (!needIvNoWatchA) {
                    StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                    StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                }

                StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                addAmount = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + kpEcpm
                // Without a positive kpEcpm, dealShowFanli is skipped and the double text is set
                // at once.
                if (kpEcpm <= 0) {
                    tvDouble?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                } else {
                    DataCenter.getInstance().dealShowFanli(DecimalMath.divideDouble(
                        kpEcpm,
                        1000.0
                    ).toString()) {
                        // For show, the double text is a prefix plus the formatted value. For
                        // show2, the value is first divided by a decoded divisor at scale 4 and
                        // then number-formatted.
                        if (needIvNoWatchA) {
                            tvDouble?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + it + "")
                        } else {
                            tvDouble?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumberString(
                                DecimalMath.divideString(
                                    it,
                                    StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), 4
                                )
                            ) + "")
                        }
                    }
                }
            }
        } else {
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
            var addAmount = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + addBalance
            // The block runs only when the value is non-null, which holds here because the branch
            // requires a non-empty addBalance.
            this.addBalance?.let {
                DataCenter.getInstance().dealShowFanli(it) {
                    tvBalanceNum?.setText(it)
                }
            }
            if (!needIvNoWatchA) {
                StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
            addAmount = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + addBalanceHalf
            // addBalanceHalf is not checked by the branch condition. If it is null, tvDouble keeps
            // whatever text the layout gave it.
            this.addBalanceHalf?.let {
                DataCenter.getInstance().dealShowFanli(it) {
                    tvDouble?.setText(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + it + "")
                }
            }
        }

        // ivNoWatchA is hidden on every start, whether the dialog was opened by show or show2.
        ivNoWatchA?.visibility = View.INVISIBLE
    }
}
