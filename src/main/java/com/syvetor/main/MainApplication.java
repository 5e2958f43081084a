package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppContextHolder2;

/**
 * The app's Application: starts the router and the app's start-up steps.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder2.getInstance().init(this);
        ARouter.init(this);
        AppRoutes.register();
    }
}
