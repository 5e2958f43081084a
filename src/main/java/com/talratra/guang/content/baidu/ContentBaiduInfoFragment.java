/*
 * Shows a list of content items from a FragmentProvider and inserts an ad holder after every third
 * item. initData reads the ContentConfig from the arguments and creates the adapter and backing
 * list. initSetup then asks SdkBootstrap to load config for the content position id, with this
 * fragment as listener. onLoaded stores the loader and channels and requests content for the first
 * channel. onLoadedContent wraps each result, appends it to mInfoData and redraws the adapter.
 * Load-more and refresh repeat onLoaded with the stored values, and initSetup depends on mLoadView
 * already being set by initView.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdViewHost;
import unnamed.CacheConfig;
import unnamed.ContentInfo;
import unnamed.ContentInfoWrapper;
import unnamed.ContentListener2;
import unnamed.FragmentProvider;
import unnamed.LoadingController;
import unnamed.ConfigListener;
import unnamed.NameHolder;
import unnamed.SdkBootstrap;
import unnamed.StringDecoder;
import unnamed.ToastUtil;
import unnamed.ValueSource;
import unnamed.ViewUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements AdViewHost, ConfigListener, ContentListener2 {

    /**
     * Number of content items between ads; mCount counts up to this value and then resets.
     */
    private static final int BAIDU_COUNT = 3;

    private static final String[] XM_AD_POSITION = {};
    private List<ValueSource> mInfoData;
    private ContentBaiduInfoAdapter mAdapter;
    private ListView mRecyclerView;

    private String mContentId;
    private LoadingController mPluginViewState;

    // 计数器
    private int mCount = 0;
    // 广告数组的索引
    private int mAdIdIndex;

    private ContentBaiduInfoLoadView mLoadView;

    private FragmentProvider mLoader;
    private List<String> mChannels;

    /**
     * Starts the config request, then wires load-more and refresh to reuse the loader and channels
     * saved by onLoaded. Neither does anything until onLoaded has stored a non-empty channel list.
     * Refresh zeroes mCount so ad spacing restarts with the new list.
     */
    private void initSetup() {
        loadData();
        mLoadView.setLoadMoreListener(new ContentBaiduInfoLoadView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void onRefresh() {
                mCount = 0; // reset
                onLoaded(mLoader, mChannels);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Positions at or past the data size, such as a footer row, are only tracked and
                // not dispatched.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                ValueSource item =
                        mInfoData.get(position);
                // Only content wrappers react to clicks; ad holders are ignored here.
                if (item instanceof ContentInfoWrapper) {
                    ((ContentInfoWrapper) item).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a content position id from the arguments, no load is started from here, and the
        // list stays hidden because only onLoadedContent shows it.
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }
        CacheConfig cacheConfig = CacheConfig.newBuilder(mContentId)
                .withListener(this)
                .build();
        SdkBootstrap.getSettings().loadAd(requireActivity(), cacheConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    public void initData() {
        Bundle extras = getArguments();
        if (extras != null) {
            Serializable object = extras.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any other object under this key leaves mContentId null.
            if (object instanceof ContentConfig) {
                ContentConfig config = (ContentConfig) object;
                mContentId = config.contentPosId;
                mAdIdIndex = 0;
            }
        }
        // The adapter and list are created before initSetup because its listeners and the load
        // callbacks use them.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();

        initSetup();
    }


    @Override
    public void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        ViewUtils.hide(mLoadView);
    }


    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // Only ad item views currently attached to the list are released, and each one
            // releases its cached ad controllers.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) child).release();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLoaded(@NonNull FragmentProvider loader, List<String> channels) {
        // The loader and channels are kept so that load-more and refresh can repeat the request.
        // Only the first channel is ever loaded.
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        if (channels == null || channels.isEmpty()) {
            return;
        }
        // 加载内容数据
        mLoader.loadContent(channels.get(0), this);
    }

    @Override
    public void onLoadedContent(String channel, List<ContentInfo> contentInfos) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            // During a pull-to-refresh the old items are dropped, so the new page replaces the
            // list instead of being appended to it.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            // An empty page still pushes the current list, which may have just been cleared, to
            // the adapter.
            if (contentInfos == null || contentInfos.isEmpty()) {
                // 数据为空
                mAdapter.setItems(mInfoData);
                mAdapter.notifyDataSetChanged();
            } else {
                ContentInfoWrapper contentInfo;
                NameHolder xm;
                for (int i = 0; i < contentInfos.size(); i++) {
                    contentInfo = new ContentInfoWrapper(contentInfos.get(i));
                    mInfoData.add(contentInfo);
                    // 每加载3条数据，就加一个广告
                    mCount += 1;
                    if (mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        xm = new NameHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(xm);
                        mCount = 0; // reset
                    }
                }
                // The listener is set again on each non-empty load. It deletes an ad holder when
                // its row reports removal and redraws only if the holder was actually in the list.
                mAdapter.setRemoveListener(new ContentBaiduInfoItemXmView.OnItemRemoveListener() {
                    @Override
                    public void onItemRemoved(ValueSource dataSource) {
                        synchronized (this) {
                            if (dataSource instanceof NameHolder) {
                                // 移除该广告条目
                                if (mInfoData.remove(dataSource)) {
                                    mAdapter.setItems(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
                mAdapter.setItems(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Ends the loading indicator whether or not the page had data.
        mLoadView.finishLoading();
    }

    @Override
    public void onLoadedContentError(String message) {
        // The message is toasted only during a refresh; during load-more only the footer is
        // updated.
        if (mLoadView.isRefreshing()) {
            ToastUtil.showToast(requireContext(), message);
        }
        mLoadView.updateFooter();
    }

    @Override
    public void onLoadedError(String message) {
        // Loader-level failures go to the loading controller only if one was supplied through
        // setLoading.
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateFooter();
    }



    @Override
    public void setLoading(LoadingController pluginViewState) {
        mPluginViewState = pluginViewState;
    }

}
