/*
 * Orders AdConfig objects by their price: compare casts both arguments and passes them to
 * compareScores, which returns 0 for one and the same instance and otherwise hands the two prices
 * to compare2.
 */
package unnamed;

import java.util.Comparator;

public class AdScoreComparator extends BaseLoaderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // Casting throws ClassCastException if either argument is not an AdConfig.
        int result = compareScores((AdConfig) o1, (AdConfig) o2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public int compareScores(AdConfig ad1, AdConfig ad2) {
        long startTime = System.currentTimeMillis();
        // Prices are read before the identity check, so a null argument throws
        // NullPointerException even when both are null.
        final double price1 = ad1.price;
        final double price2 = ad2.price;

        // Comparing an object with itself yields 0 without consulting compare2.
        if (ad1 == ad2) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569010L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        int result = compare2(price1, price2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
