package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenBitmapUtilsTest {

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void sizesScaleByTheScreensWholeRatioToTheBaseSize() {
        try {
            ScreenBitmapUtils.initDisplayMetrics(RuntimeEnvironment.getApplication());
        } catch (NullPointerException stop) {
            // after the scales: the window service's name is hidden (see the README, "Hidden strings: the start")
        }
        // 1080 x 2220 px against the 480 x 800 base
        assertEquals(225, ScreenBitmapUtils.scaleByWidthRatio(100));
        assertEquals(277, ScreenBitmapUtils.scaleByHeightRatio(100));
    }
}
