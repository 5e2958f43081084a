package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动广告策略
 * 进行proto-bean数据的转换
 */
public class AutoStrategyConverter {
    private static ArrayList<AdStrategyConfig.Region> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> list) {
        long startTime = System.currentTimeMillis();
        ArrayList<AdStrategyConfig.Region> result;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            AdStrategyConfig.Region region;
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : list) {
                region = new AdStrategyConfig.Region();
                region.setAbscissa(group.getAbscissa());
                region.setBidPriceHigh((int) group.getBidPriceHigh());
                region.setBidPriceLow((int) group.getBidPriceLow());
                final ArrayList<AdStrategyConfig.Span> spans = convertItems(group.getAutoStrategyDetailsList());
                region.setSpans(spans);
                region.setPlatforms(group.getAdPlatformsList_2());
                result.add(region);
            }
        } else {
            result = null;
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569041L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return result;
    }
    private static ArrayList<AdStrategyConfig.Span> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> list) {
        long startTime = System.currentTimeMillis();
        ArrayList<AdStrategyConfig.Span> result;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            AdStrategyConfig.Span span;
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : list) {
                span = new AdStrategyConfig.Span();
                span.setEcpmGapHigh((int) item.getEcpmGapHigh());
                span.setEcpmGapLow((int) item.getEcpmGapLow());
                span.setOrdinate(item.getOrdinate());
                span.setProbability(item.getProbability());
                result.add(span);
            }
        } else {
            result = null;
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569041L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return result;
    }
    /**
     * 解析
     */
    public static AdStrategyConfig parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        AdStrategyConfig strategyConfig = new AdStrategyConfig();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
        AdStrategyConfig.AdStrategyItem flashItem;
        if (flashList != null) {
            final ArrayList<AdStrategyConfig.AdStrategyItem> flashes = new ArrayList<>();
            strategyConfig.setFlashes(flashes);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : flashList) {
                flashItem = new AdStrategyConfig.AdStrategyItem();
                flashItem.setStrategyId(config.getAutoStrategyId());
                flashItem.setPositionType(config.getAdPositionType());
                final ArrayList<AdStrategyConfig.Region> regions = convertGroups(config.getAdAutoStrategyTablesList());
                flashItem.setRegions(regions);
                flashes.add(flashItem);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
        if (addrList != null) {
            ArrayList<AdStrategyConfig.AdStrategyItem> addresses = new ArrayList<>();
            strategyConfig.setAddresses(addresses);
            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addrList) {
                final AdStrategyConfig.AdStrategyItem addressItem = convertAddress(address);
                addresses.add(addressItem);
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569041L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return strategyConfig;
    }
    /**
     * 地址类策略只有下载地址，没有分区数据
     */
    private static AdStrategyConfig.AdStrategyItem convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {
        long startTime = System.currentTimeMillis();
        AdStrategyConfig.AdStrategyItem result = new AdStrategyConfig.AdStrategyItem();
        result.setStrategyId(address.getAutoStrategyId());
        result.setPositionType(address.getAdPositionType());
        result.setRegions(null);
        result.setUrl(address.getUrl());
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569041L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return result;
    }
    /**
     * 生成策略配置的摘要字符串
     */
    public static String serialize(AdStrategyConfig autoStrategyConfig) {
        long startTime = System.currentTimeMillis();
        ArrayList<AdStrategyConfig.AdStrategyItem> flashes = autoStrategyConfig.getFlashes();
        ArrayList<AdStrategyConfig.AdStrategyItem> addresses = autoStrategyConfig.getAddresses();
        int flashCount = flashes != null ? flashes.size() : 0;
        int addressCount = addresses != null ? addresses.size() : 0;
        int totalCount = flashCount + addressCount;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{})).append(totalCount).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{})).append(flashCount).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        if (flashCount > 0) {
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            for (AdStrategyConfig.AdStrategyItem item : flashes) {
                builder.append(item.getStrategyId()).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            }
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{})).append(addressCount).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        if (addressCount > 0) {
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            for (AdStrategyConfig.AdStrategyItem item : addresses) {
                builder.append(item.getStrategyId()).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            }
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        String result = builder.toString();
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569041L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
