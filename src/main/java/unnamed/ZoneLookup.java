/*
 * Reads the saved outline from AdConfigCache on every call and finds the chapter for a position
 * type. matchZone then picks one section by platform, price and retry round and wraps it with the
 * price in a ZoneInfo. findSpan uses that ZoneInfo to pick a span by how far a later price falls
 * below the base price. Nothing is cached, so each call sees the latest saved outline.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价区间信息的查询：在已保存的自动策略（{@link Outline}）里，按广告位类型找到策略，
 * 再按重试轮次、出价与平台找到区间表（Section），按与基准价的差距找到行（Span）。
 */
public class ZoneLookup {

    /** 广告位类型对应的策略（v2 优先，其次 v1），没有返回 null */
    static Outline.Chapter findChapter(int positionType) {
        Outline outline = AdConfigCache.loadAdRecord();
        if (outline == null) {
            return null;
        }
        // Chapters are listed before appendices and the first match wins, so a later entry of the
        // same level is never reached.
        List<Outline.Chapter> all = new ArrayList<>();
        if (outline.getChapters() != null) {
            all.addAll(outline.getChapters());
        }
        if (outline.getAppendices() != null) {
            all.addAll(outline.getAppendices());
        }
        for (Outline.Chapter chapter : all) {
            // Null chapters and chapters with null or empty sections are skipped.
            if (chapter != null && chapter.getLevel() == positionType
                    && chapter.getSections() != null && !chapter.getSections().isEmpty()) {
                return chapter;
            }
        }
        return null;
    }

    /** 该广告位类型有可用的自动策略 */
    public static boolean isLoaded(int positionType, String key, int retryCount) {
        return findChapter(positionType) != null;
    }

    /**
     * 找出价 price 的平台 platform 在第 retryCount 轮所在的区间；优先轮次相同的表，其次任一价格落在区间内的表。
     */
    public static ZoneInfo matchZone(int positionType, String key, int retryCount, double price, String platform) {
        Outline.Chapter chapter = findChapter(positionType);
        if (chapter == null) {
            return null;
        }
        Outline.Section found = null;
        for (Outline.Section section : chapter.getSections()) {
            List<String> labels = section.getLabels();
            // A section with no labels fits every platform, and a null platform fits every
            // section.
            boolean platformOk = labels == null || labels.isEmpty() || platform == null || labels.contains(platform);
            // A depth of 0 or less means no upper bound, and both ends are inclusive. With offset
            // 5 and depth 0, a price of 8 fits; with offset 5 and depth 10, a price of 12 does
            // not.
            boolean priceOk = price >= section.getOffset() && (section.getDepth() <= 0 || price <= section.getDepth());
            if (!platformOk || !priceOk) {
                continue;
            }
            // An exact retry round wins at once, and otherwise the first fitting section in list
            // order is kept. With fitting sections of counts 0 and 2, retryCount 2 picks the
            // second and retryCount 1 picks the first.
            if (section.getCount() == retryCount) {
                found = section;
                break;
            }
            if (found == null) {
                found = section;
            }
        }
        if (found == null) {
            return null;
        }
        // Min and max both start at the matched price, and the title is the platform that was
        // asked for.
        ZoneInfo zone = ZoneInfo.create(key, price, price, platform);
        zone.id = chapter.getTitle();
        zone.baseValue = price;
        zone.region = found;
        return zone;
    }

    /** 价格与区间基准价之差落在哪一行 */
    public static Outline.Span findSpan(double price, ZoneInfo zone) {
        if (zone == null || zone.region == null || zone.region.getSpans() == null) {
            return null;
        }
        // The gap is the base minus the price, so a lower later price gives a positive gap, and
        // the first span with start <= gap < size wins. With base 10 and price 7 the gap is 3,
        // which matches a span [2,5) but not [0,3).
        double gap = zone.baseValue - price;
        for (Outline.Span span : zone.region.getSpans()) {
            if (gap >= span.getStartIndex() && gap < span.getSize()) {
                return span;
            }
        }
        return null;
    }

    public static class ZoneInfo {
        /** 策略 id */
        public String id;
        /** 广告位键 */
        public String label;
        /** 出价最高的平台 */
        public String title;
        /** 未出价时借用其价格的平台 */
        public String name;
        /** 匹配时的价格 */
        public double baseValue;
        public double minValue;
        public double maxValue;
        /** 命中的区间表 */
        public Outline.Section region;

        public static ZoneInfo create(String label, double minValue, double maxValue, String title) {
            ZoneInfo zone = new ZoneInfo();
            zone.label = label;
            zone.minValue = minValue;
            zone.maxValue = maxValue;
            zone.title = title;
            return zone;
        }

        public String describe() {
            // The section appears as count[offset,depth] only when one was matched.
            return "id=" + id + ", label=" + label + ", title=" + title + ", base=" + baseValue
                    + ", min=" + minValue + ", max=" + maxValue
                    + (region != null ? ", region=" + region.getCount() + "[" + region.getOffset() + "," + region.getDepth() + "]" : "");
        }
    }
}
