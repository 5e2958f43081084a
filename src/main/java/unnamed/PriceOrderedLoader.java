/*
 * Wraps an AdLoader so loaders can be sorted by eCPM, highest first. compareTo casts its argument
 * and delegates to comparePrice. comparePrice treats the same loader instance as equal and
 * otherwise compares getEcpm values. toString describes the wrapped loader for logs.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceOrderedLoader implements Comparable {

    /**
     * Compared by reference in comparePrice, so two wrappers of one loader compare as 0.
     */
    public final AdLoader loader;

    public PriceOrderedLoader(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Raw Comparable. An argument that is not a PriceOrderedLoader throws ClassCastException, and
     * a null argument fails in comparePrice when s.loader is read.
     */
    @Override
    public int compareTo(Object o) {
        long startTime = System.currentTimeMillis();
        int result = this.comparePrice((PriceOrderedLoader) o);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569187L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int comparePrice(PriceOrderedLoader s) {
        long startTime = System.currentTimeMillis();
        if (loader == s.loader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569187L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 高价优先
        final double price = loader.getEcpm();
        final double otherPrice = s.loader.getEcpm();
        // Higher eCPM returns -1 so it sorts first. A loader at 12.0 against one at 8.0 gives -1,
        // and the reverse call gives 1.
        if (price > otherPrice) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569187L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (price < otherPrice) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569187L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else {
            // Equal prices from different loaders return 1 in both directions, as does any
            // comparison where either price is NaN. Such a pair never compares as 0, so a TreeSet
            // keeps both.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569187L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
    }

    @Override
    public String toString() {
        // Includes the loader's source name twice, then the code id, position id and eCPM. It
        // throws if getPositionConfig returns null.
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCodeId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionConfig().getPositionId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569187L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
