/*
 * Implementers supply showContent only; open is a default alias for it.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/** A content module that shows the page of a content request, its content as the content config says. */
public interface ContentListener {

    void showContent(Activity activity, ContentRequest contentRequest, ContentConfig contentConfig);

    /** The same job under the name the content features give it. */
    default void open(Activity activity, ContentRequest contentRequest, ContentConfig contentConfig) {
        // Because open only delegates, overriding showContent changes both names, while overriding
        // open alone leaves showContent as it was.
        showContent(activity, contentRequest, contentConfig);
    }
}
