/*
 * Opens CommonWebViewFragment in a Robolectric FragmentActivity with a URL argument. The tests
 * then call its web view's client by hand, because ShadowWebView fetches nothing. A start followed
 * by a finish must give one success to the result callback. A start, an error and a finish must
 * give one failure to the state callback and leave isLoadError set. openTab builds a fresh
 * activity for each test, so callbacks never cross between tests.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.web.view.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewFragmentTest {

    private static final String URL = "http://localhost/fuli";

    private CommonWebViewFragment openTab() {
        // the extras a route's postcard hands the tab (ARouter's fragment navigation needs its jetified build)
        Bundle args = new Bundle();
        // KEY_URL is the argument the fragment reads to choose its page; the first test checks
        // that it reached loadUrl.
        args.putString(CommonWebViewFragment.KEY_URL, URL);
        Fragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view and web view exist when
        // openTab returns; a plain commit would wait for the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (CommonWebViewFragment) fragment;
    }

    @Test
    public void aTabLoadsItsPageAndHearsItLoaded() {
        CommonWebViewFragment tab = openTab();
        List<Boolean> results = new ArrayList<>();
        // The callback is set after loading began, yet it still hears the finish, because the
        // client events are sent only below.
        tab.mQuanWebView.setResultCallback(results::add);

        BaseWebView webView = tab.mQuanWebView.getInnerWebView();
        ShadowWebView shadow = shadowOf(webView);
        // ShadowWebView records the last URL given to loadUrl instead of loading it.
        assertEquals(URL, shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        client.onPageStarted(webView, URL, null);
        client.onPageFinished(webView, URL);

        // Exactly one true: the finish gives one report, and the start gave none.
        assertEquals(List.of(true), results);
    }

    @Test
    public void aPageThatFailsToLoadIsReportedAsFailed() {
        CommonWebViewFragment tab = openTab();
        List<Boolean> results = new ArrayList<>();
        tab.mQuanWebView.setStateCallback(results::add);

        BaseWebView webView = tab.mQuanWebView.getInnerWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, URL, null);
        // The request and the error are passed as null, so only the fact that the error callback
        // ran is exercised.
        client.onReceivedError(webView, null, null);
        // A finish still follows the error, as a web view sends it; the single expected false
        // shows that the error decides the outcome.
        client.onPageFinished(webView, URL);

        assertEquals(List.of(false), results);
        assertTrue(tab.mQuanWebView.isLoadError());
    }
}
