package com.syvetor.main;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's @Route table. ARouter finds its generated route tables by scanning the APK's dex files (or through its
 * Gradle plugin); neither exists on this JVM host, so the routes the code declares are registered here at start,
 * one group per first path segment, as ARouter's own groups are.
 */
final class AppRoutes {

    private AppRoutes() {
    }

    static void register() {
        add(RouteType.FRAGMENT, com.syvetor.web.CommonWebViewFragment.class, com.syvetor.web.CommonWebViewFragment.PATH);
        add(RouteType.FRAGMENT, com.syvetor.drama.review.CSJVideoFragment.class, "/Drama/CSJVideoFragment");
    }

    private static void add(RouteType type, Class<?> destination, String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
