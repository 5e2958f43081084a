/*
 * Builds server ad-config responses with protobuf builders and checks how
 * ConfigConverter.convertPositionConfig maps them onto PositionConfigBean. Waterfall rules and
 * bidding rules go into separate lists. Position-wide fields are copied, some of them renamed or
 * retyped on the way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigConverterTest {

    /**
     * Builds one rule with a fixed ad type of 3; inSort and outSort get distinct values so the
     * test can see which bean field each lands in.
     */
    private static AdConfigProto.AdConfigResp.AdRuleConfig rule(String adId, String platform, int inSort, int outSort, double ecpm) {
        return AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                .setAdId(adId).setAdPlatform(platform).setAdType(3)
                .setInSort(inSort).setOutSort(outSort).setEcpm(ecpm).build();
    }

    /** The server's position strategy becomes the bean the load path reads: waterfall, bidding and the position facts. */
    @Test
    public void convertsServerStrategyIntoPositionConfig() {
        // Two waterfall rules go in through addConfigs and one bidding rule through addBidConfigs,
        // next to every position-wide field the converter copies.
        AdConfigProto.AdConfigResp resp = AdConfigProto.AdConfigResp.newBuilder()
                .addConfigs(rule("w1", "CSJ", 7, 2, 12.5))
                .addConfigs(rule("w2", "GDT", 3, 1, 0))
                .addBidConfigs(rule("b1", "KUAISHOU", 0, 0, 30))
                .setAdPositionType(4).setStgId("stg-9").setVrAdPosId("vpos-1")
                .setModuleId(42).setUsePreStg(true).setSupportCacheStatus(true).setIp("10.0.0.1")
                .build();

        PositionConfigBean bean = ConfigConverter.convertPositionConfig(resp);

        assertEquals(2, bean.getAdConfig().size());
        assertEquals(1, bean.getBidConfigs().size());
        // The bean built from a response that carries a bidding rule reports a bid strategy.
        assertTrue(bean.isBidStrategy());
        PositionConfigBean.PositionConfigItem first = bean.getAdConfig().get(0);
        assertEquals("w1", first.getAdId());
        assertEquals("CSJ", first.getAdPlatform());
        // inSort 7 lands in weightL and outSort 2 in priorityS, so the two sort values change
        // names on the way in.
        assertEquals(7, first.getWeightL());
        assertEquals(2, first.getPriorityS());
        assertEquals(12.5, first.getEcpmPrice(), 0.0001);
        assertEquals("b1", bean.getBidConfigs().get(0).getAdId());
        assertEquals(4, bean.getAdPositionType());
        assertEquals("stg-9", bean.getStgId());
        assertEquals("vpos-1", bean.getVAdPosId());
        // The numeric module id 42 comes back as the string "42".
        assertEquals("42", bean.getModuleId());
        assertTrue(bean.isUsePreStg());
        // supportCacheStatus is read back as isEnableCache.
        assertTrue(bean.isEnableCache());
        // a response that names no target count still fills one ad
        assertEquals(1, bean.getFillAdTargetNum());
    }

    /** An answer without sources stays empty (the loader then reports an error), and no answer gives no config. */
    @Test
    public void emptyAnswerGivesEmptyConfigAndNoAnswerNone() {
        PositionConfigBean bean = ConfigConverter.convertPositionConfig(AdConfigProto.AdConfigResp.newBuilder().setStgId("s").build());
        assertTrue(bean.isEmpty());
        // A module id that was never set comes back null rather than as a number string.
        assertNull(bean.getModuleId());
        assertNull(ConfigConverter.convertPositionConfig(null));
    }
}
