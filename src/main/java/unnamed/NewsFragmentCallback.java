/*
 * Adapts a Kotlin one-argument function to the fragment: invoke forwards the loaded tab list to
 * onTabsLoaded and returns its Unit. The final field keeps the fragment referenced for as long as
 * this callback lives.
 */
package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the news channels the provider loaded to the news tab bar. */
public class NewsFragmentCallback implements Function1<List<String>, Unit> {
    private final TabBaiduNewsFragment fragment;

    public NewsFragmentCallback(TabBaiduNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<String> tabs) {
        return fragment.onTabsLoaded(tabs);
    }
}
