/*
 * Shows two routed fragments in a ViewPager under a RecyclerView tab strip, both driven by the one
 * tabs list of TabItem objects. initData builds that list, hands it to the tab adapter through a
 * diff callback and to CommonFragmentAdapter, then selects index 0. Tab clicks go through
 * setCurrentItem, which resumes or pauses the first CSJVideoFragment in the list and moves the
 * pager. It then flips the selected flags on the shared TabItem objects and notifies the tab
 * adapter for each tab whose flag changed. The page listener's callbacks are empty, so swipes do
 * not pass through setCurrentItem.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DeviceInfoCollector;
import unnamed.DebugFlags;
import unnamed.StatusBarUtils2;
import unnamed.StringDecoder;
import unnamed.TabInfo;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private RecyclerView rlTab;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    /**
     * Shared by the tab strip and the pager, so list order is both tab order and page order;
     * refreshTabUI mutates its items in place.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private void initView(View contentView) {
        viewPager = contentView.findViewById(R.id.viewPager);
        rlTab = contentView.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // Clearing first keeps a second onViewCreated from appending duplicate tabs to the same
        // list.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Routed with no extras, unlike the second page, which carries the DeviceInfoCollector
        // identifier plus a decoded suffix and one boolean extra.
        LayoutBaseFragment drama = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .navigation();
        TabItem<LayoutBaseFragment> homeTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), drama);
        // The adapter picks between these two icons by the tab's selected flag.
        homeTab.selectedIconRes = R.drawable.review2_tab_look_sj_select;
        homeTab.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
        tabs.add(homeTab);

        LayoutBaseFragment watch = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , DeviceInfoCollector.getIdentifier(DebugFlags.getFlags()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> mineTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), watch);
        mineTab.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        mineTab.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(mineTab);

        // Span count equals the tab count, so the two tabs fill one row in equal-width columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks use TabItem.equals, which compares title, fragment, both icons and the
        // selected flag.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // With two tabs the limit is 1, keeping both pages attached.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });

        // Every tab starts with selected false, so this flips tab 0 to true, notifies it, and
        // shows page 0.
        setCurrentItem(0);
    }

    /**
     * Notifies only tabs whose flag actually changes. With flags [true, false] and position 1,
     * index 0 turns false and index 1 turns true, and both are notified; position 0 would notify
     * nothing. A position outside the list clears every flag.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (tabs.get(i).selected) continue;
                tabs.get(i).selected = true;
                tabAdapter.notifyItemChanged(i);
            } else {
                if (!tabs.get(i).selected) continue;
                tabs.get(i).selected = false;
                tabAdapter.notifyItemChanged(i);
            }
        }
    }

    private void setCurrentItem(int position) {
        // Finds the first CSJVideoFragment among the tab fragments, resumes it if it sits at the
        // chosen position and pauses it otherwise, then stops; any later CSJVideoFragment tab is
        // left alone.
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment baseFragment = (LayoutBaseFragment) TabItem.fragmentOf(tabs.get(i));
            if (!(baseFragment instanceof CSJVideoFragment)) {
                continue;
            }
            if (position == i) {
                ((CSJVideoFragment) baseFragment).onVideoResume();
            } else {
                ((CSJVideoFragment) baseFragment).onVideoPause();
            }
            break;
        }
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils2.setLightMode(getActivity());
        initView(view);
        initData();
    }

    /**
     * Pairs a tab's title and fragment with its icon resources and a mutable selected flag; as a
     * TabInfo, getFragment and title expose the fragment and title.
     */
    public final static class TabItem<T extends BaseFragment> implements TabInfo {
        public final String title;
        public boolean selected;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        private final T fragment;

        public TabItem(String t, T fragment) {
            this.title = t;
            this.fragment = fragment;
        }

        /**
         * Static accessor for the private fragment; setCurrentItem calls it with a raw TabItem and
         * casts the result.
         */
        public static BaseFragment fragmentOf(TabItem item) {
            return item.fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return this.fragment;
        }

        @Override
        public String title() {
            return this.title;
        }
    }

    public final static class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
