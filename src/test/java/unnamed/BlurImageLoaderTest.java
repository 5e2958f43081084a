/*
 * Schedules an 80×80 bitmap for blurring under key "k", then polls until the cached result can be
 * shown in an ImageView. The test checks that the result's width reflects the loader's scale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurImageLoaderTest {

    @Test
    public void theBlurredBitmapIsScaledByTheLoadersScale() throws Exception {
        // Going by the assertion, the 0.5f argument is the scale: 80 × 0.5 = 40.
        BlurImageLoader loader = new BlurImageLoader(2f, 0.5f);
        loader.scheduleBlur(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), "k");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The blur finishes asynchronously, so the loop polls up to 100 times at 50 ms, about 5 s
        // in all, and stops once a drawable is set.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            loader.showCached(view, "k");
        }
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
