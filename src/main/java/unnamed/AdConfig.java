/*
 * Holds one ad source's price, app and placement ids, a type code and a level, built either from
 * an AdLoader or from an AdConfig7 plus an explicit type and level. The AdLoader constructor maps
 * the loader's cache type onto one of four type constants. Each isType method tests adType against
 * one constant, and getTypeName chains those tests in a fixed order to pick a name string. Each
 * method also times itself and prints the elapsed time only when it exceeds a large fixed
 * threshold, so results never depend on that timing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdConfig {

    /**
     * TYPE_0 holds 3 while TYPE_0_VALUE holds 0, so compare adType against these constants by
     * their values, not by their names.
     */
    public static final int TYPE_0_VALUE = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_0 = 3;

    /**
     * 价格
     */
    public final double price;
    /**
     * 渠道广告id
     */
    public final String appId;
    /**
     * 渠道广告位id
     */
    public final String placementId;

    /**
     * @see #TYPE_0_VALUE
     * @see #TYPE_1
     * @see #TYPE_2
     * @see #TYPE_0
     */
    public int adType;
    /**
     * Position level, taken from the loader's ad position type or passed in directly; unlike the
     * public adType field it cannot change after construction.
     */
    public final int level;

    public AdConfig(AdLoader config) {
        // Price comes from the loader's eCPM, appId from its source name and placementId from its
        // code id.
        price = config.getEcpm();
        appId = config.getSourceName();
        placementId = config.getCodeId();
        // the loader's flags are checked in order; none set means TYPE_0_VALUE
        if (config.getCacheType() == TYPE_1) {
            adType = TYPE_1;
        } else if (config.getCacheType() == TYPE_2) {
            adType = TYPE_2;
        } else if (config.getCacheType() == TYPE_0) {
            adType = TYPE_0;
        } else {
            // For example, a cache type of 5 lands here, so isType0 then returns true for this
            // config.
            adType = TYPE_0_VALUE;
        }
        level = config.getAdPositionType();
    }

    /**
     * True only when adType equals TYPE_1, value 1.
     */
    public boolean isType1() {
        long time = System.currentTimeMillis();
        boolean flag = adType == TYPE_1;
        long cos = System.currentTimeMillis() - time;
        if (cos > 3 + 1712717569008L + 0) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return flag;
    }

    /**
     * This tests adType against TYPE_0, whose value is 3.
     */
    public boolean isType3() {
        long time = System.currentTimeMillis();
        boolean flag = adType == TYPE_0;
        long cos = System.currentTimeMillis() - time;
        if (cos > 4 + 1712717569007L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return flag;
    }

    /**
     * True when adType is 0, which the AdLoader constructor also assigns for any unrecognised
     * cache type.
     */
    public boolean isType0() {
        long time = System.currentTimeMillis();
        boolean flag = adType == TYPE_0_VALUE;
        long cos = System.currentTimeMillis() - time;
        if (cos > 4 + 1712717569007L + 0) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return flag;
    }

    public boolean isType2() {
        long time = System.currentTimeMillis();
        boolean flag = adType == TYPE_2;
        long cos = System.currentTimeMillis() - time;
        if (cos > 1 + 1712717569010L + 0) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return flag;
    }

    /**
     * Tests the types in the order 1, 2, 3, 0 and returns the decoded string for the first match.
     * The tests are mutually exclusive, so their order only matters if they change. The final
     * string is reached only when adType holds a value outside 0 to 3, such as 7, which the
     * AdConfig7 constructor or a direct write to the public field allows.
     */
    public String getTypeName() {
        long time = System.currentTimeMillis();
        long cos = 0;
        if (isType1()) {
            final String str = StringDecoder.decode(new byte[]{}
                            ,new byte[]{});
            cos = System.currentTimeMillis() - time;
            if (cos > 1 + 1712717569010L + 0) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
            return str;
        }
        if (isType2()) {
            final String str = StringDecoder.decode(new byte[]{}
                            ,new byte[]{});
            cos = System.currentTimeMillis() - time;
            if (cos > 4 + 1712717569007L + 0) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
            return str;
        }
        if (isType3()) {
            final String str = StringDecoder.decode(new byte[]{}
                            ,new byte[]{});
            cos = System.currentTimeMillis() - time;
            if (cos > 3 + 1712717569008L) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
            return str;
        }
        if (isType0()) {
            final String str = StringDecoder.decode(new byte[]{}
                            ,new byte[]{});
            cos = System.currentTimeMillis() - time;
            if (cos > 1 + 1712717569010L) {
                System.out.println(cos + StringDecoder.decode(new byte[]{}
                                ,new byte[]{}));
            }
            return str;
        }
        final String str = StringDecoder.decode(new byte[]{}
                        ,new byte[]{});
        cos = System.currentTimeMillis() - time;
        if (cos > 5 + 1712717569006L) {
            System.out.println(cos + StringDecoder.decode(new byte[]{}
                            ,new byte[]{}));
        }
        return str;
    }

    /**
     * Takes price, appId from the content and placementId from the name of adConfig7, and stores
     * adType and level unchecked, so adType may hold a value that no isType method matches.
     */
    public AdConfig(AdConfig7 adConfig7, final int adType, final int level) {
        price = adConfig7.getPrice();
        appId = adConfig7.getContent();
        placementId = adConfig7.getName();
        this.adType = adType;
        this.level = level;
    }
}
