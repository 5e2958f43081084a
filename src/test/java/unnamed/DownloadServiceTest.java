/*
 * Serves a 20,000-byte file from a local HTTP server and downloads it through DownloadService and
 * DownloadManager2. It checks the listener events, the stored file's location and contents, and a
 * failing file check. The listener fields keep the last event of each kind and are polled until a
 * success or failure arrives.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** A file download as the web bridge starts it: DownloadManager2 run by DownloadService, heard through a listener. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private HttpServer server;
    /**
     * setUp fills this with a repeating 0 to 255 byte pattern, so a mismatched or truncated copy
     * shows up in the byte comparison.
     */
    private final byte[] body = new byte[20000];
    private File done;
    private Throwable failure;
    private boolean started;
    private long lastProgress;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onDownloadProgress(long downloaded, long total) {
            lastProgress = downloaded;
        }

        @Override
        public void onSuccess(File file) {
            done = file;
        }

        @Override
        public void onFailure(Throwable throwable) {
            failure = throwable;
        }
    };

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free loopback port; key() reads the real port back from
        // the server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/app.apk", exchange -> {
            // Sending the exact length gives the download a known total, so the final progress
            // report can equal body.length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppContextHolder2.getInstance().init(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private CacheKey key() {
        CacheKey key = new CacheKey();
        key.setUrl("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/files/app.apk");
        // The version, not the URL, names the stored file: the success test expects it at
        // toFileName("7") inside the downloads cache directory.
        key.setVersion("7");
        return key;
    }

    private void awaitEnd() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Listener calls may be posted to the main thread, so the main looper is idled on each
        // pass. The loop ends on success, on failure, or after ten seconds.
        while (done == null && failure == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadWritesTheFileAndTellsTheListener() throws Exception {
        DownloadManager2 manager = DownloadManager2.create();
        manager.setFileLocator(new DiskFileCache("downloads"));
        manager.setNotificationFactory(new DownloadCallbackWrapper(listener));

        DownloadService.getInstance().startTask(key(), manager);
        awaitEnd();

        assertNull(failure);
        assertTrue(started);
        assertNotNull(done);
        assertEquals(new File(DiskFileCache.getCacheDirectory("downloads"), DiskFileCache.toFileName("7")), done);
        assertArrayEquals(body, Files.readAllBytes(done.toPath()));
        // The last progress report equals the full length, so the whole body was counted.
        assertEquals(body.length, lastProgress);
    }

    @Test
    public void aFileThatIsNoApkFailsTheRequiredCheck() throws Exception {
        DownloadManager2 manager = DownloadManager2.create();
        manager.setFileLocator(new DiskFileCache("downloads"));
        manager.setNotificationFactory(new DownloadCallbackWrapper(listener));
        // RequiredFileCheck rejects the counting-pattern body, which is not an APK, so the manager
        // reports a failure and hands back no file.
        manager.setCheck(new RequiredFileCheck());

        DownloadService.getInstance().startTask(key(), manager);
        awaitEnd();

        assertNull(done);
        assertNotNull(failure);
    }
}
