/*
 * Runs the app's start-up in a fixed order: the context holders first, then arouter-api's services
 * before ARouter.init and the app's routes after it, then the SDK start and the pre-consent start.
 */
package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppContextHolder2;
import unnamed.AppContextProvider;
import unnamed.AppInitializer;
import unnamed.AppStarter;

/**
 * The app's Application: starts the router, the app's route table and the SDK's start-up (AppInitializer → AppStarter).
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder2.getInstance().init(this);
        AppContextProvider.setApplication(this);
        AppRoutes.registerRouterServices();
        ARouter.init(this);
        AppRoutes.register();
        new AppInitializer(this).initSdk();
        // the start before consent: MMKV, Umeng's pre-init and the activity watcher that asks for consent on MainActivity
        AppStarter.getInstance().onPrivacyAgreed();
    }
}
