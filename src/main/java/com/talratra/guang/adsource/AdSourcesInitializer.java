/*
 * Runs at app startup through androidx.startup and registers three ad sources with
 * AdSourceManager. For each source, create builds a controller instance only to read its ad name
 * and class. It pairs these with a loader factory class and an AdVersion, then hands the result to
 * AdSourceManager.registerConfig. No dependencies are declared, so App Startup imposes no ordering
 * against other initializers.
 */
package com.talratra.guang.adsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.Collections;
import java.util.List;

import unnamed.AbstractAdController;
import unnamed.AdLoaderFactory5;
import unnamed.AdLoaderFactory6;
import unnamed.AdPluginActivity;
import unnamed.AdSdkInitializer;
import unnamed.AdSourceInfo;
import unnamed.AdSourceManager;
import unnamed.GdtInitializer;
import unnamed.TimedAdLoaderFactory;

/** Registers the CSJ, GDT and Baidu sources' platform and loader factory with {@link AdSourceManager}, as {@code KuaishouSourceInitializer} does for Kuaishou. */
public class AdSourcesInitializer implements Initializer<Boolean> {

    @Override
    @NonNull
    public Boolean create(@NonNull Context context) {
        register(new AdSdkInitializer(), AdLoaderFactory6.class, AdVersion.CSJ);
        register(new GdtInitializer(), TimedAdLoaderFactory.class, AdVersion.GDT);
        register(new AdPluginActivity(), AdLoaderFactory5.class, AdVersion.BAIDU);
        // Returns TRUE unconditionally; a failed registration shows up only as an exception thrown
        // out of create.
        return Boolean.TRUE;
    }

    private static void register(AbstractAdController platform, Class<?> loaderClass, AdVersion version) {
        AdSourceInfo adSourceInfo = new AdSourceInfo();
        adSourceInfo.sourceId = platform.getAdName();
        adSourceInfo.platformClass = platform.getClass();
        adSourceInfo.loaderClass = loaderClass;
        // Every source is given the same target code, 30002; only targetName comes from the
        // AdVersion passed in.
        adSourceInfo.targetCode = 30002;
        adSourceInfo.targetName = version.getTargetName();
        AdSourceManager.registerConfig(adSourceInfo);
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
