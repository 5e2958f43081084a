package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceInfo;
import unnamed.AdSourceManager;
import unnamed.AdPluginActivity;
import unnamed.AdLoaderFactory5;

/** Registers this ad source's platform and loader factory with {@link AdSourceManager}, as {@code KuaishouSourceInitializer} does for Kuaishou. */
public class BaiduSourceInitializer implements Initializer<Boolean> {

    @Override
    @NonNull
    public Boolean create(@NonNull Context context) {
        AdSourceInfo adSourceInfo = new AdSourceInfo();
        adSourceInfo.sourceId = new AdPluginActivity().getAdName();
        adSourceInfo.platformClass = AdPluginActivity.class;
        adSourceInfo.loaderClass = AdLoaderFactory5.class;
        adSourceInfo.targetCode = 30002;
        adSourceInfo.targetName = AdVersion.BAIDU.getTargetName();
        AdSourceManager.registerConfig(adSourceInfo);
        return Boolean.TRUE;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
