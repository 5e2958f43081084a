/*
 * Data tree running from Outline to Chapter to Section to Span, filled through setters and read
 * through getters with no checks or copies. Every list field starts null, not empty, so readers
 * must null-check chapters, appendices, sections, spans and labels. Getters return the stored list
 * itself, so one caller's changes are seen by every other holder of the same Outline.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad strategies the server sends: chapters (v2 strategies) and appendices (v1), each a strategy id, its ad
 * position type and its tables (sections), each table's rows (spans) of eCPM gaps with their probability.
 */
public class Outline {
    /**
     * chapters and appendices share the Chapter type; only the list that holds a chapter tells the
     * two kinds apart.
     */
    private ArrayList<Chapter> chapters;
    private ArrayList<Chapter> appendices;

    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    public void setChapters(ArrayList<Chapter> chapters) {
        this.chapters = chapters;
    }

    public ArrayList<Chapter> getAppendices() {
        return appendices;
    }

    public void setAppendices(ArrayList<Chapter> appendices) {
        this.appendices = appendices;
    }

    /**
     * Static nested, so a Chapter can be created and held without any Outline instance.
     */
    public static class Chapter {
        private String title;
        /** 表需另行下载时的下载地址 */
        private String subtitle;
        /**
         * A plain int with no range check; it reads 0 when never set.
         */
        private int level;
        private ArrayList<Section> sections;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public ArrayList<Section> getSections() {
            return sections;
        }

        public void setSections(ArrayList<Section> sections) {
            this.sections = sections;
        }
    }

    /**
     * Holds three ints with no rule linking them, plus spans and labels. labels is typed as List,
     * while spans requires an ArrayList.
     */
    public static class Section {
        private int count;
        private int depth;
        private int offset;
        private ArrayList<Span> spans;
        private List<String> labels;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public ArrayList<Span> getSpans() {
            return spans;
        }

        public void setSpans(ArrayList<Span> spans) {
            this.spans = spans;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }

    /**
     * startIndex and endIndex are stored as given; nothing enforces startIndex <= endIndex or ties
     * either to size.
     */
    public static class Span {
        private int size;
        private int startIndex;
        private int endIndex;
        /**
         * A primitive double, so an unset Span reads 0.0 rather than null, unlike the boxed ratio
         * in Record.
         */
        private double ratio;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }
    }
}
