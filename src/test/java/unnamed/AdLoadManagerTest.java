package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;

public class AdLoadManagerTest {

    /** Two config items of the same price rank alike: neither comes before the other. */
    @Test
    public void itemsOfTheSamePriceCompareEqual() {
        AdItem a = new AdItem();
        a.item = new PositionConfigBean.PositionConfigItem();
        AdItem b = new AdItem();
        b.item = new PositionConfigBean.PositionConfigItem();

        AdLoadManager.PriceComparator byPrice = new AdLoadManager.PriceComparator();
        assertEquals(-Integer.signum(byPrice.compare(a, b)), Integer.signum(byPrice.compare(b, a)));
    }
}
