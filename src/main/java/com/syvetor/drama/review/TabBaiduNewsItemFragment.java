/*
 * Hosts the news content for one channel inside a pager page. newInstance packs the channel,
 * refresh flag and content position name and id into arguments; onViewCreated reads them back and
 * calls refreshData. refreshData either reruns a stored refresh task or asks the component
 * provider to load a content fragment, passing an ItemRefreshCallback that holds this page.
 * onDpFragmentReady receives that fragment and its refresh task; the fragment is placed in the
 * id_dp_content container and the task is kept so later refreshData calls reuse it.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.ItemRefreshCallback;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {
    /**
     * Argument keys, assigned once in the static block; newInstance and onViewCreated must use the
     * same keys.
     */
    private static final String CHANNEL;
    private static final String NEED_REFRESH;
    private static final String CONTENT_POS_NAME;
    private static final String CONTENT_POS_ID;
    private String channel;
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);

        TabBaiduNewsItemFragment newsTabFragment = new TabBaiduNewsItemFragment();
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }


    /**
     * The reference is stored even when the page is not added, so refreshData can still see it
     * later, but the container is only swapped while this fragment is added.
     */
    private void showDpFragment(Fragment dpFragment) {
        this.dpFragment = dpFragment;
        if (this.isAdded()) {
            try {
                String sessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
                String fixedId = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                // commitNow applies the replacement at once, and allowing state loss avoids an
                // IllegalStateException once the state has been saved.
                transaction.replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
        } else if (this.getView() != null) {
        }

    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay null, so nothing is loaded.
        if (getArguments() == null) {
            return;
        }
        this.channel = getArguments().getString(CHANNEL);

        this.needRefresh = getArguments().getBoolean(NEED_REFRESH);
        this.contentPosName = getArguments().getString(CONTENT_POS_NAME);
        this.contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }

    /**
     * If the content fragment is attached and a refresh task exists, only the task runs; otherwise
     * a new load starts, but only when the channel is non-empty, so calls made before
     * onViewCreated do nothing.
     */
    public void refreshData() {
        if (dpFragment != null
                && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }

        if (!TextUtils.isEmpty(channel)) {
            ComponentManager.Companion.getInstance().getDpOpenProvider().loadNewsFragment(getContext(), contentPosId, channel, needRefresh, 2, new ItemRefreshCallback(this));
        }
    }

    /**
     * Left empty so state handed in by FragmentStatePagerAdapter is ignored, and a recreated page
     * starts fresh and loads again.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {

    }

    /**
     * Public entry point for the loaded content fragment and its refresh task; it delegates, and
     * null stands in for Unit.
     */
    public Unit onDpFragmentReady(Fragment fragment, Runnable refreshTask) {
        this.applyDpFragment(fragment, refreshTask);
        return null;
    }

    private Unit applyDpFragment(Fragment fragment, Runnable refreshTask) {
        // The fragment is shown before the task is stored, and refreshData reuses the task only
        // once both are set.
        this.showDpFragment(fragment);
        this.refreshFragmentRunnable = refreshTask;
        return null;
    }

    static {
        // The keys are decoded once, when the class loads.
        CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
        NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
        CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
