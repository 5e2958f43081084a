/*
 * Configures every instance of the bridge web view the same way, whether it is built in code or
 * from a layout, by calling one settings step from both constructors.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import wendu.dsbridge.DWebView;

/** The app's web view: a JS-bridge web view with scripts, DOM storage and page-width layout on. */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
        setUp();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    /**
     * Runs after the superclass constructor, so getSettings() already returns this view's own
     * settings object.
     */
    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
