/*
 * Converts a protobuf ad auto-strategy response into an Outline tree and renders a short text
 * summary of that tree. convertResponse maps each strategy in the first list to a Chapter under
 * appendices. It maps each strategy in the second list, through convertV2Strategy, to a Chapter
 * under chapters. Each chapter's tables become Sections via convertTables, and each table's
 * details become Spans via convertDetails. toSummaryString only reads a finished Outline, so it
 * runs after conversion.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 转换模型
 */
public class AdStrategyConverter {

    /**
     * Returns null rather than an empty list when the input is null or empty, so a Chapter can
     * hold null sections. Each table yields one Section, kept in input order.
     */
    private static ArrayList<Outline.Section> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tableList) {
        ArrayList<Outline.Section> sections = null;
        if (tableList != null && tableList.size() > 0) {
            sections = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table : tableList) {
                Outline.Section section = new Outline.Section();
                section.setCount(table.getAbscissa());
                // The (int) casts narrow the bid prices, so a fractional price such as 12.9 would
                // be stored as 12.
                section.setDepth((int)table.getBidPriceHigh());
                section.setOffset((int) table.getBidPriceLow());
                section.setSpans(convertDetails(table.getAutoStrategyDetailsList()));
                section.setLabels(table.getAdPlatformsList());
                sections.add(section);
            }
        }
        return sections;
    }

    /**
     * Follows the same null-for-empty rule as convertTables, producing one Span per detail in
     * input order.
     */
    private static ArrayList<Outline.Span> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> detailList) {
        ArrayList<Outline.Span> spans = null;
        if (detailList != null && detailList.size() > 0) {
            spans = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : detailList) {
                Outline.Span span = new Outline.Span();
                // The gap bounds are narrowed by (int) like the bid prices, while ordinate and
                // probability are passed through unchanged.
                span.setSize((int) detail.getEcpmGapHigh());
                span.setStartIndex((int) detail.getEcpmGapLow());
                span.setEndIndex(detail.getOrdinate());
                span.setRatio(detail.getProbability());
                spans.add(span);
            }
        }
        return spans;
    }

    public static Outline convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        Outline outline = new Outline();
        // A null list leaves that Outline field unset, while an empty list sets an empty one.
        List<AdAutoStrategyProto.AdAutoStrategy> strategyList_v1 = response.getAutoStrategiesList();
        if (strategyList_v1 != null) {
            ArrayList<Outline.Chapter> chapters = new ArrayList<>();
            outline.setAppendices(chapters);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : strategyList_v1) {
                Outline.Chapter chapter = new Outline.Chapter();
                chapter.setTitle(strategy.getAutoStrategyId());
                chapter.setLevel(strategy.getAdPositionType());
                chapter.setSections(convertTables(strategy.getAdAutoStrategyTablesList()));
                chapters.add(chapter);
            }
        }
        List<AdAutoStrategyProto.AdAutoStrategy> strategyList_v2 = response.getAutoV2StrategiesList();
        if (strategyList_v2 != null) {
            ArrayList<Outline.Chapter> chapters = new ArrayList<>();
            outline.setChapters(chapters);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : strategyList_v2) {
                Outline.Chapter chapter = convertV2Strategy(strategy);
                chapters.add(chapter);
            }
        }
        return outline;
    }

    /**
     * Fills the same fields as the loop over the first list, and being public it can convert a
     * single strategy on its own.
     */
    public static Outline.Chapter convertV2Strategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        Outline.Chapter chapter = new Outline.Chapter();
        chapter.setTitle(strategy.getAutoStrategyId());
        chapter.setLevel(strategy.getAdPositionType());
        chapter.setSections(convertTables(strategy.getAdAutoStrategyTablesList()));
        return chapter;
    }

    public static String toSummaryString(Outline outline) {
        ArrayList<Outline.Chapter> appendices = outline.getAppendices();
        ArrayList<Outline.Chapter> chapters = outline.getChapters();
        StringBuilder builder = new StringBuilder();
        String name = "";
        List<Outline.Chapter> all = new ArrayList<>();
        // Null appendices count as zero.
        int v1Count = (appendices != null ? appendices.size() : 0);
        if (v1Count > 0) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
            all.addAll(appendices);
        }
        int v2Count = (chapters != null ? chapters.size() : 0);
        int totalCount = v1Count + v2Count;
        // When there are no appendices, name is still empty here and the chapters get listed.
        // Otherwise listing them depends on what the first decode returned. Example: 0 appendices
        // and 3 chapters gives totalCount 3 with all three titles listed.
        if (TextUtils.isEmpty(name)) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (chapters != null) {
                all.addAll(chapters);
            }
        }
        // The header is name, a separator, the combined count of both lists, and another
        // separator.
        builder.append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(totalCount).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Titles are written only for a positive total, each followed by a separator, between an
        // opening piece and a closing piece.
        if (totalCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Outline.Chapter chapter : all) {
                builder.append(chapter.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder.toString();
    }

}
