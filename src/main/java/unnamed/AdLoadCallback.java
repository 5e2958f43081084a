/*
 * Extends AdResult with a progress setter and the TextView that shows the progress; neither has a
 * default.
 */
package unnamed;

import android.widget.TextView;

/** 带进度（倒计时）显示的广告结果：更新进度，并交出显示进度的文字控件 */
public interface AdLoadCallback extends AdResult {

    void setProgress(int progress);

    TextView getTextView();
}
