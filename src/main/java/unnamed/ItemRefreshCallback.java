/*
 * Adapts a tab fragment to the Kotlin two-argument function type, so Kotlin code that expects a
 * (Fragment, Runnable) -> Unit lambda can call back into the tab.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.review.TabBaiduNewsItemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hands a news channel's page (and what refreshes it, if anything) to the channel's tab. */
public class ItemRefreshCallback implements Function2<Fragment, Runnable, Unit> {
    private final TabBaiduNewsItemFragment fragment;

    public ItemRefreshCallback(TabBaiduNewsItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Fragment page, Runnable refresh) {
        return fragment.onDpFragmentReady(page, refresh);
    }
}
