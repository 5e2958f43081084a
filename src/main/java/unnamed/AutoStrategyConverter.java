/*
 * Converts a protobuf auto-strategy response into an Outline bean tree and builds a text summary
 * of one. Each flash config becomes a Chapter whose Sections come from its groups, and each
 * group's detail items become Spans. Each address entry becomes a Chapter that carries only a URL
 * subtitle and has null sections. Every method is static and keeps no state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动广告策略
 * 进行proto-bean数据的转换
 */
public class AutoStrategyConverter {
    /**
     * Maps each group to a Section: abscissa goes to count, the high bid price to depth and the
     * low bid price to offset. The int casts drop any fraction, so 12.7 becomes 12.
     */
    private static ArrayList<Outline.Section> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> list) {
        long startTime = System.currentTimeMillis();
        ArrayList<Outline.Section> result;
        // A null or empty input gives null instead of an empty list, so readers of the sections
        // must null-check them.
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            Outline.Section region;
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : list) {
                region = new Outline.Section();
                region.setCount(group.getAbscissa());
                region.setDepth((int) group.getBidPriceHigh());
                region.setOffset((int) group.getBidPriceLow());
                // The nested span list follows the same rule and is null when a group has no
                // detail items.
                final ArrayList<Outline.Span> spans = convertItems(group.getAutoStrategyDetailsList());
                region.setSpans(spans);
                region.setLabels(group.getAdPlatformsList());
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
    /**
     * Maps each detail item to a Span: the high eCPM gap goes to size (int cast), the low gap to
     * startIndex (int cast), ordinate to endIndex and probability to ratio.
     */
    private static ArrayList<Outline.Span> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> list) {
        long startTime = System.currentTimeMillis();
        ArrayList<Outline.Span> result;
        // As with groups, missing or empty item lists give null rather than an empty list.
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            Outline.Span span;
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : list) {
                span = new Outline.Span();
                span.setSize((int) item.getEcpmGapHigh());
                span.setStartIndex((int) item.getEcpmGapLow());
                span.setEndIndex(item.getOrdinate());
                span.setRatio(item.getProbability());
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
    public static Outline parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        Outline strategyConfig = new Outline();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
        Outline.Chapter flashItem;
        // The list is attached to the Outline before it is filled. A non-null but empty flash list
        // still leaves an empty, non-null appendices list, unlike the converters above.
        if (flashList != null) {
            final ArrayList<Outline.Chapter> flashes = new ArrayList<>();
            strategyConfig.setAppendices(flashes);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : flashList) {
                flashItem = new Outline.Chapter();
                flashItem.setTitle(config.getAutoStrategyId());
                flashItem.setLevel(config.getAdPositionType());
                final ArrayList<Outline.Section> regions = convertGroups(config.getAdAutoStrategyTablesList());
                flashItem.setSections(regions);
                flashes.add(flashItem);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
        // Address entries fill the chapters list, while flash entries fill appendices. serialize
        // reads the two lists under these same names.
        if (addrList != null) {
            ArrayList<Outline.Chapter> addresses = new ArrayList<>();
            strategyConfig.setChapters(addresses);
            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addrList) {
                final Outline.Chapter addressItem = convertAddress(address);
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
    private static Outline.Chapter convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {
        long startTime = System.currentTimeMillis();
        Outline.Chapter result = new Outline.Chapter();
        result.setTitle(address.getAutoStrategyId());
        result.setLevel(address.getAdPositionType());
        // Sections are set to null explicitly; the download URL in the subtitle is the only
        // payload.
        result.setSections(null);
        result.setSubtitle(address.getUrl());
        long endTime = System.currentTimeMillis();
        if(endTime -startTime >1712717569041L) {
            System.out.println(endTime -startTime+StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        return result;
    }
    /**
     * 生成策略配置的摘要字符串
     */
    public static String serialize(Outline autoStrategyConfig) {
        long startTime = System.currentTimeMillis();
        ArrayList<Outline.Chapter> flashes = autoStrategyConfig.getAppendices();
        ArrayList<Outline.Chapter> addresses = autoStrategyConfig.getChapters();
        // A null list counts as zero. For example, 2 flashes and 1 address give a total of 3,
        // written before the flash count.
        int flashCount = flashes != null ? flashes.size() : 0;
        int addressCount = addresses != null ? addresses.size() : 0;
        int totalCount = flashCount + addressCount;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{})).append(totalCount).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{})).append(flashCount).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        // The title block for each list is written only when that list is non-empty, with each
        // title followed by its separator.
        if (flashCount > 0) {
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            for (Outline.Chapter item : flashes) {
                builder.append(item.getTitle()).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            }
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        }
        // The address section repeats the same pattern of count, optional title block and
        // separators.
        builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{})).append(addressCount).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
        if (addressCount > 0) {
            builder.append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
            for (Outline.Chapter item : addresses) {
                builder.append(item.getTitle()).append(StringDecoder.li1llI1ll(new byte[]{},new byte[]{}));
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
