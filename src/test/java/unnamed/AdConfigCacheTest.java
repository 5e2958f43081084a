/*
 * Checks AdConfigCache's two paths. A PositionConfigBean saved under a position key loads back
 * with its strategy id, pre-strategy flag and ad items intact, and is marked as coming from the
 * cache. A key that was never saved loads as null, and getPositionConfig then answers from the
 * memory copy given to putBeanCache. Each test uses its own key, so entries from one test cannot
 * satisfy the other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdConfigCacheTest {

    /** A position's strategy saved after a request comes back on the next request, marked as taken from the cache. */
    @Test
    public void savedPositionConfigComesBackFromCache() {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setStgId("stg-1");
        bean.setUsePreStg(true);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("ad-1");
        item.setAdPlatform("GDT");
        item.setThirdEcpm(8.0);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        bean.setAdConfig(items);
        // A new bean is not marked as cached, so the flag seen after loading must come from the
        // load.
        assertFalse(bean.isConfigFromCache());

        AdConfigCache.saveBeanWithLog("pos-100", bean);
        PositionConfigBean loaded = AdConfigCache.loadPositionConfig("pos-100");

        assertTrue(loaded.isConfigFromCache());
        assertEquals("stg-1", loaded.getStgId());
        assertTrue(loaded.isUsePreStg());
        assertEquals(1, loaded.getAdConfig().size());
        assertEquals("ad-1", loaded.getAdConfig().get(0).getAdId());
        // The price set through setThirdEcpm is read back through getEcpmPrice; the delta allows
        // for floating-point rounding.
        assertEquals(8.0, loaded.getAdConfig().get(0).getEcpmPrice(), 0.0001);
    }

    /** A position never saved has no cached strategy; the in-memory copy answers until one is stored. */
    @Test
    public void unknownPositionFallsBackToMemoryCopy() {
        // loadPositionConfig gives null for a key that was never saved, before any memory copy
        // exists.
        assertNull(AdConfigCache.loadPositionConfig("pos-none"));
        PositionConfigBean mem = new PositionConfigBean();
        mem.setStgId("mem");
        AdConfigCache.putBeanCache("pos-none", mem);
        // getPositionConfig returns the memory copy even though nothing was saved under this key.
        assertEquals("mem", AdConfigCache.getPositionConfig("pos-none").getStgId());
    }
}
