/*
 * Checks that cropping an ImageView returns a bitmap and leaves the bitmap the view is showing
 * unrecycled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void croppingAnImageViewKeepsTheBitmapItShows() {
        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(shown);
        // Laying the view out at 40×40 gives it a size, so there is an area to crop.
        view.layout(0, 0, 40, 40);
        assertNotNull(BitmapUtils.cropView(view, 5, 5, 5, 5));
        // The view's own bitmap must stay usable after the crop.
        assertFalse(shown.isRecycled());
    }
}
