/*
 * Shows a non-cancelable unlock dialog with a balance amount and a double-reward amount, and
 * reports which button closed it through runnables the caller supplies. Callers set the runnables
 * and, optionally, addBalance/addBalanceHalf or the ecpm values, then call show or show2. Those
 * two differ only in the needIvNoWatchA flag. onStart fills the amount texts either from the
 * addBalance fields or, when addBalance is empty, from a min-ecpm request plus kpEcpm and jlEcpm.
 * Every amount passes through DataCenter.dealShowFanli before it is displayed. A click stores its
 * runnable in the shared runnable field and dismisses, and callDismiss runs that stored runnable
 * after the base class work.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DecimalMath
import unnamed.DramaItem2
import unnamed.StringDecoder
import unnamed.TextGradientHelper

class UnlockDramaDialog2 (
    activity: Activity
) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    var activity: Activity = activity

    private var dramaItem: DramaItem2? = null
    private var episode: DramaItem2.Episode? = null

    /**
     * These callbacks are read when a button is clicked, not when the dialog opens, so the caller
     * can replace them while the dialog is showing.
     */
    var closeRunnable: Runnable? = null
    /**
     * Holds the action chosen by the last click, for callDismiss to run. It stays set after it
     * runs and starts as null.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null

    /**
     * When addBalance is non-empty, onStart skips the ecpm request and shows these values
     * directly. addBalanceHalf feeds the balance text in show mode, and addBalance feeds the
     * double text.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null

    /**
     * Each of these is divided by 1000 before display, so 2500.0 becomes 2.5. Zero or negative
     * means the requested min ecpm is used instead.
     */
    var kpEcpm: Double = 0.0 // 播不通 ,展示的值
    var jlEcpm: Double = 0.0 // 播得通  展示的值
    /**
     * show sets this to true and show2 sets it to false. It decides which amount fills
     * tvBalanceNum and whether ivNoWatchA is visible.
     */
    internal var needIvNoWatchA: Boolean = true    // 播不通 展示文字特殊处理

    /**
     * The click-selected runnable runs only after super.callDismiss returns.
     */
    override fun callDismiss() {
        super.callDismiss()
        if (null != runnable) {
            runnable!!.run()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5

    }

    override fun init() {
        super.init()

        // Back presses and outside touches cannot close the dialog, so a user can only leave
        // through one of the three buttons, each of which sets runnable first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val iv_open = findViewById<View>(R.id.iv_open)
        // Each handler stores its runnable before calling dismiss(), so that callDismiss finds the
        // matching action. The analytics call then records the click.
        iv_open?.setOnClickListener { v: View? ->
            runnable = openRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val vDoubleOpen = findViewById<View>(R.id.v_double_open)
        vDoubleOpen?.setOnClickListener { v: View? ->
            runnable = doubleRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        ivClose?.setOnClickListener { v: View? ->
            runnable = closeRunnable
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Applies a gradient to the balance number and to its unit label, with two decoded
        // arguments each.
        TextGradientHelper.applyGradient(
            tvBalanceNum, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        TextGradientHelper.applyGradient(
            tvBalanceNumUnitRight, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty treats null and "" alike, so either one takes the ecpm request path.
        if (TextUtils.isEmpty(addBalance)) {
            // If this callback is delivered later, the texts it sets appear after onStart has
            // already updated ivNoWatchA.
            DataCenter.getInstance().requestMinEcpm { ecpm: String ->
                if (needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val addPrice1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    // Zero or negative kpEcpm falls back to the requested ecpm divided by a
                    // decoded divisor. Otherwise kpEcpm/1000 is used, so 1800.0 is passed as
                    // "1.8".
                    if (kpEcpm <= 0) {
                        DataCenter.getInstance().dealShowFanli(
                            DecimalMath.divideStringDefault(
                                ecpm,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                        ) { fx ->
                            tvBalanceNum?.text = fx
                        }
                    } else {
                        val addPrice2 = DecimalMath.divideDouble(
                            kpEcpm,
                            (1000.0)
                        )
                        DataCenter.getInstance().dealShowFanli(addPrice2.toString()) { fx ->
                            tvBalanceNum?.text = fx
                        }
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val jlq = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // With no positive jlEcpm, tvDouble gets fixed text. Only in show2 mode is
                // tvBalanceNum then filled from the requested ecpm, the same way as in the kp
                // fallback.
                if (jlEcpm <= 0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    // 播得通单独看，需要领取按钮下面的小字展示
                    if (!needIvNoWatchA) {
                        DataCenter.getInstance().dealShowFanli(
                            DecimalMath.divideStringDefault(
                                ecpm,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                        ) { fx ->
                            tvBalanceNum?.text = fx
                        }
                    }
                } else {
                    val jlAddPrice = DecimalMath.divideDouble(jlEcpm, (1000.0))
                    // For jlEcpm 3000.0 the value passed is "3.0". The returned fx becomes the
                    // suffix of tvDouble. In show2 mode fx is also divided by a decoded divisor to
                    // four decimal places, then formatted for tvBalanceNum.
                    DataCenter.getInstance().dealShowFanli(jlAddPrice.toString()) { fx ->
                        // 播得通单独看，需要领取按钮下面的小字展示
                        if (!needIvNoWatchA) {
                            tvBalanceNum?.text =
                                DecimalMath.formatNumberString(
                                    DecimalMath.divideString(
                                        fx,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        4
                                    )
                                )
                        }
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fx + ""
                    }
                }
            }
        } else {
            if (needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val kp = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
                // A null addBalanceHalf leaves tvBalanceNum unchanged.
                addBalanceHalf?.let {
                    DataCenter.getInstance().dealShowFanli(
                        it
                    ) { fx ->
                        tvBalanceNum?.text = fx
                    }
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val jl = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance

            // addBalance is non-empty on this path, so this block runs. In show2 mode fx also
            // fills tvBalanceNum after division to four places, the same way as in the jlEcpm
            // path.
            addBalance?.let {
                DataCenter.getInstance().dealShowFanli(
                    it
                ) { fx ->
                    // 播得通单独看，需要领取按钮下面的小字展示
                    if (!needIvNoWatchA) {
                        tvBalanceNum?.text =
                            DecimalMath.formatNumberString(
                                DecimalMath.divideString(
                                    fx,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    4
                                )
                            )
                    }
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fx + ""
                }
            }
        }

        // INVISIBLE, unlike GONE, keeps the space the image takes in the layout.
        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = android.view.View.VISIBLE
        } else {
            ivNoWatchA?.visibility = android.view.View.INVISIBLE
        }
    }

    /**
     * Stores the item and episode and sets the flag before show(), because onStart reads
     * needIvNoWatchA when the dialog starts.
     */
    fun show(dramaItem: DramaItem2?, episode: DramaItem2.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true

        show()
    }

    /**
     * Works the same as show but sets needIvNoWatchA to false, so the balance text comes from the
     * double amount and ivNoWatchA is hidden.
     */
    fun show2(dramaItem: DramaItem2?, episode: DramaItem2.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false

        show()
    }
    /**
     * Each view is looked up on first access, and the result, null included, is cached for the
     * dialog's lifetime. A lookup made before the layout is set would therefore keep null.
     */
    private val tvBalanceNum: TextView? by lazy {
        findViewById(R.id.tv_balance_num)
    }
    private val tvDouble: TextView? by lazy {
        findViewById(R.id.tv_double)
    }
    private val tvTitle: TextView? by lazy {
        findViewById(R.id.tv_title)
    }
    private val tvTitleDesc: TextView? by lazy {
        findViewById(R.id.tv_title_desc)
    }
    private val tvBalanceNumUnitRight: TextView? by lazy {
        findViewById(R.id.tv_balance_num_unit_right)
    }
    private val ivNoWatchA: ImageView? by lazy {
        findViewById(R.id.iv_no_watch_a)
    }
    private val ivClose: View? by lazy {
        findViewById(R.id.iv_close)
    }
}
