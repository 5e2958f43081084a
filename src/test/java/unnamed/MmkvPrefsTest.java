package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MmkvPrefsTest {

    /** The timestamp saved for a drama's current episode is read back for that episode. */
    @Test
    public void aSavedTimestampIsReadBack() {
        DramaItem2 item = new DramaItem2();
        item.gzdpDrama = new DramaItem();
        item.gzdpDrama.id = 42;
        item.gzdpDrama.current = 3;

        MmkvPrefs.instance.setTimestampFor(item, 1234L);

        assertEquals(1234L, MmkvPrefs.instance.getTimestampFor(item));
    }
}
