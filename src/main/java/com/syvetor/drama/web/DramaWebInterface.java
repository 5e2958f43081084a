/*
 * Serves the methods a web page calls through the bridge WebView. onCreate stores the WebView and
 * the injected container, which controlMainTabMask and videoDisableTouchArea use later. The three
 * list requests read a count and a cache flag from the page's JSON, ask DataCenter for data, and
 * use callback classes to trim the result to the count before they send it back as JSON through
 * the CompletionHandler. The state-change methods parse the page's JSON and then either pass it to
 * the container, update DramaCommonWebView, or post EventBus events, and they move UI work onto
 * the main thread with ThreadUtils.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.PlayActivityEvent;
import unnamed.InjectJsContainer;
import unnamed.MainThreadEvent;
import unnamed.VideoTouchAreaReceiver;
import unnamed.EpisodeSwitchEvent;
import unnamed.StringDecoder;
import unnamed.FloatWindowEvent;
import unnamed.JsBridgeProvider;
import unnamed.DramaCategory;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * @Description: 需要注入的本地方法
 */
@Keep
public class DramaWebInterface implements JsBridgeProvider {

    /**
     * Null until onCreate runs; controlMainTabMask returns early while it is null.
     */
    private DWebView dWebView;
    /**
     * Used only when it also implements VideoTouchAreaReceiver.
     */
    private InjectJsContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, InjectJsContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    /**
     * Does nothing, so both fields keep their values after destroy.
     */
    @Override
    public void onDestroy(DWebView dWebView) {

    }

    /**
     * h5请求会员用户状态是否生效
     */
    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject data, final CompletionHandler handler){
        // The reply is sent whenever DataCenter calls back, and the Boolean is turned into JSON
        // text such as true.
        DataCenter.Companion.getInstance().checkWithdrawable(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                handler.complete(JSON.toJSONString(aBoolean));
                // Returning null meets the Kotlin Unit return type from Java.
                return null;
            }
        });
    }

    /**
     * h5请求当前用户是否为会员
     */
    @JavascriptInterface
    public void isMemberUser(JSONObject data, final CompletionHandler handler){
        DataCenter.Companion.getInstance().isMemberUser(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                handler.complete(JSON.toJSONString(aBoolean));
                return null;
            }
        });
    }


    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject data, final CompletionHandler handler) {
        // The count is 10 when the key is absent. The cache flag defaults to true, which passes
        // Long.MAX_VALUE as DataCenter's first argument, while false passes 30000L.
        final int count = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean useCache = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(useCache ? Long.MAX_VALUE : 30000L, new HeatTypeListCallback(count, handler));
    }

    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject data, final CompletionHandler handler) {
        final int count = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean useCache = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // Same count and cache handling as above, but only for the first heat type.
        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(useCache ? Long.MAX_VALUE : 30000L, new FirstHeatTypeListCallback(count, handler));
    }

    @JavascriptInterface
    public void dramaHistory(JSONObject data, final CompletionHandler handler) {
        final int count = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean useCache = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // The history list is cut to count inside HistoryListCallback.
        DataCenter.Companion.getInstance().requestDramaListHistory(useCache ? Long.MAX_VALUE : 30000L, new HistoryListCallback(count, handler));
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String showLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObj.toString());
        //解析
        final List<DisableTouchAreaBean> disableTouchAreaData = JSON.parseArray(jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);
        //回调给注入容器
        ThreadUtils.runOnUiThread(() -> {
            // The JSON is parsed on the calling thread and only the hand-off runs on the UI
            // thread; the instanceof test fails for a null container, so the areas are then
            // dropped.
            if (injectJSContainer instanceof VideoTouchAreaReceiver) {
                ((VideoTouchAreaReceiver) injectJSContainer).setDisableTouchAreas(disableTouchAreaData);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String showLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObj.toString());
        //将传回的数据告诉DramaCommonWebView
        String floatWindowStatus = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing status stops here, before DramaCommonWebView is updated.
        if (TextUtils.isEmpty(floatWindowStatus)) {
            return;
        }
        DramaCommonWebView.Companion commonWebView = DramaCommonWebView.Companion;
        // Every non-empty status is stored, even one that matches none of the checks below.
        commonWebView.getInstance().setFloatWindowState(floatWindowStatus);
        // These checks are separate ifs, not else-if, so each one tests the same status on its
        // own.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowStatus) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowStatus)) {
            EventBus.getDefault().post(new MainThreadEvent());
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowStatus)) {
            EventBus.getDefault().post(new FloatWindowEvent());
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(floatWindowStatus)) {
            EventBus.getDefault().post(new PlayActivityEvent());
            // Tells the web view that the current page is now the play activity, using its simple
            // class name.
            commonWebView.getInstance().onPageChanged(DramaPlayActivity.class.getSimpleName());
        }
    }

    @JavascriptInterface
    public void controlMainTabMask(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String showLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObj.toString());
        // The WebView is read on the UI thread, and the URL is captured when this runnable runs,
        // not when the delayed action fires.
        ThreadUtils.runOnUiThread(() -> {
            String currentUrl = dWebView.getOriginalUrl();
            String actionName = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String title = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The delay defaults to 0 and topMaskHideDelay defaults to 250 when the keys are
            // absent; topMaskHideDelay is passed on in the event.
            long duration = jsonObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long topMaskHideDelay = jsonObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);
            //为true时通过事件交给原生处理，否则只修改导航栏颜色
            boolean prevAble = ComponentManager.Companion.getInstance().getAppProvider().isMainTabMaskEnabled();
            if (prevAble) {
                // Example: with a duration of 300, the event is posted 300 ms later; an actionName
                // that matches neither value posts nothing.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionName)) {
                        EventBus.getDefault().post(new EpisodeSwitchEvent(true, title, topMaskHideDelay, currentUrl));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionName)) {
                        EventBus.getDefault().post(new EpisodeSwitchEvent(false, title, topMaskHideDelay, currentUrl));
                    }
                }, duration);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top activity is looked up when the delay ends, so it may not be the one
                    // in front when the page made the call.
                    Activity currentActivity = ActivityUtils.getTopActivity();
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionName)) {
                        BarUtils.setNavBarColor(currentActivity, ContextCompat.getColor(currentActivity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionName)) {
                        BarUtils.setNavBarColor(currentActivity, ContextCompat.getColor(currentActivity, R.color.color_ffffff));
                    }
                }, duration);
            }
        });
    }

    /**
     * 根据热度类型获取短剧数据列表
     */
    private static class HeatTypeListCallback implements Function1<List<? extends DramaCategory>, Unit> {

        private int mCount;
        private CompletionHandler mHandler;


        public HeatTypeListCallback(int mCount, CompletionHandler mHandler) {
            this.mCount = mCount;
            this.mHandler = mHandler;
        }

        /**
         * Trims each category's items in place to a view of its first mCount entries, for example
         * 5 items with a count of 3 keep the first 3; a count of 0 gives empty lists, and a
         * negative count makes subList throw.
         */
        public Unit invoke(List<? extends DramaCategory> result) {
            for (final DramaCategory dramaHeatTypeBean : result) {
                if (dramaHeatTypeBean.items.size() > mCount) {
                    dramaHeatTypeBean.items = dramaHeatTypeBean.items.subList(0, mCount);
                }
            }
            //返回json数据给H5
            final String jsonResultString = JSON.toJSONString(result);
            mHandler.complete(jsonResultString);
            return null;
        }
    }

    /**
     * 根据首个热度类型获取短剧数据列表
     */
    private static class FirstHeatTypeListCallback implements Function1<List<? extends DramaCategory>, Unit> {

        private int mCount;
        private CompletionHandler mHandler;


        public FirstHeatTypeListCallback(int mCount, CompletionHandler mHandler) {
            this.mCount = mCount;
            this.mHandler = mHandler;
        }

        /**
         * Trims in the same way as HeatTypeListCallback, changing the category objects DataCenter
         * returned.
         */
        public Unit invoke(List<? extends DramaCategory> result) {
            for (final DramaCategory dramaHeatTypeBean : result) {
                if (dramaHeatTypeBean.items.size() > mCount) {
                    dramaHeatTypeBean.items = dramaHeatTypeBean.items.subList(0, mCount);
                }
            }
            //返回json数据给H5
            final String jsonResultString = JSON.toJSONString(result);
            mHandler.complete(jsonResultString);
            return null;
        }
    }

    /**
     * 获取用户观影历史
     */
    private static class HistoryListCallback implements Function1<List, Unit> {

        private int mCount;
        private CompletionHandler mHandler;

        public HistoryListCallback(int count, CompletionHandler completionHandler) {
            this.mCount = count;
            this.mHandler = completionHandler;
        }

        public Unit invoke(List dramaList) {
            // Example: 12 entries with a count of 10 send the first 10; a list at or under the
            // count is sent whole.
            if (dramaList.size() > mCount) {
                List subDramaList = dramaList.subList(0, mCount);
                final String jsonResultString = JSON.toJSONString(subDramaList);
                mHandler.complete(jsonResultString);
            } else {
                final String jsonResultString = JSON.toJSONString(dramaList);
                mHandler.complete(jsonResultString);
            }
            return null;
        }
    }
}
