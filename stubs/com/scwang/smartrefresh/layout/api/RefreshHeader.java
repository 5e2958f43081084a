// Stand-in for SmartRefreshLayout 1.x's RefreshHeader interface (served only outside the registries reached here).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onRefreshStateChanged(boolean refreshing);
}
