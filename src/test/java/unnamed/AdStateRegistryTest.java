package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdStateRegistryTest {

    @Test
    public void timesFromFirstFrameToLoadOfAPosition() {
        AdStateRegistry.registerItem("pos-a");
        AdStateRegistry.skipItem("pos-a");
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        AdStateRegistry.loadItem("pos-a");

        assertEquals(250L, AdStateRegistry.getItem("pos-a").getFirstFrameToAttachDuration());
    }

    @Test
    public void loadBeforeFirstFrameCountsAsNoTime() {
        AdStateRegistry.registerItem("pos-b");
        AdStateRegistry.loadItem("pos-b");
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        AdStateRegistry.skipItem("pos-b");

        assertEquals(0L, AdStateRegistry.getItem("pos-b").getFirstFrameToAttachDuration());
    }

    @Test
    public void eventsOfAnUnregisteredPositionAreIgnored() {
        AdStateRegistry.loadItem("pos-unknown");

        assertNull(AdStateRegistry.getItem("pos-unknown"));
    }
}
