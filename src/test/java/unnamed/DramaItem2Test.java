package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaItem2Test {

    /** A drama from the second source only (no first-source drama) copies with its heat taken from its title. */
    @Test
    public void aSecondSourceDramaCopies() {
        GzKsDrama ks = new GzKsDrama();
        ks.detail = new GzKsDrama.KsDramaDetail();
        ks.detail.title = "Night Train";
        DramaItem2 item = new DramaItem2();
        item.gzKsDrama = ks;
        item.dramaSourceType = 2;

        DramaItem2 copy = DramaItem2.copyItem(item);

        assertNull(copy.gzdpDrama);
        assertSame(ks, copy.gzKsDrama);
        assertEquals(DramaItem2.toHeatNum("Night Train".hashCode()), copy.heatNum);
    }
}
