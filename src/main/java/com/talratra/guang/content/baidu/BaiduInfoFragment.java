/*
 * Shows an ad-backed info feed by hosting a CpuAdView inside a plain FrameLayout and forwarding
 * the fragment lifecycle to it. Loading starts only when both a CacheConfig, from loadInfo, and
 * the root view, from onCreateView, exist; whichever comes second calls nativeLoadInfo.
 * nativeLoadInfo takes a ContentConfig from the fragment arguments or fetches it over the network
 * by key, then loadInfoView builds the CpuAdBanner once and attaches its view. Loading and error
 * states travel from the banner through this fragment to an outside LoadingController set with
 * setLoading, while pause, resume, destroy, back key and refresh calls go to the banner.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdViewHost;
import unnamed.AnalyticsReporter2;
import unnamed.CacheConfig;
import unnamed.ContentAdRequestFactory;
import unnamed.CpuAdBanner;
import unnamed.DataRequester;
import unnamed.ConfigListener;
import unnamed.LoadingController;
import unnamed.StringDecoder;

/**
 * 信息流视图
 */
public final class BaiduInfoFragment extends Fragment implements AdViewHost, LoadingController, DataRequester {
    /**
     * Root FrameLayout created in onCreateView; it stays null before that, and loadInfo will not
     * start loading while it is null.
     */
    private ViewGroup mContentView;
    /**
     * Built lazily by the first loadInfoView call and reused afterwards; nearly every forwarding
     * method does nothing while it is null.
     */
    private CpuAdBanner mAdLayout;

    /**
     * Last CacheConfig given to loadInfo, kept so onCreateView can start loading when the params
     * arrive before the view exists.
     */
    private CacheConfig mParams;
    /**
     * ContentConfig from the latest loadInfoView call, attached to the refresh report in
     * requestData; it can be null when loadInfoView got a null config.
     */
    private ContentConfig mConfig;
    /**
     * Outside controller that changeLoading and changeError forward to; set by setLoading and
     * possibly null.
     */
    private LoadingController mPluginViewState;

    /**
     * Channel id, taken from the arguments in nativeLoadInfo or, if still empty, from the config's
     * channel id in loadInfoView.
     */
    private String mChannel;

    @Override
    public void changeError(int type) {
        long millis = System.currentTimeMillis();
        // The banner may report state before setLoading has supplied a controller; in that case
        // the state change is dropped.
        if(mPluginViewState != null) {
            mPluginViewState.changeError(type);
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int type) {
        long millis = System.currentTimeMillis();
        if(mPluginViewState != null) {
            mPluginViewState.changeLoading(type);
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public CpuAdView getContentView() {
        long millis = System.currentTimeMillis();
        // Returns null until loadInfoView has built the banner, so callers must handle a null
        // view.
        CpuAdView cpuAdView = mAdLayout == null ? null : mAdLayout.getCpuAdView();
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return cpuAdView;
    }

    public void loadInfo(CacheConfig params) {
        long millis = System.currentTimeMillis();
        // Params are stored before the check so a later onCreateView can use them; passing null
        // clears them and onCreateView will then not load.
        mParams = params;
        // Example: loadInfo called before onCreateView only stores the params, and onCreateView
        // then starts nativeLoadInfo with them; called after, it loads at once.
        if(mContentView != null && params != null) {
            nativeLoadInfo(params);
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long millis = System.currentTimeMillis();
        // A recreated view gets a fresh FrameLayout, and the reload below reuses the existing
        // banner and attaches a new ad view to it.
        mContentView = new FrameLayout(inflater.getContext());
        if(mParams != null) {
            nativeLoadInfo(mParams);
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        long millis = System.currentTimeMillis();
        // The banner is released before the fragment's own destroy handling runs.
        if(mAdLayout != null) {
            mAdLayout.destroyAd();
        }
        super.onDestroy();
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long millis = System.currentTimeMillis();
        // Returns false when no banner exists, so the host falls back to its own back-key
        // handling.
        boolean result = mAdLayout !=null && mAdLayout.onKeyBack(keyCode, event);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long millis = System.currentTimeMillis();
        super.onPause();
        if(mAdLayout != null) {
            mAdLayout.pauseAd();
        }
        // The tracking hook runs after the banner is paused; the same order is used in onResume.
        FragmentTrackHelper.trackFragmentPause(this);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long millis = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.resumeAd();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void requestData() {
        long millis = System.currentTimeMillis();
        // A refresh and its report happen only once the banner exists; otherwise the call does
        // nothing.
        if (mAdLayout != null) {
            mAdLayout.refreshAd();
            //刷新的同时记录上报一次
            AnalyticsReporter2
                    .createReport(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}))
                    .withContent(mConfig)
                    .send();
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setLoading(LoadingController viewState) {
        long millis = System.currentTimeMillis();
        // The banner is handed this fragment rather than the controller, so its state changes pass
        // through changeLoading and changeError with their null checks; when the banner does not
        // exist yet, loadInfoView registers the fragment later.
        mPluginViewState = viewState;
        if(mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private void loadInfoView(CacheConfig params, ContentConfig config) {
        long millis = System.currentTimeMillis();
        // mConfig is updated on every call, even though the banner below keeps the config it was
        // first built with.
        mConfig = config;
        if (mAdLayout == null) {
            // A channel already read from the arguments wins; otherwise it comes from the config,
            // or stays null when the config is null.
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            // The factory captures params, config and channel only here, so later calls with
            // different values keep the first ones inside the banner.
            mAdLayout = new CpuAdBanner(new ContentAdRequestFactory(params, config, mChannel));
        }
        // createView runs on every call, so each loadInfoView adds another ad view to
        // mContentView.
        View adView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(4);
        } else {
            mAdLayout.setLoading(this);
        }
        // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the ad view fills the
        // container in width and height.
        mContentView.addView(adView, -1, -1);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 加载聚合信息流
     */
    private void nativeLoadInfo(@NonNull final CacheConfig params) {
        long millis = System.currentTimeMillis();
        ContentConfig config;
        // A ContentConfig serialized into the arguments spares the network request; without
        // arguments the config is always fetched.
        Bundle bundle = getArguments();
        if (bundle != null) {
            config = (ContentConfig) bundle.getSerializable(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // getString yields null when the key is absent, and loadInfoView then derives the
            // channel from the config.
            mChannel = bundle.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } else {
            config = null;
        }
        if (config == null) {
            // Asynchronous path: the config is requested by params.getKey() and the view is built
            // only in the success callback, so the fragment stays empty until the response
            // arrives.
            new ContentNetworkController(mContentView.getContext())
                    .getContentConfig(params.getKey())
                    .setSuccessListener(new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            long millis = System.currentTimeMillis();
                            // The Volley response is cast straight to ContentConfig, so any other
                            // response type throws a ClassCastException here.
                            loadInfoView(params, (ContentConfig) response);
                            long spendTime = System.currentTimeMillis() - millis;
                            if (spendTime > 1712717574623L) {
                                System.out.println(spendTime + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            long millis = System.currentTimeMillis();
                            // On failure the outside controller gets error type 0 first, then the
                            // params' listener, if any, gets the error message, which can be null.
                            changeError(0);
                            // 加载失败，通知加载失败
                            ConfigListener executor = params.getListener();
                            if (executor != null) {
                                executor.onLoadedError(error.getMessage());
                            }
                            long spendTime = System.currentTimeMillis() - millis;
                            if (spendTime > 1712717574623L) {
                                System.out.println(spendTime + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    })
                    .execute();
        } else {
            // Synchronous path: the config from the arguments builds the view at once.
            loadInfoView(params, config);
        }
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long millis = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Only forwards the hidden state to the analytics tracker after the normal handling; the
        // banner is not paused or resumed here.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long millis = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long millis = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574623L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
