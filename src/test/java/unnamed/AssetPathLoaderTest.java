/*
 * Builds a temporary APK-style zip holding two assets under assets/web, "app.js" and
 * "js/myapp.js". The second path ends with the first name, and each entry's bytes are its own
 * name. A context that hands out this AssetManager is given to an AssetPathLoader rooted at "web".
 * The test checks that a page URL for js/myapp.js is answered with that exact asset's bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The web cache's local assets: a page's file is answered from the asset of the same path. */
@RunWith(RobolectricTestRunner.class)
public class AssetPathLoaderTest {

    @Test
    public void assetIsNotTakenForAnotherWhoseNameEndsTheSame() throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            // Writing each entry's name as its content lets the assertion see which asset was
            // picked.
            for (String name : new String[] {"app.js", "js/myapp.js"}) {
                out.putNextEntry(new ZipEntry("assets/web/" + name));
                out.write(name.getBytes());
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // The wrapper swaps in the AssetManager holding the temporary zip, so the loader reads
        // these two assets instead of the application's own.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // The loader is initialised with the context, root directory "web" and the enabled flag,
        // and then scanned under "web".
        AssetPathLoader loader = AssetPathLoader.scan(
                AssetPathLoader.getInstance().init(context).setRootDir("web").setEnabled(true), "web");

        // The URL's path js/myapp.js has to match the whole asset path, so app.js, which only
        // shares its ending, must not be chosen.
        assertEquals("js/myapp.js",
                new String(loader.getInputStream("https://host/js/myapp.js").readAllBytes()));
    }
}
