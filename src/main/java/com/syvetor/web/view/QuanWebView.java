/*
 * Builds its whole view tree in code: a vertical column holding a padded title bar and a body
 * frame, where the body stacks a thin progress bar over a pull-to-refresh layout that wraps the
 * inner web view. The web view client clears the error flag when a page starts, sets it on
 * main-frame errors, and on finish hides the bar, stops the refresh spinner and reports the
 * negated flag. The chrome client drives the progress and the title. loadError and showProgress
 * are the state these callbacks share with the public setters. destroy() tears down the bridge,
 * the views and the inner web view, so it comes last.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

import unnamed.InjectJsContainer;
import unnamed.JsBridgeProvider;
import unnamed.ResultCallback3;
import unnamed.VideoTouchAreaReceiver;

/**
 * A web page view: a title bar with the page's title, a load progress bar, pull-to-refresh, and the inner
 * {@link BaseWebView}. It tells its load-result callback true once a page loaded and false when it failed, and
 * passes what the page says about touches on to the receiver registered with it.
 */
public class QuanWebView extends FrameLayout implements InjectJsContainer, VideoTouchAreaReceiver {

    private final BaseWebView webView;
    private final SwipeRefreshLayout refreshLayout;
    private final ProgressBar progressBar;
    private final TextView titleBar;
    /**
     * Read by onPageStarted on every load, so turning it on takes effect from the next page start.
     */
    private boolean showProgress = true;
    /**
     * Cleared when a page starts or a new URL is loaded, and set only by a main-frame error; a
     * failed image or script load leaves it false.
     */
    private boolean loadError;
    /**
     * Last URL passed to loadWebUrl, used only to skip repeat loads; loadUrl does not update it.
     */
    private String url;
    private ResultCallback3<Boolean> loadResultCallback;
    private VideoTouchAreaReceiver touchAreaReceiver;
    // the app's native methods its pages call (the drama module's DramaWebInterface), one set per web view
    private static final String JS_BRIDGE_CLASS = "com.syvetor.drama.web.DramaWebInterface";
    /**
     * Stays null when the bridge class could not be created, which destroy() checks for.
     */
    private JsBridgeProvider jsBridge;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(context);
        // 12 dp turned into pixels; at a density of 2.0 that is 24 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleBar.setPadding(pad, pad, pad, pad);
        column.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        webView = new BaseWebView(context);
        refreshLayout.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull reloads the current page, and onPageFinished later stops the spinner.
        refreshLayout.setOnRefreshListener(webView::reload);
        body.addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The horizontal style makes setProgress draw a 0–100 bar rather than a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // Added after the refresh layout, so it draws on top of the page's upper edge, 3 dp high.
        body.addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        // Height 0 with weight 1 gives the body all the height the title bar leaves.
        column.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The bridge is joined once, at construction, before the clients are set.
        addJsBridge();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Cleared here as well as in loadWebUrl, so reloads, pull-to-refresh and link
                // navigation each start without the last page's error.
                loadError = false;
                progressBar.setVisibility(showProgress ? VISIBLE : GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count; a null request is treated as one.
                if (request == null || request.isForMainFrame()) {
                    loadError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(GONE);
                refreshLayout.setRefreshing(false);
                // The callback gets !loadError, so a page that had a main-frame error reports
                // false here.
                if (loadResultCallback != null) {
                    loadResultCallback.onResult(!loadError);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, matching setMax(100).
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setText(title);
            }
        });
    }

    /** Loads [pageUrl]; the same page again only when [reload]. */
    public void loadWebUrl(String pageUrl, boolean reload) {
        // A null URL is ignored; with reload false, two calls with the same URL load it once,
        // while reload true loads it again.
        if (pageUrl == null || (!reload && pageUrl.equals(url))) {
            return;
        }
        url = pageUrl;
        // Cleared before loading, so isLoadError does not report the previous page while the new
        // one loads.
        loadError = false;
        webView.loadUrl(pageUrl);
    }

    /** Runs [url] (a page or a script) in the inner web view as it is. */
    public void loadUrl(String url) {
        // Leaves url untouched, so loadWebUrl still compares against the page it loaded last.
        webView.loadUrl(url);
    }

    public BaseWebView getInnerWebView() {
        return webView;
    }

    /** Whether the last page failed to load. */
    public boolean isLoadError() {
        return loadError;
    }

    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
        // Only hiding takes effect at once; turning it back on shows the bar from the next page
        // start.
        if (!show) {
            progressBar.setVisibility(GONE);
        }
    }

    public void setShowTitleBar(boolean show) {
        titleBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** Hears each page load: true once loaded, false when it failed. */
    public void setLoadResultCallback(ResultCallback3<Boolean> callback) {
        loadResultCallback = callback;
    }

    /**
     * Another name for setLoadResultCallback; all three setters fill one slot, so the last call
     * wins.
     */
    public void setResultCallback(ResultCallback3<Boolean> callback) {
        setLoadResultCallback(callback);
    }

    /**
     * Same slot as setLoadResultCallback and setResultCallback.
     */
    public void setStateCallback(ResultCallback3<Boolean> callback) {
        setLoadResultCallback(callback);
    }

    /** Passes what the page says about touches to [receiver]; [owner] is not used. */
    public void registerTouchAreaReceiver(@Nullable Object owner, VideoTouchAreaReceiver receiver) {
        // Only one receiver is held, so a new registration replaces the old one.
        touchAreaReceiver = receiver;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // With no receiver registered, the page's request is dropped.
        if (touchAreaReceiver != null) {
            touchAreaReceiver.enableOnBackPressed(enable);
        }
    }

    @Override
    public void setDisableTouchAreas(List<? extends DisableTouchAreaBean> list) {
        if (touchAreaReceiver != null) {
            touchAreaReceiver.setDisableTouchAreas(list);
        }
    }

    /** Back goes to the page's previous page when there is one. */
    public boolean goBack() {
        // Returns false when there is no history, so the caller can handle back itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    /** Joins the app's native methods to the web view as DSBridge's unnamed namespace. */
    private void addJsBridge() {
        try {
            // Looked up by name; the class must implement JsBridgeProvider and have a no-argument
            // constructor.
            jsBridge = (JsBridgeProvider) Class.forName(JS_BRIDGE_CLASS).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return; // a build without the drama module
        }
        // onCreate runs before addJavascriptObject, so the bridge is set up before pages can call
        // it.
        jsBridge.onCreate(webView, this);
        webView.addJavascriptObject(jsBridge, null);
    }

    public void destroy() {
        // The bridge is told before the web view is destroyed, while the view is still usable.
        if (jsBridge != null) {
            jsBridge.onDestroy(webView);
        }
        // Detaches the view tree before the web view is destroyed.
        removeAllViews();
        webView.destroy();
    }
}
