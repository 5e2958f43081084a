/*
 * Turns a position's ad configuration into items priced against zone tables, then hands each
 * item's zone data to its loader. buildItems walks the config entries and resolves a ZoneInfo for
 * each ad platform through findZoneInfo, using the price map held by the shared AdLoadChain. It
 * asks ZoneLookup for the Span that the entry's eCPM falls into, and keeps only entries that get a
 * span and clear the zone's floor. bindLoader later passes that same zone and span to the
 * AdLoader, and logResult records how many items came through. The other overrides delegate to
 * AdLoadManager unchanged.
 */
package unnamed;

import unnamed.Outline.Span;
import unnamed.ZoneLookup.ZoneInfo;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PositionAdManager extends AdLoadManager {
    /**
     * Kept here as well as passed to the superclass because findZoneInfo reads its priceMap. It is
     * assigned only after super returns, so it is still null while the superclass constructor
     * runs.
     */
    public AdLoadChain adContext;

    public PositionAdManager(AdLoadChain adContext, PositionConfigBean configBean, Profile profile, boolean canUseNbCore) {
        super(adContext, configBean, profile, canUseNbCore);
        this.adContext = adContext;
    }

    /**
     * Runs the base logging first, then records the item count under KEY_CONFIG_SIZE. A null list
     * fails at items.size() after the base call has already run.
     */
    @Override
    public void logResult(List<AdItem> items) {
        long startTime = System.currentTimeMillis();
        super.logResult(items);
        ResponseCode.getInstance().record(ResponseCode.KEY_CONFIG_SIZE, items.size());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List assignRanks(List entitys) {
        long startTime = System.currentTimeMillis();
        List<AdItem> list = super.assignRanks(entitys);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Returns null when priceMap holds neither adCode nor the fallback key. buildItems treats that
     * result as a missing zone.
     */
    public ZoneInfo findZoneInfo(String adCode) {
        long startTime = System.currentTimeMillis();
        // Platforms without their own entry use a shared fallback key
        String key = adContext.priceMap.containsKey(adCode) ? adCode : StringDecoder.decode(new byte[]{}, new byte[]{});
        ZoneInfo zoneInfo = adContext.priceMap.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zoneInfo;
    }

    /**
     * Produces items in adConfig order. A null or empty config yields an empty list rather than
     * null, and entries dropped for any reason are only logged.
     */
    @Override
    public List<AdItem> buildItems() {
        long startTime = System.currentTimeMillis();
        List<AdItem> itemList = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            double price;
            String adPlatform;
            for (PositionConfigBean.PositionConfigItem adItem : adConfig) {
                price = adItem.getEcpmPrice();
                adPlatform = adItem.getAdPlatform();
                ZoneInfo zoneInfo = findZoneInfo(adPlatform);
                // The span lookup is skipped when no zone exists, so findSpan never receives a
                // null zone. A null span therefore means either no zone or a price that fits no
                // span, and the branches below tell these apart.
                Span findSpan = zoneInfo != null ? ZoneLookup.findSpan(price, zoneInfo) : null;
                if (findSpan != null) {
                    // The floor applies only when minValue is positive, and only after a span was
                    // found. With minValue 5.0, a price of 3.0 is dropped with a warning and 6.0
                    // is kept. With minValue 0, every price that found a span is kept.
                    if (zoneInfo.minValue > 0 && price < zoneInfo.minValue) {
                        AppLog.warn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zoneInfo.baseValue
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zoneInfo.minValue
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        continue;
                    }
                    // Each kept item carries a non-null zone and span, and bindLoader later passes
                    // both to setPriceZone.
                    AdItem item = new AdItem();
                    item.zoneInfo = zoneInfo;
                    item.item = adItem;
                    item.span = findSpan;
                    itemList.add(item);
                    // Skips building the long info message when logging is off.
                    if (AppLog.isEnabled()) {
                        AppLog.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zoneInfo.baseValue
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + findSpan.getStartIndex()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + findSpan.getSize()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (zoneInfo == null) {
                    // Reached when neither the platform nor the fallback key has a zone in
                    // priceMap.
                    if (AppLog.isEnabled()) {
                        AppLog.warn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Reached when a zone exists but ZoneLookup found no span for this price.
                    if (AppLog.isEnabled()) {
                        AppLog.warn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItem.getAdPlatform()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + zoneInfo.baseValue
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemList;
    }

    @Override
    public void setPositionConfig(PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        super.setPositionConfig(configBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the base class bind first, then attaches to the loader the zone and span chosen for
     * this item in buildItems.
     */
    @Override
    public void bindLoader(AdItem adItem, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.bindLoader(adItem, loader);
        loader.setPriceZone(adItem.zoneInfo, adItem.span);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogInfo(String logPrefix, String tag) {
        long startTime = System.currentTimeMillis();
        super.setLogInfo(logPrefix, tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAsync(@MainThread ResultCallback3 resultCallback) {
        long startTime = System.currentTimeMillis();
        super.loadAsync(resultCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List loadAll(List adItems) {
        long startTime = System.currentTimeMillis();
        List<AdItem> list = super.loadAll(adItems);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public List sortItems(List adItems, Comparator comparator) {
        long startTime = System.currentTimeMillis();
        List<AdItem> list = super.sortItems(adItems, comparator);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569167L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }
}
