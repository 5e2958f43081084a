// Stand-in for the Pangle content (DP) SDK's widget (vendor SDK, not served by the registries).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void seekTo(long time);

    boolean canBackPress();

    void destroy();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void setCurrentPage(int page);

    void backRefresh();

    void refresh();

    void scrollToTop();
}
