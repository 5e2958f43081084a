/*
 * Checks that a CacheConfig built as enabled stays enabled after a round trip through toBuilder
 * and build.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CacheConfigTest {

    @Test
    public void anEnabledConfigRebuiltFromItsBuilderStaysEnabled() {
        CacheConfig config = CacheConfig.newBuilder("k").withEnabled(true).build();
        assertTrue(config.toBuilder().build().getEnabled());
    }
}
