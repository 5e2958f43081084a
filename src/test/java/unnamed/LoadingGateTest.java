/*
 * Checks the LoadingGate singleton. While one slot is loading, that slot's work runs at once and
 * other slots' work waits until it finishes. The loading flag is broadcast to listeners and clears
 * itself after GateState.MAX_LOADING_MILLIS. The gate is process-wide, so the After method reopens
 * it and the next test starts with no slot loading and the flag off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingGateTest {

    /**
     * Every test and the rest of the app share this one instance, which is why teardown has to
     * reset it.
     */
    private final LoadingGate gate = LoadingGate.getInstance();

    @After
    public void openGate() {
        // Both resets run even when a test set neither, so finishing a slot that isn't loading, or
        // clearing a flag that is already off, must not fail.
        gate.finishLoading("slotA");
        gate.setLoading(false);
    }

    @Test
    public void anotherSlotWaitsUntilTheLoadingSlotFinishes() {
        List<String> ran = new ArrayList<>();
        gate.beginLoading("slotA");

        // slotB's task is held because slotA is loading, while slotA's own task runs immediately,
        // so only A is recorded before finishLoading.
        gate.runWhenReady("slotB", () -> ran.add("B"));
        gate.runWhenReady("slotA", () -> ran.add("A"));
        assertEquals(Arrays.asList("A"), ran);

        // Finishing slotA releases the held task, giving the order A then B.
        gate.finishLoading("slotA");
        assertEquals(Arrays.asList("A", "B"), ran);
    }

    @Test
    public void listenersHearTheLoadingFlagAndAStaleFlagExpires() {
        List<Boolean> heard = new ArrayList<>();
        // The listener appends every flag value it is told, so the list shows both the values and
        // how many calls were made.
        ResultCallback3<Boolean> listener = heard::add;
        gate.addListener(listener);
        try {
            gate.setLoading(true);
            assertTrue(gate.isLoading());
            assertEquals(Arrays.asList(true), heard);

            // the reward video's end never came: the flag doesn't keep the gate shut for ever
            ShadowLooper.idleMainLooper(GateState.MAX_LOADING_MILLIS + 1, TimeUnit.MILLISECONDS);
            assertFalse(gate.isLoading());
        } finally {
            gate.removeListener(listener);
        }
    }
}
