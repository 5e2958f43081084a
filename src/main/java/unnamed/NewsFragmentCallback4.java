/*
 * Adapts a Kotlin one-argument function to the TabBaiduNewsFragment4 fragment: invoke passes the
 * tab list to onTabsLoaded and returns its Unit. The fragment stays referenced for as long as this
 * callback is held.
 */
package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the news channels the provider loaded to the news tab bar (the fourth review shell's). */
public class NewsFragmentCallback4 implements Function1<List<String>, Unit> {
    private final TabBaiduNewsFragment4 fragment;

    public NewsFragmentCallback4(TabBaiduNewsFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<String> tabs) {
        return fragment.onTabsLoaded(tabs);
    }
}
