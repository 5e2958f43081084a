package unnamed;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderBaseTest {

    /** An ad object without the fields the report reads is skipped: the load goes on with an empty report. */
    @Test
    public void adObjectWithoutTheReadFieldsLeavesTheReportEmpty() {
        AdLoaderBase loader = new AdLoaderBase(null, null, null, null, null, "pos-1") {
            @Override public void loadAd() { }
            @Override public void showAd(Activity activity) { }
            @Override public AdSourceType getAdSourceType() { return null; }
            @Override public Object getAdObject() { return new Object(); }
        };

        loader.logAdFields();

        assertNull(loader.getPositionConfig().getToken());
    }
}
