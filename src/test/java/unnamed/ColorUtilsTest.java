/*
 * With a ratio of 0.5 between black and white, blendColors lands on 0x7F per channel, so half of
 * 255 (127.5) comes out as 127; ratios outside 0 to 1 are clamped to the end colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void blendGoesFromTheFirstColourToTheSecondAndNoFurther() {
        int black = 0xFF000000;
        int white = 0xFFFFFFFF;
        assertEquals(0xFF7F7F7F, ColorUtils.blendColors(black, white, 0.5F));
        assertEquals(white, ColorUtils.blendColors(black, white, 2F));
        assertEquals(black, ColorUtils.blendColors(black, white, -1F));
    }
}
