/*
 * Adds pull-to-refresh and load-more-at-the-bottom to a ListView by wrapping it in a
 * SwipeRefreshLayout and giving it a footer with a loading row and a retry row. A pull gesture is
 * passed straight to LoadMoreListener.onRefresh. Reaching the last row while idle sets the loading
 * flag, shows the loading row and calls onLoadMore. The caller then ends that cycle with
 * finishLoading on success, or updateFooter to show the retry row. A tap on the retry row repeats
 * the same bottom check.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;
import unnamed.TimedConverter;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener  {
    /**
     * One past the index of the last visible row, taken from onScroll; it is compared with
     * totalItemCount to detect the end of the list.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * True from the moment onLoadMore is called until finishLoading or updateFooter clears it; it
     * stops repeated idle events from starting a second load.
     */
    private boolean loading = false;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ViewGroup footerLayout;
    private View loadingLayout;
    private View retryLayout;
    /**
     * May be null, in which case neither the refresh nor the load-more path calls anything.
     */
    private LoadMoreListener loadMoreListener;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        init(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Builds the view tree this LinearLayout > SwipeRefreshLayout > ListView, with a FrameLayout
     * footer holding the retry and loading rows, and wires the refresh, scroll and retry-click
     * listeners; every constructor calls it once.
     */
    private void init(Context context) {
        long startTime = System.currentTimeMillis();
        // 默认布局
        LinearLayout mLoadingLayout = new LinearLayout(context);
        ProgressBar mProgress = new ProgressBar(context);
        TextView mTvLoading = new TextView(context);
        TextView mTvRetry = new TextView(context);
        LinearLayout mRetryLayout = new LinearLayout(context);

        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerLayout = new FrameLayout(context);
        loadingLayout = mLoadingLayout;
        retryLayout = mRetryLayout;

        // 属性值
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String loadingText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String retryText = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The loading text and the retry text both use this size in sp units.
        int failTextSize = 14;

        mTvLoading.setText(loadingText);
        mTvLoading.setTextColor(textColor);
        mTvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, failTextSize);
        mTvRetry.setText(retryText);
        mTvRetry.setTextColor(textColor);
        mTvRetry.setTextSize(TypedValue.COMPLEX_UNIT_SP, failTextSize);

        // setting
        mLoadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLoadingLayout.setGravity(Gravity.CENTER);
        // Both rows start hidden, so the footer shows nothing until a load-more begins.
        mLoadingLayout.setVisibility(GONE);

        mRetryLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRetryLayout.setGravity(Gravity.CENTER);
        mRetryLayout.setVisibility(GONE);

        // layout params
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams layParams4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams failLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // TimedConverter turns 6.0 into the pixel margin applied on all four sides of the retry
        // text only.
        int margin = TimedConverter.floatToIntLogged(6.0F);
        layParams2.setMargins(margin, margin, margin, margin);

        // add view
        mLoadingLayout.addView(mProgress, progressParams);
        mLoadingLayout.addView(mTvLoading, loadingParams);
        mRetryLayout.addView(mTvRetry, layParams2);
        footerLayout.addView(mRetryLayout, failLayoutParams);
        // Both rows share one FrameLayout and the code never shows them together:
        // onScrollStateChanged shows loading and hides retry, while updateFooter does the reverse.
        footerLayout.addView(mLoadingLayout, loadingLayoutParams);
        // The footer is added while the ListView has no adapter, because getListView only hands
        // the list out after construction.
        listView.addFooterView(footerLayout);
        refreshLayout.addView(listView, layParams4);
        addView(refreshLayout, layParams3);
        // 下拉刷新接口
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long startTime = System.currentTimeMillis();
                // The listener is read through the static accessor, and the null check makes a
                // pull gesture do nothing until setLoadMoreListener has been called.
                if (getLoadMoreListenerOf(ContentBaiduInfoLoadView.this) != null) {
                    getLoadMoreListenerOf(ContentBaiduInfoLoadView.this).onRefresh();
                }
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1712717569571L){
                    System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // 上拉加载接口
        listView.setOnScrollListener(this);
        // 失败点击事件
        mRetryLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                // Passing 0 (SCROLL_STATE_IDLE) reruns the bottom check as if scrolling had just
                // stopped. It only starts a load if the list is still scrolled to the end and
                // updateFooter has already cleared the loading flag.
                onScrollStateChanged(getListViewOf(ContentBaiduInfoLoadView.this), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1712717569571L){
                    System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 设置刷新
    public void setRefreshing(boolean refreshing) {
        long startTime = System.currentTimeMillis();
        refreshLayout.setRefreshing(refreshing);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        boolean refreshing = refreshLayout.isRefreshing();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    // 结束加载更多
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        // Stops the pull spinner as well, so one call ends both a refresh and a load-more.
        setRefreshing(false);
        loading = false;
        // Hides the whole footer. The rows keep their last visibility and are set again at the
        // start of the next load-more.
        footerLayout.setVisibility(GONE);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        // Turns the pull gesture on or off; the load-more path through onScrollStateChanged is
        // unaffected.
        refreshLayout.setEnabled(enabled);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers set the adapter on this list; the footer added in init stays part of it.
     */
    public ListView getListView() {
        long startTime = System.currentTimeMillis();
        ListView listView1 = listView;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listView1;
    }

    // 设置加载更多监听器
    public void setLoadMoreListener(LoadMoreListener listener) {
        long startTime = System.currentTimeMillis();
        // Replacing or clearing the listener does not reset the loading flag, so a load already in
        // progress must still be ended through finishLoading or updateFooter.
        loadMoreListener = listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 仍在加载时显示重试布局，否则隐藏底部并停止刷新
    public void updateFooter() {
        long startTime = System.currentTimeMillis();
        // If the flag is still set, the started load-more never reached finishLoading and is
        // treated as failed. In this branch the pull spinner is left as it is.
        if (loading) {
            footerLayout.setVisibility(VISIBLE);
            retryLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
        } else {
            footerLayout.setVisibility(GONE);
            setRefreshing(false);
        }
        // Clearing the flag after either branch lets the next retry tap or idle scroll at the
        // bottom pass the guard in onScrollStateChanged.
        loading = false;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long startTime = System.currentTimeMillis();
        // For example, firstVisibleItem 15 with 6 visible rows gives 21. That equals
        // totalItemCount when the list has 20 data rows plus the footer, which is what
        // onScrollStateChanged checks.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long startTime = System.currentTimeMillis();
        // Only exact equality counts, so a load starts only once the footer row is on screen and
        // scrolling has stopped; a fling that is still moving is ignored.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            // Without a listener nothing changes, and while loading is true repeated idle events
            // at the bottom are dropped.
            if (loadMoreListener != null && !loading) {
                loading = true;
                footerLayout.setVisibility(VISIBLE);
                loadingLayout.setVisibility(VISIBLE);
                retryLayout.setVisibility(GONE);
                loadMoreListener.onLoadMore();
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor the retry click handler uses to reach the private list; a null argument
     * throws NullPointerException.
     */
    public static ListView getListViewOf(ContentBaiduInfoLoadView demo) {
        long startTime = System.currentTimeMillis();
        ListView result = demo.listView;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static accessor the refresh handler uses to read the current listener, which may be null.
     */
    public static LoadMoreListener getLoadMoreListenerOf(ContentBaiduInfoLoadView demo) {
        long startTime = System.currentTimeMillis();
        LoadMoreListener result = demo.loadMoreListener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712717569572L){
            System.out.println(Long.valueOf(costTime).toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Callbacks from this view: onLoadMore comes from the bottom check or a retry tap, and
     * onRefresh comes from the pull gesture. Both run on the thread that delivers the view events.
     */
    public interface LoadMoreListener {
        // 上拉加载
        void onLoadMore();

        // 下拉刷新
        void onRefresh();
    }
}
