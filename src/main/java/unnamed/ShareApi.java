/*
 * One method takes a context and the callback that hears the outcome.
 */
package unnamed;

import android.content.Context;

/** The WeChat authorisation the share SDK holds. */
public interface ShareApi {
    void shareWeixin(Context context, AnimationCallback callback);
}
