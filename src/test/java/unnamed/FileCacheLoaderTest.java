/*
 * Starts a local HTTP server whose /missing path always answers 404 with a body, and asks
 * FileCacheLoader to fetch it into StrategyCache under "token". The test checks that the failure
 * callback fires instead of success and that no readable cache file is left. The StrategyCache
 * singleton is cleared by reflection before each test, so getInstance builds a fresh one.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileCacheLoaderTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        SdkSandbox.start(RuntimeEnvironment.getApplication());
        // Clearing the static instance keeps a cache built in an earlier test, with other state,
        // from being reused.
        Field instance = StrategyCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 lets the system pick a free port on the loopback address, and a backlog of 0
        // takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A non-empty 404 body makes sure the loader fails on the status code, not on an empty
        // reply.
        server.createContext("/missing", exchange -> {
            byte[] body = "not found".getBytes();
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
        SdkSandbox.reset();
    }

    @Test
    public void anErrorAnswerIsAFailureAndLeavesNoCacheFile() {
        StrategyCache cache = StrategyCache.getInstance();
        AtomicReference<String> success = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();

        new FileCacheLoader(cache).load("token", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing",
                new ResultCallback4<String>() {
                    @Override
                    public void onSuccess(String path) {
                        success.set(path);
                    }

                    @Override
                    public void onFailure(String message) {
                        failure.set(message);
                    }
                });
        // Waits until either callback has fired, so neither outcome is missed.
        ApiClient3Test.await(() -> success.get() != null || failure.get() != null);

        assertNull(success.get());
        assertNotNull(failure.get());
        // No readable file may remain under the key after the failed fetch.
        assertNull(cache.getReadableFile("token"));
    }
}
