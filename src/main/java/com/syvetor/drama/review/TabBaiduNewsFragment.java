/*
 * Shows news channels as tabs in a ViewPager whose titles come from a TabLayout. onViewCreated
 * binds the views, sizes the status bar spacer when the argument set by newInstance asks for it,
 * and asks the component provider to load the channel list, passing a NewsFragmentCallback that
 * holds this fragment. onTabsLoaded hands the list to addTabs, which rebuilds SHOW_TABS, creates
 * one TabBaiduNewsItemFragment per usable entry and installs a new adapter. addTabs uses viewPager
 * and newTopTab, so the list must arrive after onViewCreated has assigned them.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NewsFragmentCallback;
import unnamed.NewsRequestParams;
import unnamed.StatusBarUtils2;
import unnamed.StringDecoder;
import unnamed.ConfigHolder;
import kotlin.Unit;

public class TabBaiduNewsFragment extends LayoutBaseFragment {
    private TabLayout newTopTab;
    private ViewPager viewPager;

    /**
     * Backing list for the pager adapter, which keeps this same list by reference; addTabs clears
     * and refills it before building a new adapter.
     */
    private final List<NewsTabInfo> SHOW_TABS = new ArrayList<>();


    /**
     * One tab: the title shown in the TabLayout, the channel split from the loaded entry, and the
     * page fragment, which addTabs sets after construction.
     */
    public static class NewsTabInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public NewsTabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }

    }

    /**
     * Serves pages from a prebuilt list instead of creating them, using the host's child fragment
     * manager so the pages are nested under that fragment.
     */
    public static class NewsTabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<NewsTabInfo> tabs;

        public NewsTabPagerAdapter(@NonNull Fragment fragment, List<NewsTabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment addTabs stored on the entry, so each position always maps to
            // the same prebuilt page.
            return tabs.get(position).fragment;

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<NewsTabInfo> getTabs() {
            return tabs;
        }
    }


    /**
     * A null list leaves the current tabs and adapter as they are. Each element is cast to String,
     * and only strings containing the separator are used; split treats the separator as a regular
     * expression, and the first two parts become title and channel, so "News<sep>ch1" gives title
     * "News" and channel "ch1".
     */
    private Unit addTabs(List tabs) {
        if (tabs != null) {
            SHOW_TABS.clear();
            Iterator tabIterator = tabs.iterator();

            while (tabIterator.hasNext()) {
                Object tab = tabIterator.next();
                String channelTab = (String) tab;
                // Entries without the separator are skipped and get no tab.
                if (channelTab.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] tabs1 = channelTab.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String title = tabs1[0];
                    String channel = tabs1[1];
                    NewsTabInfo newsTabInfo = new NewsTabInfo(title, channel);
                    // The whole unsplit entry, not just the channel part, is passed as the item
                    // fragment's channel, with refresh enabled.
                    newsTabInfo.fragment = TabBaiduNewsItemFragment.newInstance(channelTab, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(newsTabInfo);
                }

            }

            FragmentStatePagerAdapter pagerAdapter = new NewsTabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(pagerAdapter);
            // The limit comes from the input list size, not SHOW_TABS; with 5 entries it is 4, so
            // every page stays alive. ViewPager raises values below 1 to 1.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);

            //将TabLayout与ViewPager建立联系
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }




    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View v_divider = view.findViewById(R.id.v_divider);
        // The spacer height is only changed when the flag is present and true; otherwise the
        // layout's own height stays.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            statusBar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getActivity());
        }
        v_divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        NewsRequestParams params = new NewsRequestParams();
        params.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The app id comes from the shared config singleton, which must be set up before this view
        // is created.
        params.appId = ConfigHolder.getInstance().getConfig().getAppId();
        ComponentManager.Companion.getInstance().getDpOpenProvider().loadNewsChannels(getContext(), params, new NewsFragmentCallback(this));
    }

    /**
     * Stores the padding flag under the same key that onViewCreated reads.
     */
    public static TabBaiduNewsFragment newInstance(boolean paddingTop) {
        TabBaiduNewsFragment newsTabFragment = new TabBaiduNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), paddingTop);
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }

    /**
     * Defaults to no status bar padding.
     */
    public static TabBaiduNewsFragment newInstance() {
        return TabBaiduNewsFragment.newInstance(false);
    }

    /**
     * Public entry point for the loaded channel list; it only delegates to addTabs, and null
     * stands in for Unit.
     */
    public Unit onTabsLoaded(List tabs) {
        addTabs(tabs);
        return null;
    }
}
