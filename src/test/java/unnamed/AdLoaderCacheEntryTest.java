package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ConcurrentSkipListSet;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderCacheEntryTest {

    /** Two cached ads of the same eCPM are both kept in a slot's sorted cache and each can be taken out of it. */
    @Test
    public void entriesOfTheSameEcpmCanBothBeRemovedFromTheCache() {
        AdLoaderCacheEntry first = AdLoaderCacheEntry.createNow(new AdBaseSchedulerTest.Loader());
        AdLoaderCacheEntry second = AdLoaderCacheEntry.createNow(new AdBaseSchedulerTest.Loader());
        ConcurrentSkipListSet<AdLoaderCacheEntry> slot = new ConcurrentSkipListSet<>();
        slot.add(first);
        slot.add(second);

        assertTrue(slot.remove(first));
        assertTrue(slot.remove(second));
    }
}
