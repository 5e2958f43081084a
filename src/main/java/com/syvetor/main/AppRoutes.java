/*
 * Registers routes by hand with ARouter: first arouter-api's own root and provider classes through
 * a private LogisticsCenter method, then one RouteMeta per app screen or service.
 * registerRouterServices has to run before ARouter.init and register runs after it, the order
 * MainApplication keeps. Each add call wraps one route in its own route group named after the
 * path's first segment.
 */
package com.syvetor.main;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * The app's @Route table. ARouter finds its generated route tables by scanning the APK's dex files (or through its
 * Gradle plugin); neither exists on this JVM host, so the routes the code declares are registered here at start,
 * one group per first path segment, as ARouter's own groups are.
 */
final class AppRoutes {

    private AppRoutes() {
    }

    /**
     * arouter-api's own route classes (group "arouter": the interceptor and autowired services), registered before
     * ARouter.init as its Gradle plugin registers them: by LogisticsCenter's private register(className), which the
     * plugin calls from loadRouterMap(). Init clears no route table, so its afterInit finds the interceptor service.
     */
    static void registerRouterServices() {
        try {
            // Any ReflectiveOperationException, such as the method being absent from the
            // arouter-api in use, is rethrown as IllegalStateException, so the failure surfaces at
            // start-up.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register() {
        // The web fragment's path comes from its PATH constant, the same one its @Route annotation
        // uses, so the two stay in step.
        add(RouteType.FRAGMENT, com.syvetor.web.CommonWebViewFragment.class, com.syvetor.web.CommonWebViewFragment.PATH);
        add(RouteType.FRAGMENT, com.syvetor.drama.review.CSJVideoFragment.class, "/Drama/CSJVideoFragment");
        add(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment.class, "/Drama/ReviewFragment");
        add(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment2.class, "/Drama/ReviewFragment2");
        add(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment3.class, "/Drama/ReviewFragment3");
        add(RouteType.FRAGMENT, com.syvetor.drama.review.ReviewFragment4.class, "/Drama/ReviewFragment4");
        add(RouteType.FRAGMENT, com.syvetor.drama.main.DramaMainFragment.class, "/Drama/DramaMainFragment");
        add(RouteType.FRAGMENT, com.syvetor.drama.innerbuy.DramaInnerBuyFragment.class, "/Drama/DramaInnerBuyFragment");
        add(RouteType.FRAGMENT, com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB.class, "/Drama/DramaInnerBuyFragmentB");
        add(RouteType.FRAGMENT, com.syvetor.drama.play.csj.CSJDramaPlayFragment.class, "/Drama/CSJDramaPlayFragment");
        add(RouteType.FRAGMENT, com.syvetor.drama.play.ks.KSDramaPlayFragment.class, "/Drama/KSDramaPlayFragment");
        add(RouteType.ACTIVITY, com.syvetor.drama.innerbuy.DramaInnerBuyActivity.class, "/Drama/DramaInnerBuyActivity");
        add(RouteType.ACTIVITY, com.syvetor.drama.play.DramaPlayActivity.class, "/Drama/DramaPlayActivity");
        add(RouteType.PROVIDER, com.syvetor.drama.router.DramaMainBusinessService.class, "/main_business/service/main");
        add(RouteType.PROVIDER, com.hh.pangle.provider.ThirdGGSdkService.class, "/thridAd/provider/thridAdSdk");
    }

    private static void add(RouteType type, Class<?> destination, String path) {
        // The group is the text between the first two slashes: "/Drama/ReviewFragment" gives
        // "Drama", "/main_business/service/main" gives "main_business"; a path with only one slash
        // makes indexOf return -1 and substring throw.
        String group = path.substring(1, path.indexOf('/', 1));
        // Every call adds a group holding this one route; null params, priority -1 and extras
        // Integer.MIN_VALUE are the defaults a @Route with no such settings gets.
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
