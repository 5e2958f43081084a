/*
 * Dialog base class that sets the navigation bar colour to the color_000000 resource through
 * BarUtils when its window is set up. Subclasses keep this only if their setupWindow override
 * calls super.
 */
package unnamed

import android.content.Context
import android.view.Window

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

/**
 * 设置导航栏颜色的弹窗基类
 */
abstract class NavBarColorDialog(context: Context, theme:Int) :
    AnimationDialog2(context,theme) {

    override fun setupWindow() {
        val window: Window? = window
        window?.let {
            BarUtils.setNavBarColor(it,
                ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }

}
