/*
 * Walks the assets tree under a root directory, collects its leaf entries into a path set, and
 * opens asset streams for paths taken from URLs. The singleton from getInstance needs
 * init(context) first, since init supplies the Context and creates the set; setRootDir and
 * setEnabled configure it. preload starts a background scan into the set when enabled and the set
 * is empty. getInputStream then opens the URL path directly under the root when disabled, or only
 * a matching scanned entry when enabled; cancel stops a running scan and empties the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetPathLoader {

    private Context context;
    /**
     * The scan thread adds entries while getInputStream may iterate on another thread; the
     * copy-on-write set lets iteration proceed over a snapshot.
     */
    private CopyOnWriteArraySet<String> paths;
    private String rootDir = "";
    private boolean cancelled = false;
    private boolean enabled = false;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private volatile static AssetPathLoader instance;

    /**
     * 扫描保存 assets 子目录下的资源文件
     *
     * @param subdir 子目录
     */
    private AssetPathLoader scanAssetDir(String subdir) {
        try {
            // Breadth-first queue of directories still to be listed.
            final LinkedList<String> queues = new LinkedList<>();

            for (String sub : context.getAssets().list(subdir)) {
                String subDir = subdir + File.separator + sub;
                // An entry whose own listing is empty is recorded as a path; an empty directory is
                // recorded the same way.
                if (context.getAssets().list(subDir).length == 0) {
                    addPath(subDir);
                } else {
                    queues.add(subDir);
                }
            }

            // Cancellation is checked only here, so the first-level loop above always runs to the
            // end.
            while (!queues.isEmpty() && !cancelled) {
                String dir = queues.removeFirst();
                final String[] subs = context.getAssets().list(dir);
                if (subs.length == 0) {
                    addPath(dir);
                    continue;
                }

                for (String sub : subs) {
                    if (context.getAssets().list(dir + File.separator + sub).length == 0) {
                        addPath(dir + File.separator + sub);
                    } else {
                        queues.add(dir + File.separator + sub);
                    }
                }
            }

        } catch (IOException e) {
        }
        // An IOException from any listing ends the scan, keeping the paths collected so far.
        return this;
    }

    public static AssetPathLoader scan(AssetPathLoader loader, String subdir){
        return loader.scanAssetDir(subdir);
    }

    public static AssetPathLoader getInstance() {
        if (instance == null) {
            synchronized (AssetPathLoader.class) {
                if (instance == null) {
                    instance = new AssetPathLoader();
                }
            }
        }
        return instance;
    }

    private void addPath(String path) {
        // Example: rootDir "web" and path "web/js/app.js" give prefix "web/" at index 0, so
        // "js/app.js" is stored.
        String delete = rootDir + File.separator;
        if (!TextUtils.isEmpty(rootDir)) {
            int load = path.indexOf(delete);
            if (load >= 0) {
                path = path.substring(load + delete.length());
            }
        }
        paths.add(path);
    }

    private String normalizePath(String path) {
        String result = "";
        try {
            URL url = new URL(path);
            result = url.getPath();
            // When the URL path starts with the decoded prefix, its first character is dropped
            // unless it is the whole path; a malformed URL yields an empty string.
            if (result.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                if (result.length() == 1) {
                    return result;
                }
                result = result.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getRootDir(AssetPathLoader loader){
        return loader.rootDir;
    }

    public AssetPathLoader preload() {
        if (!enabled) return this;

        // A second preload after a finished scan does nothing because the set is no longer empty.
        if (paths.size() == 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetPathLoader.scan(AssetPathLoader.this, getRootDir(AssetPathLoader.this));
                }
            }).start();
        }
        return this;
    }

    public InputStream openAsset(String path) {
        InputStream is;
        try {
            is = context.getAssets().open(path);
        } catch (IOException e) {
            // Failures give null rather than an exception; the caller owns and must close a
            // returned stream.
            return null;
        }
        return is;
    }

    public AssetPathLoader setRootDir(String rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    public void cancel() {
        this.cancelled = true;
        // cancelled stays true until init runs again, so a later scan stops after its first level.
        if (paths != null && paths.size() > 0) {
            paths.clear();
        }
    }

    public AssetPathLoader setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AssetPathLoader init(Context context) {
        this.context = context;
        paths = new CopyOnWriteArraySet<>();
        this.cancelled = false;
        return this;
    }

    public InputStream getInputStream(String cachePath){
        String path = normalizePath(cachePath);

        if (TextUtils.isEmpty(path)) return null;

        // Disabled mode checks nothing against the set: root "web" and path "a/b.png" open
        // "web/a/b.png".
        if (!enabled) {
            if (TextUtils.isEmpty(rootDir)){
                return openAsset(path);
            } else{
                return openAsset(rootDir + File.separator + path);
            }
        }

        if (paths != null) {
            for (String temp : paths) {
                // A stored "js/app.js" matches URL path "static/js/app.js"; the first match in
                // insertion order wins.
                if (path.equals(temp) || path.endsWith(File.separator + temp)) {
                    if (TextUtils.isEmpty(rootDir)){
                        return openAsset(temp);
                    } else{
                        return openAsset(rootDir + File.separator + temp);
                    }
                }
            }
        }

        // Also reached while a scan is still running and has not yet stored the requested entry.
        return null;
    }
}
