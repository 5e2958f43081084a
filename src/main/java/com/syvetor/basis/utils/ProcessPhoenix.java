/*
 * triggerRebirth never returns. exit runs whether or not a launch intent was found, so an app with
 * no launcher activity simply stops.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/** Restarts the app: opens its launcher screen in a fresh task, then ends this process. */
public final class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    public static void triggerRebirth(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK removes the old task's screens, and NEW_TASK also
            // allows starting from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Runtime.getRuntime().exit(0);
    }
}
