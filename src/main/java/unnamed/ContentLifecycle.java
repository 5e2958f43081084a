/*
 * One call: show the content page inside the given activity, using the request Options and the
 * ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content module that shows its content page in an activity, with the request's options. */
public interface ContentLifecycle {

    void showContent(Activity activity, Options options, ContentConfig contentConfig);
}
