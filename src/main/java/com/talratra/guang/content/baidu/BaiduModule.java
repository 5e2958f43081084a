/*
 * Plugs an info-feed content source into a module framework through BaseInitializer and
 * ContentAdFactory. nativeInit registers an activity lifecycle tracker once per instance, then
 * loads a scene through a CacheLoader and returns whether it loaded. loadInfo, once checkInit
 * passes and the params carry a listener, gives that listener a new ContentLoaderImpl together
 * with a list of channel ids; createLoader returns the same kind of loader directly, without a
 * listener. codeName and getCode supply the module's identity, the latter as the fixed value 3001.
 */
package com.talratra.guang.content.baidu;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleTracker;
import unnamed.AdConfig2;
import unnamed.BaseInitializer;
import unnamed.CacheConfig;
import unnamed.CacheLoader;
import unnamed.ContentAdFactory;
import unnamed.ContentLoaderImpl;
import unnamed.FragmentProvider;
import unnamed.ConfigListener;
import unnamed.SceneFactory;
import unnamed.StringDecoder;

/**
 * 百度聚合信息流插件
 */
public final class BaiduModule extends BaseInitializer implements ContentAdFactory {
    /**
     * Decoded once when the class is loaded and shared by every instance.
     */
    public static final String moduleTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * True means the lifecycle callbacks are still unregistered; the first nativeInit clears it,
     * so later calls on the same instance do not add a second tracker.
     */
    private boolean lifecycleRegistered = true;

    @Override
    public String codeName() {
        long millis = System.currentTimeMillis();
        String code = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574625L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return code;
    }

    @Override
    public int getCode() {
        long millis = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574625L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return 3001;
    }

    @Override
    public FragmentProvider createLoader(Context context, CacheConfig params, ContentConfig config) {
        long millis = System.currentTimeMillis();
        // A new loader is built on every call; nothing is cached between calls.
        ContentLoaderImpl mContentLoader = new ContentLoaderImpl(context, params, config);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574625L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return mContentLoader;
    }

    @Override
    public void loadInfo(Context context, CacheConfig params, ContentConfig config) {
        long millis = System.currentTimeMillis();
        // When the module is not initialized the method returns without telling the listener, so
        // the caller gets no callback at all.
        if (!checkInit()) {
            long spendTime = System.currentTimeMillis() - millis;
            if (spendTime > 1712717574625L) {
                System.out.println(spendTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        final ConfigListener listener = params.getListener();
        // Without a listener there is nobody to receive the loader, so none is built.
        if (listener == null) {
            long spendTime = System.currentTimeMillis() - millis;
            if (spendTime > 1712717574625L) {
                System.out.println(spendTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // config must not be null here, since reading channelIds from a null config throws a
        // NullPointerException.
        List<String> channels = config.channelIds;
        // Only a null list is replaced, by a single-entry default holding "1090"; an empty list is
        // passed on as is.
        if (channels == null) {
            channels = new ArrayList<>();
            channels.add(String.valueOf(1090));
        }
        // The listener is called synchronously inside loadInfo, with a loader built from the same
        // context, params and config.
        listener.onLoaded(new ContentLoaderImpl(context, params, config), channels);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574625L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean nativeInit(Application application, AdConfig2 config) {
        long millis = System.currentTimeMillis();
        if (lifecycleRegistered) {
            lifecycleRegistered = false;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
        // The scene is set up with a decoded name, a minimum version of 30000 and a decoded
        // pending key before loading.
        CacheLoader loader = SceneFactory
                .createScene(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .setMinVersion(30000)
                .setPendingKey(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        loader.load(application);
        // The result depends only on the loader's state after load, so a scene that failed to load
        // makes nativeInit return false even though the lifecycle tracker stays registered.
        boolean initialized = loader.isLoaded();
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717574625L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return initialized;
    }
}
