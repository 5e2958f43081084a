/*
 * Checks that compareTo on AdEcpmData's two entry classes is antisymmetric: for each pair of
 * differing entries, the sign of a.compareTo(b) is the opposite of the sign of b.compareTo(a).
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdEcpmDataTest {

    private static AdEcpmData.SeriesEcpm series(int adType) {
        AdEcpmData.SeriesEcpm entry = new AdEcpmData.SeriesEcpm();
        entry.adType = adType;
        return entry;
    }

    private static AdEcpmData.AdIdEcpm adId(String platform, String codeId) {
        AdEcpmData.AdIdEcpm entry = new AdEcpmData.AdIdEcpm();
        entry.adPlatform = platform;
        entry.codeId = codeId;
        return entry;
    }

    /** Entries of different ad types, platforms or code ids order one way round, not both. */
    @Test
    public void differentEntriesCompareOppositeWaysRound() {
        AdEcpmData.SeriesEcpm video = series(1);
        AdEcpmData.SeriesEcpm banner = series(2);
        // Only signs are compared, so any magnitude passes, and a result of zero both ways would
        // pass too.
        assertEquals(-Integer.signum(video.compareTo(banner)), Integer.signum(banner.compareTo(video)));

        AdEcpmData.AdIdEcpm first = adId("ks", "100");
        // Same code id as first but a different platform; third differs from first only in code
        // id, so each field is tried alone.
        AdEcpmData.AdIdEcpm second = adId("gdt", "100");
        AdEcpmData.AdIdEcpm third = adId("ks", "200");
        assertEquals(-Integer.signum(first.compareTo(second)), Integer.signum(second.compareTo(first)));
        assertEquals(-Integer.signum(first.compareTo(third)), Integer.signum(third.compareTo(first)));
    }
}
