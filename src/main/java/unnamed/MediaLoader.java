/*
 * Chooses between Lottie and Glide for a URL and loads the result into a view. Routing compares
 * the lowercased URL's ending with three decoded suffix constants. Animation suffixes go to a
 * LottieAnimationView, other URLs are loaded as images by Glide, and one suffix selects a
 * different disk-cache mode. setupAnimation is the common path for looping URL animations, used by
 * loadLottie and loadAnimationWithCallback. The remaining entry points cover preloading, a
 * blocking load and a load that inspects the content type over HttpURLConnection.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * Loads Lottie animations and images from remote URLs.
 */
public class MediaLoader {

    private static final String dataCachedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String altAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Opens the URL with a decoded request method and picks a Lottie loading path from the
     * response's content type. Nothing is shown on an error stream or a status other than 200.
     */
    private static void loadLottieUrl(LottieAnimationView target, String sourceUrl) {
        MainThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(sourceUrl);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    conn.connect();

                    if (conn.getErrorStream() != null) return;
                    if (conn.getResponseCode() != 200) return;

                    final String ct = conn.getContentType();

                    if (ct.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        InputStream is = conn.getInputStream();
                        ZipInputStream zis = new ZipInputStream(is);
                        // The factory reads the zip stream asynchronously, so the streams and the
                        // connection are closed only inside the loaded listener.
                        LottieCompositionFactory.fromZipStream(zis, null).addListener(comp -> {
                            target.setComposition(comp);
                            // -1 makes Lottie repeat the animation indefinitely.
                            target.setRepeatCount(-1);
                            target.playAnimation();
                            try {
                                zis.close();
                                is.close();
                                conn.disconnect();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });
                    } else if (ct.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // This branch never reads the open stream; Lottie fetches the URL again by
                        // itself.
                        target.setAnimationFromUrl(sourceUrl);
                        target.setRepeatCount(-1);
                        target.playAnimation();
                        conn.disconnect();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void loadAnimation(Context ctx, LottieAnimationView anim, String url) {
        if (!TextUtils.isEmpty(url) && anim != null) {
            final String target = url.toLowerCase();
            if (target.endsWith(animationSuffix)) {
                anim.setAnimationFromUrl(url);
                anim.playAnimation();
            } else if (target.endsWith(altAnimationSuffix)) {
                anim.setAnimationFromUrl(url);
                anim.playAnimation();
            } else {
                // LottieAnimationView is an ImageView, so a URL without an animation suffix is
                // shown as a still image through Glide.
                loadImageDefault(ctx, anim, url);
            }
        }
    }

    public static void loadImageWithPlaceholder(Context ctx, ImageView view, String url, int placeholderRes) {
        if (!TextUtils.isEmpty(url) && view != null) {
            final String target = url.toLowerCase();
            // DiskCacheStrategy.DATA stores the fetched source bytes. The placeholder applies only
            // in the other branch.
            if (target.endsWith(dataCachedSuffix)) {
                RequestOptions op = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(ctx).load(url).apply(op).into(view);
            } else {
                // error covers a failed load and fallback covers a null model.
                RequestOptions op1 = new RequestOptions().error(placeholderRes).fallback(placeholderRes);
                Glide.with(ctx).load(url).apply(op1).into(view);
            }
        }
    }

    public static void loadAnimationBlocking(LottieAnimationView target, String url) {
        try {
            // fromUrlSync fetches and parses on the calling thread, so this blocks until the
            // download ends. Failures are printed by the catch.
            LottieComposition comp = LottieCompositionFactory.fromUrlSync(AppUtils3.getAppContext(), url).getValue();
            target.setComposition(comp);
            target.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAnimationWithCallback(LottieAnimationView target, String url, String fallbackUrl, LoadCallback cb) {
        // A non-empty url wins even when fallbackUrl is also set. If target is null,
        // setupAnimation does nothing and cb is never called.
        boolean pass = !TextUtils.isEmpty(url);
        if (pass) {
            setupAnimation(target, url,
                comp -> { if (cb != null) cb.success(); },
                err -> { if (cb != null) cb.error(); }
            );
        } else {
            // With no preferred URL, the fallback is shown as a plain Glide image. Both listener
            // methods return false, so Glide still sets the drawable or the error on the view.
            Glide.with(target.getContext())
                .load(fallbackUrl)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable res, Object model, Target<Drawable> tgt, DataSource src, boolean f) {
                        if (cb != null) cb.success();
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> tgt, boolean f) {
                        if (cb != null) cb.error();
                        return false;
                    }
                }).into(target);
        }
    }

    public static void loadLottie(LottieAnimationView target, String url) {
        setupAnimation(target, url, null, null);
    }

    public static void preloadAnimation(String url) {
        // fromUrl starts an asynchronous fetch whose composition Lottie caches by URL, so a later
        // load of the same URL can reuse it.
        LottieCompositionFactory.fromUrl(AppUtils3.getAppContext(), url);
    }

    public static void preloadMedia(Context ctx, LottieAnimationView anim, String url) {
        if (!TextUtils.isEmpty(url) && anim != null) {
            final String low = url.toLowerCase();
            // Only animationSuffix counts as an animation here. Any other URL, including one
            // ending in altAnimationSuffix, is preloaded by Glide.
            if (low.endsWith(animationSuffix)) {
                LottieCompositionFactory.fromUrl(AppUtils3.getAppContext(), url);
            } else {
                Glide.with(ctx).load(url).preload();
            }
        }
    }

    public static void loadImageSized(Context ctx, ImageView v, String u, int w, int h) {
        if (!TextUtils.isEmpty(u) && v != null) {
            final String low = u.toLowerCase();
            if (low.endsWith(dataCachedSuffix)) {
                RequestOptions op = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                // Resizing needs both sides positive: w=200 with h=0 leaves the image at its
                // natural size.
                if (w > 0 && h > 0) op = op.override(w, h);
                Glide.with(ctx).load(u).apply(op).into(v);
            } else {
                RequestOptions base = new RequestOptions();
                if (w > 0 && h > 0) base = base.override(w, h);
                Glide.with(ctx).load(u).apply(base).into(v);
            }
        }
    }

    public static void loadImageDefault(Context ctx, ImageView view, String url) {
        loadImageSized(ctx, view, url, 0, 0);
    }

    public static void loadAnimationWithFallback(LottieAnimationView target, String preferredUrl, String fallbackUrl) {
        loadAnimationWithCallback(target, preferredUrl, fallbackUrl, null);
    }

    // shared setup
    public static void setupAnimation(LottieAnimationView target, String url,
                                LottieOnCompositionLoadedListener onComposition,
                                LottieListener<Throwable> onFailure) {
        // When url is empty or target is null, nothing happens and neither listener is called.
        if (!TextUtils.isEmpty(url) && target != null) {
            target.setAnimationFromUrl(url);
            if (onFailure != null) target.setFailureListener(onFailure);
            // Listeners accumulate on the view: each call adds one, and none are removed here.
            if (onComposition != null) target.addLottieOnCompositionLoadedListener(onComposition);
            target.setRepeatCount(-1);
            target.playAnimation();
        }
    }

    /** Hears whether an animation or its fallback image loaded. */
    public interface LoadCallback {
        /**
         * Called when the composition loads or when the fallback image is ready.
         */
        void success();

        /**
         * Called from Lottie's failure listener or from Glide's onLoadFailed.
         */
        void error();
    }
}
