/*
 * Declares a content-opening module whose showContent call is routed to open, and nests an
 * implementation that reports itself unavailable and only logs when asked to open.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentFeature extends AppModule, ContentListener {

    /**
     * Fallback implementation: it opens no activity and shows no content.
     */
    public final class ContentFeatureImpl extends AppModule.DefaultAppModule implements ContentFeature {
        @Override
        public boolean isAvailable() {
            long currentTimeMillis = System.currentTimeMillis();
            // Elapsed-time check: prints only when the elapsed time exceeds the threshold
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574598L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            // Returns false unconditionally, regardless of any state.
            return false;
        }

        @Override
        public void open(Activity activity, ContentRequest contentRequest, ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // The request and config arguments are ignored; the only effect is this log line.
            LogUtil.logInfo(StringDecoder.decode(new byte[0], new byte[0]));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712717574598L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    boolean isAvailable();

    @Override
    void open(Activity activity, ContentRequest contentRequest, ContentConfig contentConfig);

    /**
     * Default bridge, so an implementation only has to provide open to support showContent.
     */
    @Override
    default void showContent(Activity activity, ContentRequest contentRequest, ContentConfig contentConfig) {
        open(activity, contentRequest, contentConfig);
    }
}
