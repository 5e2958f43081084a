/*
 * Shows news channels as pager tabs under a title header. onViewCreated binds the pager, tab
 * strip, divider and title, pads the status bar spacer when the newInstance flag is set, and
 * requests the channel list with a NewsFragmentCallback4 that holds this fragment. onTabsLoaded
 * passes the list to addTabs, which refills SHOW_TABS with one TabBaiduNewsItemFragment per entry
 * that holds the separator, then sets a fresh adapter and links the TabLayout. Because addTabs
 * touches viewPager and newTopTab, the list has to arrive after onViewCreated.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

import unnamed.StringDecoder;
import unnamed.NewsRequestParams;
import unnamed.StatusBarUtils2;
import unnamed.ConfigHolder;
import unnamed.NewsFragmentCallback4;
import kotlin.Unit;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {
    private TabLayout newTopTab;
    private ViewPager viewPager;

    /**
     * Shared with the adapter by reference; each addTabs call empties and refills it, so the
     * previous adapter also sees the new contents.
     */
    private final List<NewsTabInfo4> SHOW_TABS = new ArrayList<>();


    /**
     * Tab entry holding its display title, its channel and the page fragment, which addTabs
     * assigns after construction.
     */
    public static class NewsTabInfo4 {
        public String title;
        public String channel;
        public Fragment fragment;

        public NewsTabInfo4(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }

    }

    /**
     * Pager adapter over prebuilt entries; it never creates fragments itself, and it uses the
     * host's child fragment manager so pages belong to that fragment.
     */
    public static class NewsTabPagerAdapter4 extends FragmentStatePagerAdapter {
        private final List<NewsTabInfo4> tabs;

        public NewsTabPagerAdapter4(@NonNull Fragment fragment, List<NewsTabInfo4> tabs) {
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
            // Returns the stored page rather than a new one, so a position keeps its fragment
            // until addTabs runs again.
            return tabs.get(position).fragment;

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<NewsTabInfo4> getTabs() {
            return tabs;
        }
    }


    /**
     * Does nothing for a null list. Every element is cast to String; strings holding the separator
     * are split, which treats the separator as a regular expression, and parts 0 and 1 become
     * title and channel, as "Sports<sep>s1" yields "Sports" and "s1".
     */
    private Unit addTabs(List tabs) {
        if (tabs != null) {
            SHOW_TABS.clear();
            Iterator tabIterator = tabs.iterator();

            while (tabIterator.hasNext()) {
                Object tab = tabIterator.next();
                String channelTab = (String) tab;
                // Strings without the separator are dropped, so they produce no tab.
                if (channelTab.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] tabs1 = channelTab.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String title = tabs1[0];
                    String channel = tabs1[1];
                    NewsTabInfo4 newsTabInfo4 = new NewsTabInfo4(title, channel);
                    // The item fragment receives the full entry string as its channel, not the
                    // split channel, with refresh turned on.
                    newsTabInfo4.fragment = TabBaiduNewsItemFragment.newInstance(channelTab, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(newsTabInfo4);
                }

            }

            FragmentStatePagerAdapter pagerAdapter = new NewsTabPagerAdapter4(this, SHOW_TABS);
            viewPager.setAdapter(pagerAdapter);
            // Based on the raw list size rather than SHOW_TABS; 3 entries give a limit of 2,
            // keeping all three pages in memory. ViewPager treats values under 1 as 1.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);

            //将TabLayout与ViewPager建立联系
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }




    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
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
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The header title is set in code rather than coming from the layout.
        tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only a present, true flag changes the spacer; otherwise its layout height is kept.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            statusBar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getActivity());
        }
        v_divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        NewsRequestParams params = new NewsRequestParams();
        params.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The app id is read from the config singleton, which has to be initialised by the time
        // this view is created.
        params.appId = ConfigHolder.getInstance().getConfig().getAppId();
        ComponentManager.Companion.getInstance().getDpOpenProvider().loadNewsChannels(getContext(), params, new NewsFragmentCallback4(this));
    }

    /**
     * The flag is saved under the key that onViewCreated later looks up.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean paddingTop) {
        TabBaiduNewsFragment4 newsTabFragment = new TabBaiduNewsFragment4();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), paddingTop);
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }

    /**
     * Same as passing false, so no status bar padding.
     */
    public static TabBaiduNewsFragment4 newInstance() {
        return TabBaiduNewsFragment4.newInstance(false);
    }

    /**
     * Receives the channel list and forwards it to addTabs; the null return stands in for Unit.
     */
    public Unit onTabsLoaded(List tabs) {
        addTabs(tabs);
        return null;
    }
}
