/*
 * Backs a FragmentPagerAdapter with a list of TabInfo. Each position maps to the tab at that
 * index: getItem returns its fragment and getPageTitle returns its title.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.TabInfo;

/** Pages a list of tabs: each page is its tab's fragment, titled with its tab's title. */
public class CommonFragmentAdapter<T extends TabInfo> extends FragmentPagerAdapter {

    private final List<T> tabs;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> tabs) {
        // With this behaviour only the current page's fragment is resumed, and the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as given, not copied, so changes to it must be followed by
        // notifyDataSetChanged().
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem and getPageTitle are never reached for it.
        return tabs == null ? 0 : tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
