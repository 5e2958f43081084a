package unnamed;

import java.util.Comparator;

public class AdScoreComparator extends BaseLoaderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long l = System.currentTimeMillis();
        int f = compareScores((AdConfig) o1, (AdConfig) o2);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569010L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return f;
    }

    public int compareScores(AdConfig ad1, AdConfig ad2) {
        long l = System.currentTimeMillis();
        final double s1 = ad1.price;
        final double s2 = ad2.price;

        if (ad1 == ad2) {
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 1712717569010L) {
                System.out.println(l1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        int i2 = compare2(s1, s2);
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1712717569010L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return i2;
    }
}
