/*
 * Checks that two rounded-corner transformations with different radii are not equal and do not
 * write the same bytes into a disk cache key digest.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoundedCornersTransformationTest {

    /**
     * Feeds the transformation's cache key bytes into a fresh SHA-256 digest and returns the hash,
     * so that two transformations can be compared by their keys.
     */
    private static byte[] diskCacheKey(RoundedCornersTransformation transformation) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void otherCornerRadiiAreOtherCacheEntries() throws Exception {
        RoundedCornersTransformation small = new RoundedCornersTransformation(5);
        RoundedCornersTransformation large = new RoundedCornersTransformation(20);
        assertNotEquals(small, large);
        assertFalse(Arrays.equals(diskCacheKey(small), diskCacheKey(large)));
    }
}
