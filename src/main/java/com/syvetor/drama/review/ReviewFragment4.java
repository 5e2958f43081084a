/*
 * Builds a tab bar over a ViewPager. initData fills one list of TabItem entries, each pairing a
 * title and an icon pair with a child fragment, and that same list feeds both the TabAdapter grid
 * and a CommonFragmentAdapter for the pager. Three tab fragments are built through ARouter, and a
 * news tab from TabBaiduNewsFragment4 is added only when the device and channel checks allow it,
 * so the list holds three or four items. Tapping a tab calls setCurrentItem, which moves the pager
 * and then flips the selected flags in the shared list so only the chosen tab shows its selected
 * icon and colour.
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

import unnamed.ConfigKeys;
import unnamed.DebugChecker;
import unnamed.DebugFlags;
import unnamed.DeviceInfoCollector;
import unnamed.StatusBarUtils2;
import unnamed.StringDecoder;
import unnamed.TabInfo;

/**
 * Registered with ARouter under this path so it can be built by navigation, the same way the tab
 * fragments below are.
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * Tab order here fixes both the strip position and the pager page of each tab; refreshTabUI
     * changes the selected flags of these items in place.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    @Override
    public int layoutResID() {
        // The layout must contain the viewPager and rl_tab ids that initView looks up.
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils2.setLightMode(getActivity());
        // initView must run before initData, because initData dereferences rlTab and viewPager
        // right away.
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // Fields outlive the fragment's view, so a second onViewCreated would append a second set
        // of tabs without this clear.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // navigation() builds the routed target with the attached extras, and the cast assumes
        // that target is a LayoutBaseFragment. The string extra joins the host chosen by the debug
        // flag with a suffix, and the two booleans go in as false, then true.
        LayoutBaseFragment tab1 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getHost(DebugFlags.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> topic = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tab1);
        topic.selectedIconRes = R.drawable.review4_topic_sel;
        topic.unselectedIconRes = R.drawable.review4_topic_nor;
        tabs.add(topic);

        // The news tab is skipped when either check matches; the list then has three tabs and the
        // text and mine tabs move up one position.
        if(!DebugChecker.matchesRegionalFamily(getContext()) && !this.isKsdjZiXunHideChannel()) {
            TabItem<LayoutBaseFragment> news = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            news.selectedIconRes = R.drawable.review4_new_sel;
            news.unselectedIconRes = R.drawable.review4_new_nor;
            tabs.add(news);
        }

        LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getHost(DebugFlags.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> text = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), textFragment);
        text.selectedIconRes = R.drawable.review4_text_sel;
        text.unselectedIconRes = R.drawable.review4_text_nor;
        tabs.add(text);

        // Same pattern as the two tabs above, but with the two boolean extras in reverse order:
        // true, then false.
        LayoutBaseFragment studyFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getHost(DebugFlags.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> mine = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), studyFragment);
        mine.selectedIconRes = R.drawable.review4_mine_sel;
        mine.unselectedIconRes = R.drawable.review4_mine_nor;
        tabs.add(mine);

        // The span count equals the tab count, so the whole strip sits in one row of equal cells;
        // with four tabs there are four spans, one per tab.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), tabs.size());
        rlTab.setLayoutManager(layoutManager);
        // Both callbacks use TabItem.equals, which also compares the mutable selected flag, so a
        // tab whose flag changed counts as a different item.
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

        // The pager reads the same tabs list, so page i shows tabs.get(i).getFragment(); the child
        // fragment manager keeps the pages owned by this fragment.
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of size minus one keeps every page alive: with four tabs the limit is three, so
        // from any page the other three stay retained.
        viewPager.setOffscreenPageLimit(tabs.size()-1);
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
                // A strip position maps straight to a pager page, because both adapters share the
                // order of tabs.
                setCurrentItem(position);
            }
        });
        // Every flag starts false, so this call is what first marks tab 0 as selected as well as
        // showing its page.
        setCurrentItem(0);
    }

    /**
     * Short-circuit evaluation means the four device checks only run when the channel constant
     * matches the decoded value; after that, any single match is enough.
     */
    private boolean isKsdjZiXunHideChannel() {
        return ConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && (DebugChecker.matchesLegacyFamily(this.getContext())
                || DebugChecker.matchesRegionalFamily(this.getContext())
                || DebugChecker.matchesBaseFamily(this.getContext())
                || DebugChecker.matchesExtendedFamily(this.getContext()));
    }

    /**
     * Only rows whose flag actually changes are notified, each with a null payload. For example,
     * with tab 0 selected and tab 2 tapped, tab 0 is cleared and tab 2 is set, and the others stay
     * untouched. Tapping the tab that is already selected notifies nothing.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * The pager call leaves the selected flags alone, so refreshTabUI has to follow it to keep the
     * strip in step.
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Implements TabInfo so CommonFragmentAdapter can read each page's fragment and title. The
     * icon ids are assigned just after construction, and the selected flag is toggled later.
     */
    public static final class TabItem<T extends BaseFragment> implements TabInfo {
        public final String titleText;

        private final T fragment;

        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.titleText = title;
            this.fragment = fragment;

        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return this.titleText;
        }

        /**
         * Compares all five fields, including the mutable selected flag, so equality and hashCode
         * change whenever a tab is selected or cleared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes &&
                    unselectedIconRes == tabItem.unselectedIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(titleText, tabItem.titleText) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(titleText, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * Starts with an empty list; its rows come from setNewDiffData in initData.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder h, TabItem item) {
            h.setText(R.id.tv_tab_text, item.titleText);
            // Color.parseColor throws on a string it cannot parse, and the colour string is picked
            // by the selected flag.
            h.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Only the icon id that matches the current flag is shown, so both ids must be set
            // before the first bind.
            h.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder h, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(h, item, payloads);
            h.setText(R.id.tv_tab_text, item.titleText);
            h.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            h.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }
}
