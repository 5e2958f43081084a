package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page's message reaches the app's subscribers on the event bus; a message without data is dropped. A WebView
 * set up by initWebView keeps a local page's script to its own file and a secure page's content secure.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewUtils2Test {
    public static class Listener {
        final List<WebMessageEvent> got = new ArrayList<>();

        @Subscribe
        public void onMessage(WebMessageEvent event) {
            got.add(event);
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void register() {
        EventBus.getDefault().register(listener);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void postsMessagesWithData() {
        WebViewUtils2.postMessageEvent(3, null);
        WebViewUtils2.postMessageEvent(4, "{\"a\":1}");
        assertEquals(1, listener.got.size());
        assertEquals(4, listener.got.get(0).type);
        assertEquals("{\"a\":1}", listener.got.get(0).data);
    }

    @Test
    public void initWebViewAllowsNoUniversalFileAccessNorMixedContent() {
        Context context = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(context);
        WebViewUtils2.initWebView(context, webView, false);
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
