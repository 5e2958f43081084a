/*
 * Dialog subclass for choosing an ExpandItem, holding one click listener that callers set after
 * construction. The constructor passes only the context on to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

/**
 * 扩展项选择 Dialog
 */
public class ExpandItemDialog extends Dialog {

    /**
     * Item点击的监听器
     */
    private OnItemClickListener listener;

    public ExpandItemDialog(Context context, String title, List<ExpandItem> itemList) {
        super(context);
    }

    /**
     * 设置Item点击的监听
     *
     * @param listener 监听器
     */
    public void setListener(OnItemClickListener listener) {
        long sTime = System.currentTimeMillis();
        // Replaces any listener set earlier; passing null clears it.
        this.listener = listener;
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717570039L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 点击事件接口
    public interface OnItemClickListener {
        /**
         * Called with the ExpandItem that was clicked.
         */
        void onItemClick(ExpandItem item);
    }

}
