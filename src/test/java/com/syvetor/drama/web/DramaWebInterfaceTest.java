/*
 * Sends an H5 page's bridge call to DramaOverallWebView and checks the touch area it declares. The
 * overlay is measured and laid out at 720 × 1280 px, then a touch listener that always consumes is
 * set, so any touch the overlay lets through counts as taken. The test fetches the JavaScript
 * interface registered under DWebView.BRIDGE_NAME and calls its call method reflectively with
 * "videoDisableTouchArea" and a JSON argument. That argument holds one area of 100 × 100 from the
 * origin. The answer must carry code 0, a touch inside the area must be taken and a touch outside
 * it refused.
 */
package com.syvetor.drama.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StringDecoder;
import wendu.dsbridge.DWebView;

/**
 * An H5 page's call reaches DramaWebInterface through the web view's JS bridge (QuanWebView joins it as DSBridge's
 * default namespace): the full-screen web overlay takes the touch areas the page declares, and lets other touches
 * through.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaWebInterfaceTest {

    /**
     * Only an ACTION_DOWN is sent; the result is whether the overlay consumed it, which is all the
     * asserts need.
     */
    private static boolean touchAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        return view.dispatchTouchEvent(down);
    }

    @Test
    public void pageDeclaresItsTouchAreaThroughTheBridge() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DramaOverallWebView overlay = new DramaOverallWebView(activity);
        overlay.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 720, 1280);
        // The listener always consumes, so a true from touchAt shows the overlay passed the touch
        // on, and a false shows it refused it.
        overlay.setOnTouchListener((v, event) -> true); // a touch the overlay lets in is taken

        // what the page's script does: window._dsbridge.call("videoDisableTouchArea", {"data": {...}})
        Object bridge = shadowOf(overlay.getWebView()).getJavascriptInterface(DWebView.BRIDGE_NAME);
        JSONArray areas = new JSONArray().put(new JSONObject().put("x", 0).put("y", 0).put("w", 100).put("h", 100));
        // The areas go in as a JSON string, not an array, under the key the interface reads.
        JSONObject data = new JSONObject().put(StringDecoder.decode(new byte[] {}, new byte[] {}), areas.toString());
        // Fetched by reflection because only the bridge object's runtime class is known here; the
        // method takes the method name and the argument JSON.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, "videoDisableTouchArea", new JSONObject().put("data", data).toString());
        // Runs work the interface posts to the main thread, so the area is in place before the
        // touches.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new JSONObject(answer).getInt("code"));
        // The area is given in dp and the touches scale by density: at density 2 the area spans 0
        // to 200 px, so (20, 20) is inside and (600, 600) outside.
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(touchAt(overlay, 10 * density, 10 * density));
        assertFalse(touchAt(overlay, 300 * density, 300 * density));
    }
}
