/*
 * Configures the shared Universal Image Loader singleton and supplies one set of display options.
 * init installs an unlimited disk cache under cacheDir and an image downloader that returns null
 * on IOException instead of throwing. The cache's file names combine the hash-based name with the
 * URI's last path segment. After installing this configuration, init calls
 * FileUtils2.createNoMediaDir on the same directory. getConfig returns the static options that
 * turn on memory and disk caching. ImageLoader.getInstance() must be initialised by init before it
 * can load images.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtil {
    /**
     * Built once when the class loads and shared by every caller of getConfig.
     */
    private static final DisplayImageOptions config = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    /**
     * True only if both runtime permission checks against the app context return
     * PERMISSION_GRANTED; the && skips the second check once the first is denied.
     */
    private static boolean hasPermissions() {
        long startTime = System.currentTimeMillis();
        boolean hasPermissions = ContextCompat.checkSelfPermission(AppContextProvider.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContextProvider.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569614L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasPermissions;
    }

    public static void init(Context context) {
        long startTime = System.currentTimeMillis();
        String cacheDir = ((StorageConstants.StoragePaths) null).cacheDir;

        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(cacheDir), null,
                        new HashCodeFileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long startTime = System.currentTimeMillis();
                                // A null or empty URI gets a fixed default name, so every such URI
                                // maps to the same cache file.
                                if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                                    Uri uri = Uri.parse(imageUri);
                                    String lastPathSegment = uri.getLastPathSegment();

                                    if (lastPathSegment != null) {
                                        // The extension is taken from the URI's last path segment.
                                        // When it is non-null and differs from the whole segment,
                                        // the name is the hash-code name of the full URI, a
                                        // decoded separator, then that segment. For example,
                                        // ".../photos/cat.png" ends in "cat.png".
                                        String suffix = FileUtils2.getExtension(lastPathSegment);
                                        if (suffix != null && !suffix.equals(lastPathSegment)) {
                                            // Appending the original segment keeps the file's own
                                            // name in the cache. URIs whose hash codes collide
                                            // still get distinct file names when their last
                                            // segments differ.
                                            String generatedFileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                            long endTime = System.currentTimeMillis();
                                            if (endTime - startTime > 1712717569614L) {
                                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return generatedFileName;
                                        }
                                    }

                                    // When no usable extension is found, the name is the hash-code
                                    // name plus a fixed decoded suffix.
                                    String generatedFileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1712717569614L) {
                                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return generatedFileName;
                                } else {
                                    String defaultName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    long endTime = System.currentTimeMillis();
                                    if (endTime - startTime > 1712717569614L) {
                                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return defaultName;
                                }
                            }
                        })
                )
                .imageDownloader(new BaseImageDownloader(context) {
                    @Override
                    public InputStream getStream(String path, Object object) throws IOException {
                        long startTime = System.currentTimeMillis();
                        try {
                            // super.getStream chooses how to open the stream from the URI's
                            // scheme. On IOException this override returns null instead of letting
                            // the error propagate.
                            InputStream inputStream = super.getStream(path, object);
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712717569613L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return inputStream;
                        } catch (IOException e) {
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1712717569613L) {
                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                    }
                })
                .build());
        // Runs after the loader is initialised and uses the same cacheDir as the disk cache.
        FileUtils2.createNoMediaDir(cacheDir);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569614L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static DisplayImageOptions getConfig() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569614L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
