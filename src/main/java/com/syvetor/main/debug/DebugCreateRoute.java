/*
 * Builds a debug screen with one button per routed activity; each button's label is its path and a
 * tap asks ARouter to open that path.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

/** Debug screen: the app's routed screens; a tap opens one. */
public class DebugCreateRoute {

    /** The routed activities (the fragments are hosted by other screens). */
    private static final String[] ROUTES = {"/Drama/DramaPlayActivity", "/Drama/DramaInnerBuyActivity"};

    public DebugModel getDebugModel(Activity activity) {
        DebugModel model = DebugModel.newDebugModel(activity, "Routes");
        // Each anonymous button captures its own loop value of path, so every tap opens the screen
        // its label shows.
        for (String path : ROUTES) {
            model.appendItem(new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(path) {
                @Override
                public void onClick(Context context) {
                    // Resolves through the routes AppRoutes registered.
                    ARouter.getInstance().build(path).navigation(context);
                }
            }));
        }
        return model;
    }
}
