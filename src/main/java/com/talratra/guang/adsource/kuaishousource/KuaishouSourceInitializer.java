/*
 * Registers one ad source description with AdSourceManager while the app starts, through the
 * AndroidX Startup Initializer contract. The startup library calls create, which hands off to
 * create_2; create_2 builds an AdSourceInfo in newAdSourceInfo, passes it to
 * AdSourceManager.registerConfig and reports Boolean.TRUE. dependencies returns an empty list, so
 * this initializer does not wait on any other initializer. Each method also measures its own
 * running time and prints it only when it passes a fixed constant.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceManager;
import unnamed.AdSourceInfo;
import unnamed.KsInitializer;
import unnamed.StringDecoder;
import unnamed.TimedAltAdLoaderFactory;

public class KuaishouSourceInitializer implements Initializer {

    /**
     * Builds a new AdSourceInfo on every call, pairing a source id and display name decoded from
     * byte arrays with KsInitializer as the platform class, TimedAltAdLoaderFactory as the loader
     * class and the fixed target code 30002.
     */
    private AdSourceInfo newAdSourceInfo() {
        long millis = System.currentTimeMillis();
        AdSourceInfo adSourceInfo = new AdSourceInfo();
        adSourceInfo.sourceId = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        adSourceInfo.platformClass = KsInitializer.class;
        adSourceInfo.loaderClass = TimedAltAdLoaderFactory.class;
        adSourceInfo.targetCode = 30002;
        adSourceInfo.targetName = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717569508L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return adSourceInfo;
    }

    @Override
    @NonNull
    public Object create(@NonNull Context context) {
        long millis = System.currentTimeMillis();
        // The Boolean.TRUE returned by create_2 becomes the value the startup library keeps for
        // this initializer, which must not be null under the @NonNull contract.
        Boolean boolR = create_2(context);
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717569508L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return boolR;
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        long millis = System.currentTimeMillis();
        // An empty list means no other initializer has to run before this one.
        List<Class<? extends Initializer<?>>> classList = Collections.emptyList();
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717569508L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return classList;
    }

    @NonNull
    public Boolean create_2(@NonNull Context context) {
        long millis = System.currentTimeMillis();
        // Registration runs on every call, so calling create_2 twice passes two separate
        // AdSourceInfo objects; how duplicates are handled is up to AdSourceManager.
        AdSourceManager.registerConfig(newAdSourceInfo());
        Boolean boolResult = Boolean.TRUE;
        long spendTime = System.currentTimeMillis() - millis;
        if (spendTime > 1712717569508L) {
            System.out.println(spendTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return boolResult;
    }
}
