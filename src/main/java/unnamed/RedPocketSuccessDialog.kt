/*
 * Shows a reward dialog that cannot be cancelled. onStart fills in the balance amount and the
 * optional experience amount from the inherited callback data. onDialogShown measures the red
 * pocket and experience icons and hands their window rectangles to DramaBalanceView for its
 * animation. onDismissed measures both icons again and passes the two rectangles to whichever
 * callback the chosen button selected. setupWindow must run first, because it looks up every view
 * the later hooks use. showExp, descText and goText are read in onStart, so they only take effect
 * if set before the dialog starts.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

/**
 * 新人红包领取成功弹窗
 */
class RedPocketSuccessDialog(activity: Activity) :
    BaseAnimationDialog(activity) {

    private var rootContainer: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var balanceView: DramaBalanceView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var expIconImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var goButton: TextView? = null
    private var animContainer: ViewGroup? = null

    /**
     * When false, onStart hides the experience icon, number and unit, and expIconRect is never
     * measured, so it stays null.
     */
    var showExp = false

    var descText: String = ""

    override fun getLayoutId(): Int = R.layout.gz_drama_new_user_red_pocket_success_dialog

    override fun setupWindow() {
        super.setupWindow()

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        rootContainer = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        expIconImage = findViewById(R.id.iv_exp)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)


        // These texts cover the time before onStart. onStart sets the description and button text
        // again, and also sets the unit again when callback data exists.
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Each button only chooses which inherited callback resultCallback5 points to and then
        // dismisses; the chosen callback itself runs in onDismissed.
        goButton?.setOnClickListener {
            resultCallback5 = secondCallback
            dismiss()
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            dismissWithResult()
        }
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setEnableSave(false)
        animContainer = findViewById(R.id.fl_ani)
    }

    /**
     * Set by the button that closed the dialog; while it is null, onDismissed invokes nothing.
     */
    private var resultCallback5: Function2<IntArray?, IntArray?,Unit>? = null

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val currentData = callback
        if (currentData != null) {
            // For example, an awardBalance of 5 is shown as +5.
            balanceNumView?.text = "+${currentData.awardBalance}"
            balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (showExp) {
                expIconImage?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                expNumView?.text = "+${currentData.awardExp}"
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                expIconImage?.visibility = View.GONE
                expNumView?.visibility = View.GONE
                expUnitView?.visibility = View.GONE
            }
        }

        // An empty descText or goText falls back to the decoded default text.
        if (descText.isNotEmpty()) {
            balanceDescView?.text = descText
        }else{
            balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        if (goText.isNotEmpty()) {
            goButton?.text = goText
        }else{
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

    }

    var goText: String = ""

    /** 红包 icon 在 window 中的矩形 [x, y, w, h] */
    private var redPocketRect: IntArray? = null
    /** exp icon 在 window 中的矩形 [x, y, w, h] */
    private var expIconRect: IntArray? = null

    override fun onDialogShown() {
        super.onDialogShown()
        // 获取红包 和 经验点icon的位置信息，做动画出入场排版
        if (showExp) {
            expIconImage?.let { expIconRect = getViewRect(it) }
        }
        redPocketImage?.let { redPocketRect = getViewRect(it) }
        // The rectangles above are taken before these early returns; balanceView plays nothing if
        // there is no callback data or no animation container.
        val showData = callback ?: return
        val container = animContainer ?: return
        balanceView?.show(container, expIconRect, redPocketRect, showData)

    }

    private fun dismissWithResult() {
        resultCallback5 = resultCallback
        dismiss()
    }

    /** 记录各 icon 位置信息并回调 */
    override fun onDismissed() {
        // Measured again at dismissal so the callback receives current positions. A zero-sized
        // icon yields null here, which overwrites the value stored in onDialogShown.
        redPocketImage?.let { redPocketRect = getViewRect(it) }
        if (showExp) {
            expIconImage?.let { expIconRect = getViewRect(it) }
        }
        resultCallback5?.invoke(redPocketRect,expIconRect)
        super.onDismissed()
    }

    /** 取 view 在 window 中的矩形 [x, y, w, h]，尺寸无效则返回 null */
    private fun getViewRect(view: View): IntArray? {
        val loc = IntArray(2)
        // A zero width or height, such as a view not yet laid out or marked GONE, gives null. A
        // 120x80 view at window position (40, 300) gives [40, 300, 120, 80].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(loc)
            return intArrayOf(loc[0], loc[1], view.width, view.height)
        }
        return null
    }

}
