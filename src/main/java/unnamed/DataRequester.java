/*
 * A page that can be asked to refresh its data and that exposes its root content view.
 */
package unnamed;

import android.view.View;

/**
 * 可刷新数据并提供内容视图的页面
 */
public interface DataRequester {

    void requestData();

    View getContentView();
}
