/*
 * Checks that a content item view created from the application context rather than an Activity
 * still shows an item, and adds no child views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdControllerTest {

    @Test
    public void adItemOutsideAnActivityShowsWithoutAnAd() {
        // The application context is not an Activity, which is the case under test.
        ContentBaiduInfoItemXmView view = new ContentBaiduInfoItemXmView(RuntimeEnvironment.getApplication());

        view.showItem(new NameHolder("position"));

        assertEquals(0, view.getChildCount());
    }
}
