package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceInfo;
import unnamed.AdSourceManager;
import unnamed.AdSdkInitializer;
import unnamed.AdLoaderFactory6;

/** Registers this ad source's platform and loader factory with {@link AdSourceManager}, as {@code KuaishouSourceInitializer} does for Kuaishou. */
public class CsjSourceInitializer implements Initializer<Boolean> {

    @Override
    @NonNull
    public Boolean create(@NonNull Context context) {
        AdSourceInfo adSourceInfo = new AdSourceInfo();
        adSourceInfo.sourceId = new AdSdkInitializer().getAdName();
        adSourceInfo.platformClass = AdSdkInitializer.class;
        adSourceInfo.loaderClass = AdLoaderFactory6.class;
        adSourceInfo.targetCode = 30002;
        adSourceInfo.targetName = AdVersion.CSJ.getTargetName();
        AdSourceManager.registerConfig(adSourceInfo);
        return Boolean.TRUE;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
