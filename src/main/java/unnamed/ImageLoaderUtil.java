package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtil {
    private static final ImageLoaderConfig config = new ImageLoaderConfig.Builder()
            .setDiskCacheEnabled(true)
            .setMemoryCacheEnabled(true)
            .build();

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

        ImageLoader.getInstance().init(new ImageLoaderBuilder.Builder(context)
                .diskCache(new DiskCache2(new File(cacheDir), null,
                        new FileNameGenerator() {
                            @Override
                            public String generate(String imageUri) {
                                long startTime = System.currentTimeMillis();
                                if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                                    Uri uri = Uri.parse(imageUri);
                                    String lastPathSegment = uri.getLastPathSegment();

                                    if (lastPathSegment != null) {
                                        String suffix = FileUtils2.getExtensionSafe(lastPathSegment);
                                        if (suffix != null && !suffix.equals(lastPathSegment)) {
                                            String generatedFileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPathSegment;
                                            long endTime = System.currentTimeMillis();
                                            if (endTime - startTime > 1712717569614L) {
                                                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return generatedFileName;
                                        }
                                    }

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
                .imageFetcher(new ContextImageFetcher(context) {
                    @Override
                    public InputStream openStream(String path, Object object) throws IOException {
                        long startTime = System.currentTimeMillis();
                        try {
                            InputStream inputStream = super.openStream(path, object);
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
        FileUtils2.createNoMediaDir(cacheDir);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569614L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ImageLoaderConfig getConfig() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569614L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
