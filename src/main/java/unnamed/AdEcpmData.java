/*
 * Holds two lists of ranking records that fastjson fills from the JSON keys named in each
 * @JSONField. Both record types implement the raw Comparable, so a list of them can be sorted
 * directly. SeriesEcpm sorts by ad type, and AdIdEcpm by platform and then code id; within each
 * group the record with the newest execTime comes first. The ecpm value is kept as a String and
 * never takes part in ordering.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdEcpmData {

    /**
     * One entry per ad type and run time; sorting with compareTo groups entries by adType.
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    /**
     * One entry per platform and code id and run time; sorting groups entries by adPlatform, then
     * by codeId.
     */
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    public static class SeriesEcpm implements Comparable {

        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        /**
         * Casts the raw argument, so comparing against any other type throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();
            int operationResult = compareSeriesEcpm((SeriesEcpm) o);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569038L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return operationResult;
        }

        /**
         * Orders by adType ascending, then by execTime descending. Two distinct objects with equal
         * adType and execTime compare as 0, even if their ecpm differs.
         */
        public int compareSeriesEcpm(SeriesEcpm other) {
            long startTime = System.currentTimeMillis();
            if (this == other) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            if (this.adType != other.adType) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return Integer.compare(this.adType, other.adType);
            }
            // The arguments are swapped so that larger, later times sort first: this.execTime 100
            // against other.execTime 200 gives Long.compare(200, 100) = 1, which places this after
            // other.
            int timeComparison = Long.compare(other.execTime, this.execTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569038L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeComparison;
        }
    }

    public static class AdIdEcpm implements Comparable {

        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "execTime")
        public long execTime;

        @JSONField(name = "ecpm")
        public String ecpm;

        /**
         * Casts the raw argument, so a non-AdIdEcpm argument throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();
            int result = compareAdIdEcpm((AdIdEcpm) o);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569038L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Orders by adPlatform, then codeId, both by String.compareTo, and then by execTime
         * descending. adPlatform and codeId must be non-null, because equals and compareTo are
         * called on them.
         */
        public int compareAdIdEcpm(AdIdEcpm other) {
            long startTime = System.currentTimeMillis();
            if (this == other) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            if (!adPlatform.equals(other.adPlatform)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPlatform.compareTo(other.adPlatform);
            }
            if (!codeId.equals(other.codeId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return codeId.compareTo(other.codeId);
            }
            // Swapped for the same reason as in SeriesEcpm: the record with the newer execTime
            // sorts ahead of the older one.
            int timeComparison = Long.compare(other.execTime, execTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569038L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeComparison;
        }
    }
}
