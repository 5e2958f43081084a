/*
 * CallbackUtils delivers success and failure by posting to the main looper rather than calling
 * back at once. Results arrive in posting order, and a null callback is dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackUtilsTest {

    @Test
    public void resultsReachTheCallbackOnTheMainThreadAfterwards() {
        List<String> heard = new ArrayList<>();
        ResultCallback4<String> callback = new ResultCallback4<String>() {
            @Override
            public void onSuccess(String result) {
                heard.add("ok:" + result);
            }

            @Override
            public void onFailure(String message) {
                heard.add("failed:" + message);
            }
        };

        CallbackUtils.notifySuccess(callback, "a");
        CallbackUtils.notifyFailure(callback, "b");
        CallbackUtils.notifyFailure(null, "nobody listens");
        // Nothing runs until the main looper is idled, so no result has arrived yet, and the call
        // with a null callback threw nothing.
        assertTrue(heard.isEmpty());

        ShadowLooper.idleMainLooper();
        // Two entries, not three: the post aimed at the null callback adds nothing.
        assertEquals(2, heard.size());
        assertEquals("ok:a", heard.get(0));
        assertEquals("failed:b", heard.get(1));
    }
}
