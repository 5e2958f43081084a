/*
 * Writes a three-byte page into a subfolder of the app's cache directory and asks the cache
 * component to clear everything. It then waits for the completion callback before checking that
 * the file is gone.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/** A web page's "clear the cache": the app's cache component empties the cache folder, then says done on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    @Test
    public void clearsTheCacheFolderThenSaysDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "pages");
        // mkdirs returns false when the folder already exists, so this also asserts that the test
        // starts without that folder.
        assertTrue(dir.mkdirs());
        File page = new File(dir, "page.html");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(new byte[]{1, 2, 3});
        }
        AtomicBoolean done = new AtomicBoolean();

        ComponentManager.Companion.getInstance().getCacheComponent().clearAll(app, () -> done.set(true));

        // The callback may arrive later, so each pass idles the main looper to let a completion
        // posted there run. The ten-second limit keeps a lost callback from hanging the test.
        long until = System.currentTimeMillis() + 10_000;
        while (!done.get() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.get());
        assertFalse(page.exists());
    }
}
