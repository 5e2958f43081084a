/*
 * Checks AdStateRegistry's timing for a position. A position must be registered before its events
 * count, and a duration is the gap between the times of a pair of events. The times come from the
 * Robolectric system clock, which ShadowSystemClock moves forward by hand. A pair in the wrong
 * order gives zero, not a negative value, and events for an unregistered position create no item.
 */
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

    /** TimingEventListener: connectStart is skipItem, connectEnd is loadItem. */
    @Test
    public void connectTimeRunsFromConnectStartToConnectEnd() {
        AdStateRegistry.registerItem("pos-a");
        AdStateRegistry.skipItem("pos-a");
        // The clock moves only through advanceBy, so the measured gap is exactly 250 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        AdStateRegistry.loadItem("pos-a");

        assertEquals(250L, AdStateRegistry.getItem("pos-a").getFirstFrameToAttachDuration());
    }

    /** TimingEventListener: responseBodyStart is streamItem, responseBodyEnd is pauseItem. */
    @Test
    public void responseBodyTimeRunsFromBodyStartToBodyEnd() {
        AdStateRegistry.registerItem("pos-c");
        AdStateRegistry.streamItem("pos-c");
        ShadowSystemClock.advanceBy(Duration.ofMillis(40));
        AdStateRegistry.pauseItem("pos-c");

        assertEquals(40L, AdStateRegistry.getItem("pos-c").getBindToPauseDuration());
    }

    @Test
    public void connectEndBeforeConnectStartCountsAsNoTime() {
        AdStateRegistry.registerItem("pos-b");
        // The end comes 100 ms before the start, and the duration is reported as 0 rather than
        // -100.
        AdStateRegistry.loadItem("pos-b");
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        AdStateRegistry.skipItem("pos-b");

        assertEquals(0L, AdStateRegistry.getItem("pos-b").getFirstFrameToAttachDuration());
    }

    @Test
    public void eventsOfAnUnregisteredPositionAreIgnored() {
        // No registerItem precedes this event, so the registry must not create an item for it.
        AdStateRegistry.loadItem("pos-unknown");

        assertNull(AdStateRegistry.getItem("pos-unknown"));
    }
}
