/*
 * Orders ad loaders by their eCPM, mapping a null loader to -1.0 and delegating the numeric
 * comparison to compare2 from BaseLoaderComparator.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends BaseLoaderComparator implements Comparator {
    @Override
    public int compare(Object loader1, Object loader2) {
        long startTimeMs = System.currentTimeMillis();
        // Casting fails with ClassCastException if either argument is not an AdLoader.
        int compareLoaders = compareLoaders((AdLoader) loader1, (AdLoader) loader2);
        long endTimeMs = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs > 1712717569010L) {
            System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareLoaders;
    }

    public int compareLoaders(AdLoader loader1, AdLoader loader2) {
        long startTimeMs = System.currentTimeMillis();
        double badECPM = -1.0;
        double eCPM1 = loader1 != null ? loader1.getEcpm() : -1.0;
        if (loader2 != null) {
            badECPM = loader2.getEcpm();
        }
        // Identical references, including two nulls, return 0 without reaching compare2. For
        // example, a null loader against one with eCPM 2.5 goes on to compare2(-1.0, 2.5).
        if (loader1 == loader2) {
            long endTimeMs = System.currentTimeMillis() - startTimeMs;
            if (endTimeMs > 1712717569010L) {
                System.out.println(endTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int compare2 = compare2(eCPM1, badECPM);
        long endTimeMs2 = System.currentTimeMillis() - startTimeMs;
        if (endTimeMs2 > 1712717569010L) {
            System.out.println(endTimeMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compare2;
    }
}
