/*
 * Shows a content screen: it reads a title, content id and session id from the launching intent,
 * fetches a ContentConfig for that id, and puts a fragment chosen by the config's type and
 * platform into the content container. The action bar shows the title, and the loading and error
 * layouts are toggled so that each step that shows one of them first hides the other. The activity
 * is also the LoadingController handed to the loaded fragment, which drives the same two layouts
 * through changeLoading and changeError. Both onCreate and onNewIntent end in reset, so a new
 * intent replaces the fields and triggers a fresh load.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdViewHost;
import unnamed.CacheConfig;
import unnamed.ContentAdFactory;
import unnamed.LoadingController;
import unnamed.LogUtil;
import unnamed.ModuleRegistry;
import unnamed.StringDecoder;
import unnamed.ViewUtils;

/**
 * Implements LoadingController so fragments placed here can report loading and error state back
 * through changeLoading and changeError.
 */
public class ContentActivity extends BaseActivity implements LoadingController {

    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    /**
     * Error layout whose refresh button reruns loadDataFromNetwork.
     */
    private CommonErrorView mLayoutError;

    /**
     * Set by parseData from intent extras; getStringExtra gives null when an extra is absent, and
     * a null intent leaves the previous values in place.
     */
    private String mTitle;
    private String mContentId;
    private String mSessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // initData only reads the intent, so it can run before setContentView, while initSetup
        // must follow initView because it uses the views found there.
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initData() {
        long startTime = System.currentTimeMillis();
        parseData(getIntent());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initView() {
        long startTime = System.currentTimeMillis();
        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_content_layout_error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initSetup() {
        long startTime = System.currentTimeMillis();

        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                finish();
                // Reports the click to SensorsData after finish has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569573L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Retry after a failure fetches again with the content id and session id current at click
        // time.
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569573L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // reset sets the title and starts the first load, so it must run after the listeners are
        // attached and the views are found.
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        // All three fields are overwritten, so an extra missing from the new intent becomes null
        // rather than keeping the old value.
        parseData(intent);
        // If the new intent has no content id, nothing is fetched and the fragment already shown
        // stays in place.
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void parseData(Intent intent) {
        long startTime = System.currentTimeMillis();
        // A null intent keeps the earlier fields, so reset reuses what was parsed before.
        if (intent == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569573L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reset() {
        long startTime = System.currentTimeMillis();
        // An empty or null title leaves the action bar's current title instead of blanking it.
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }

        // Without a content id no request is made, and the loading and error layouts stay as they
        // are.
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadDataFromNetwork() {
        long startTime = System.currentTimeMillis();
        // Clearing the error view before showing loading lets a retry replace a previous failure
        // screen.
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);
        // A new controller on each call, so every retry builds its own request carrying the
        // session id at that moment.
        ContentNetworkController networkController = new ContentNetworkController(this);
        networkController.setSessionId(mSessionId);
        // Both callbacks are attached before execute is called.
        networkController.getContentConfig(mContentId).setSuccessListener(new Response.Listener<ContentConfig>() {

            @Override
            public void onResponse(ContentConfig config) {
                long startTime = System.currentTimeMillis();
                // A response with no config is treated like a network error: loading stops and the
                // error layout appears.
                if (config == null) {
                    ViewUtils.hide(mLayoutLoading);
                    ViewUtils.show(mLayoutError);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569573L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Copies the activity's session id onto the config so whatever showContent hands
                // it to carries the same session.
                config.setSessionId(mSessionId);
                showContent(config);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569573L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                ViewUtils.hide(mLayoutLoading);
                ViewUtils.show(mLayoutError);
                // The error is logged after the layouts are switched, so the screen state does not
                // depend on logging.
                LogUtil.logError(error);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569573L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showContent(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // Same fallback as a null response: hide loading and show the error layout.
        if (config == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569573L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }


        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;

        // Dispatch is by type, then platform, and only BAIDU is handled for either type. Calling
        // equals on the enum values means a null type or platform falls into the log branches.
        // Those branches leave the loading layout showing, because nothing hides it there.
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The config reaches the fragment as a Serializable argument, and the fragment
                // gets this activity as its LoadingController so it can drive the loading and
                // error layouts.
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);
                fragment.setLoading(this);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the swap happen even when the response arrives
                // after the activity saved its state, but then the change is not kept in that
                // saved state.
                ft.commitAllowingStateLoss();
            } else {
                // Unsupported platform for the INFO type: a message followed by the type is
                // logged, not the platform.
                LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else if(ContentConfigType.HOT_SEARCH.getType().equals(type)){
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The cache config is keyed by the config's contentPosId.
                CacheConfig cacheConfig = CacheConfig.newBuilder(contentPosId).build();
                // The fragment comes from the loader that the registered ContentAdFactory module
                // creates from this activity, the cache config and the content config. The number
                // 1090 is passed to createFragment as a string.
                Fragment fragment =  ModuleRegistry.getModule(ContentAdFactory.class).createLoader(this,cacheConfig,config).createFragment(String.valueOf(1090));

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content_sdk_content_layout_content, fragment);
                ft.commitAllowingStateLoss();
                // An AdViewHost fragment gets this activity to report loading itself. Any other
                // fragment has no way to report back, so the loading layout is hidden here
                // straight away.
                if (fragment instanceof  AdViewHost){
                    ((AdViewHost) fragment).setLoading(this);
                }else {
                    ViewUtils.hide(mLayoutLoading);
                }

            } else {
                LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        // Only defers to the base class; the back button listener reaches the close through this
        // override.
        super.finish();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int comm_error) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutLoading);
        if (comm_error == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int loading) {
        long startTime = System.currentTimeMillis();
        ViewUtils.hide(mLayoutError);
        if (loading == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569573L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
