/*
 * Content loader contract that merges the module, state-listener and lifecycle interfaces and adds
 * a readiness check, plus a default implementation that only logs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader2 extends AppModule, ContentStateListener, ContentLifecycle {

    public boolean isReady();

    /**
     * Fallback loader: loading and showing just write a log line, and isReady is always false
     * here.
     */
    public final class DefaultContentLoader extends DefaultAppModule implements ContentLoader2 {

        @Override
        public void loadInfo(Context context, CacheConfig config, ContentConfig contentConfig) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void showContent(Activity activity, Options options, ContentConfig contentConfig) {
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public boolean isReady() {
            return false;
        }

    }
}
