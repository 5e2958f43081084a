/*
 * Runs ApiClient3's signed request against a local DramaStandInServer and checks both ends. The
 * server must record a POST whose path begins with /00. The client's answer must reach the error
 * listener as a ParseError and never reach the success listener. startStandIn marks the app
 * debuggable, stores config number 7 and points AppPrefs at the server's base URL; @Before and
 * @After start and stop a fresh server for each test. await polls a condition while idling the
 * main looper, where Volley delivers its responses.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.drama.stub.DramaStandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The SDK's signed device requests (the session config's calls) as they go to the server and come back. */
@RunWith(RobolectricTestRunner.class)
public class ApiClient3Test {

    private DramaStandInServer server;

    /**
     * A debug build pointed at the stand-in server: the debug server-host preference (README "stand-in drama
     * server") and the channel code the debug panel stores, which every request's device fields read.
     */
    static DramaStandInServer startStandIn() throws Exception {
        // Setting FLAG_DEBUGGABLE on the running app's ApplicationInfo makes checks of these flags
        // see a debuggable app.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        UserSettings.getInstance().saveConfigNumber(7);
        DramaStandInServer server = DramaStandInServer.start(new DramaStandInServer.Catalogue());
        // The server is started first, because its base URL comes from the running server.
        AppPrefs.getInstance().setCacheValue(server.baseUrl());
        return server;
    }

    static void await(BooleanSupplier done) {
        // The default wait is 15000 ms.
        await(done, 15000);
    }

    static void await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The loop ends when the condition holds or the deadline passes; a timeout does not fail
        // the test here, so the caller's assertions report it.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping 20 ms between idles gives the network threads time to send and read.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // One last idle delivers anything posted between the final check and the exit.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void pointTheClientAtTheStandInServer() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSignedDeviceRequestReachesTheServerAndItsUnreadableAnswerTheErrorListener() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();

        ApiClient3.getInstance().fetchSigned(answer::set, error::set);
        // Either listener ends the wait, so the test goes on as soon as one of them is called.
        await(() -> error.get() != null || answer.get() != null);

        List<String> requests = server.requests();
        // host from the debug preference, then the signed query parts (debug flag 0, version 0, time)
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /00")));
        // the answer is read with a hidden charset name (FileUtils3.decompressText): unreadable in this build
        assertNull(answer.get());
        assertNotNull(error.get());
        // A ParseError, not a network error, shows that the server answered and the reply could
        // not be read.
        assertTrue(error.get() instanceof ParseError);
    }
}
