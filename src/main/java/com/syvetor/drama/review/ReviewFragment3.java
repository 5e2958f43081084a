/*
 * Builds a screen with a row of tabs (a RecyclerView grid) above a ViewPager of child fragments,
 * with one tab per page. onViewCreated calls initView to find both views, then initData to fill
 * the shared tabs list, attach both adapters to that list and select page 0. Tab clicks go through
 * setCurrentItem, which moves the pager and then flips each TabItem's selected flag so the tab row
 * rebinds only the rows that changed. The tabs list is the single source of truth: index N is both
 * tab row N and pager page N.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.ConfigKeys;
import unnamed.DebugChecker;
import unnamed.DebugFlags;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarUtils2;
import unnamed.StringDecoder;
import unnamed.TabInfo;

@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {

    private RecyclerView rlTab;
    private ViewPager viewPager;
    /**
     * Shared by the tab adapter, the pager adapter and refreshTabUI, so its order fixes both tab
     * position and page position.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private TabAdapter tabAdapter;
    /**
     * Needs initView to have run first, because it dereferences rlTab and viewPager; clearing tabs
     * first keeps a second call from adding duplicate entries.
     */
    private void initData() {
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // Each routed fragment gets one string argument and two booleans; the string joins the
        // DeviceInfoCollector result with a suffix. This tab passes false then true, while the
        // later routed tabs pass true then false.
        LayoutBaseFragment weatherFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdentifier(DebugFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();

        // The title is what TabAdapter shows and what title() returns; the two drawables are
        // swapped by the selected flag.
        TabItem<LayoutBaseFragment> tabWeather = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), weatherFragment);
        tabWeather.selectedIcon = R.drawable.review2_tab_look_tq_select;
        tabWeather.unselectedIcon = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tabWeather);

        LayoutBaseFragment yingshiFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdentifier(DebugFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        TabItem<LayoutBaseFragment> tabYingshi = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), yingshiFragment);
        tabYingshi.selectedIcon = R.drawable.review2_tab_look_ys_select;
        tabYingshi.unselectedIcon = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tabYingshi);

        //百度新闻-审计版本
        if (!TextUtils.isEmpty(ConfigKeys.BAIDU_NEWS_CONFIG) && !DebugChecker.matchesRegionalFamily(getContext()) && !DebugChecker.matchesLegacyFamily(getContext())) {
            // Added only when the config value is non-empty and neither DebugChecker check matches
            // the context; when it is skipped, every later tab and page moves down one position.
            TabItem<LayoutBaseFragment> tabShijiao = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            tabShijiao.selectedIcon = R.drawable.review2_tab_look_sj_select;
            tabShijiao.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabShijiao);
        }

        LayoutBaseFragment manhuaFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdentifier(DebugFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        TabItem<LayoutBaseFragment> tabManhua = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), manhuaFragment);
        tabManhua.selectedIcon = R.drawable.review2_tab_look_mw_select;
        tabManhua.unselectedIcon = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tabManhua);

        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdentifier(DebugFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        TabItem<LayoutBaseFragment> tabMine = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mineFragment);
        tabMine.selectedIcon = R.drawable.review2_tab_look_wd_select;
        tabMine.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tabMine);

        // One grid column per tab keeps all tabs on a single row, for example 5 columns with the
        // conditional tab and 4 without it.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use TabItem.equals, which also compares the mutable selected flag and the
        // icons. The adapter starts with an empty list, so the first diff simply inserts every
        // tab.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> item1, @NonNull TabItem<LayoutBaseFragment> item2) {
                return item1.equals(item2);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> item1, @NonNull TabItem<LayoutBaseFragment> item2) {
                return item1.equals(item2);
            }
        });

        // The pager adapter is given the same list object, so the page order matches the tab
        // order.
        CommonFragmentAdapter<ReviewFragment3.TabItem<LayoutBaseFragment>> pagerAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // With 5 tabs this is 4, so every page other than the visible one is kept alive and child
        // fragments are not destroyed when the user switches tabs.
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
                // The clicked row position is used directly as the page index, which works because
                // both adapters read the same list.
                setCurrentItem(position);
            }
        });

        //默认值
        setCurrentItem(0);
    }

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    /**
     * Looks up the pager and the tab row from the inflated layout; initData depends on both being
     * non-null.
     */
    private void initView(View v) {
        viewPager = v.findViewById(R.id.viewPager);
        rlTab = v.findViewById(R.id.rl_tab);
    }

    /**
     * Notifies only rows whose flag actually flips. Going from tab 0 to tab 2 sets 0 to false and
     * 2 to true, and tabs 1, 3 and 4 are not touched. Passing a null payload leaves the payload
     * list empty, so the row rebinds through convert.
     */
    private void refreshTabUI(int currentPos) {
        for (int pos = 0; pos < tabs.size(); pos++) {
            if (pos == currentPos) {
                if (!tabs.get(pos).selected) {
                    tabs.get(pos).selected = true;
                    tabAdapter.notifyItemChanged(pos, null);
                }
            } else {
                if (tabs.get(pos).selected) {
                    tabs.get(pos).selected = false;
                    tabAdapter.notifyItemChanged(pos, null);
                }
            }
        }
    }

    /**
     * Moves the pager before refreshing the highlight; the tab highlight changes only through this
     * method.
     */
    private void setCurrentItem(int pos) {
        viewPager.setCurrentItem(pos);
        refreshTabUI(pos);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the views are set up, on the hosting activity; it touches only the status
        // bar and none of the views used here.
        StatusBarUtils2.setLightMode(getActivity());
        initView(view);
        initData();
    }

    /**
     * Pairs a page fragment with its title, two icon resources and a selection flag, and exposes
     * the fragment and title through TabInfo for the pager adapter.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {

        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int unselectedIcon;
        public boolean selected;
        public final String tabTitle;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        private final T fragment;

        /**
         * Equality covers every field, including the mutable selected flag, so one TabItem
         * compares unequal to a copy of itself taken before its selection changed.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            TabItem<?> tab = (TabItem<?>) obj;
            return  selectedIcon == tab.selectedIcon &&
                    unselectedIcon == tab.unselectedIcon &&
                    selected == tab.selected &&
                    Objects.equals(tabTitle, tab.tabTitle)
                    && Objects.equals(fragment, tab.fragment);
        }

        /**
         * Hashes exactly the fields equals compares, so equal items always give equal hashes; the
         * hash changes whenever selected changes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIcon, unselectedIcon, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

    /**
     * Binds each tab row with its title, a text colour chosen by the selected flag, and the
     * matching icon.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; rows appear only after setNewDiffData in initData.
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // Calls the base method and then rebinds the same three views convert does, so a
            // payload-carrying update looks the same as a full bind.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // Color.parseColor throws IllegalArgumentException if the decoded colour string is not
            // a valid colour.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }
    }
}
