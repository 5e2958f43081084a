/*
 * Adds one call to AppModule: loadVideo, which takes the host activity, the request Options and
 * the ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** The Kuaishou content module: shows a video (or shop) content page for a video request. */
public interface ContentHandler extends AppModule {
    void loadVideo(Activity activity, Options options, ContentConfig contentConfig);
}
