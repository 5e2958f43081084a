/*
 * Builds a DWebView on the Robolectric application for each of the two setup methods in
 * WebViewUtils, runs the method with false as its flag, and reads the mixed content mode back from
 * the view's settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

/** The bridge WebViews' settings: a secure page in them loads no plain-text content. */
@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {

    @Test
    public void setupDWebViewAllowsNoMixedContent() {
        DWebView webView = new DWebView(RuntimeEnvironment.getApplication());
        WebViewUtils.setupDWebView(webView, false, null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void initDWebViewAllowsNoMixedContent() {
        Context context = RuntimeEnvironment.getApplication();
        // Each test builds its own view, so the mode read here comes only from initDWebView and
        // not from settings left behind by setupDWebView.
        DWebView webView = new DWebView(context);
        WebViewUtils.initDWebView(context, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
