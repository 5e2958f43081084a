/*
 * Maps an ad loader to an AdSourceType through a static two-level table. The outer key is the
 * string a controller returns from getAdName, and the inner key is the loader's integer ad type.
 * resolveAdSourceType reads this table and falls back to OTHER whenever any step of the lookup
 * finds nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceRegistry {

    /**
     * A public, mutable HashMap filled once in the static initializer. It is not synchronized, so
     * changing it after class load while other threads read it is unsafe.
     */
    public static final Map<String, Map<Integer, AdSourceType>> adSourceMap = new HashMap<>();

    static {

        // Each block first registers an inner map under its name and then fills it. The outer map
        // holds the same object, so the later puts are visible through it. If two names decoded to
        // the same string, the later put would replace the earlier table.
        Map<Integer, AdSourceType> adSourceMap1 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap1);
        // Several type codes can share one category. Here 3, 5 and 7 all resolve to FEED, and 9
        // and 11 both resolve to INTERACTION.
        adSourceMap1.put(3, AdSourceType.FEED);
        adSourceMap1.put(5, AdSourceType.FEED);
        adSourceMap1.put(6, AdSourceType.REWARD_VIDEO);
        adSourceMap1.put(7, AdSourceType.FEED);
        adSourceMap1.put(8, AdSourceType.SPLASH);
        adSourceMap1.put(9, AdSourceType.INTERACTION);
        adSourceMap1.put(10, AdSourceType.BANNER);
        adSourceMap1.put(11, AdSourceType.INTERACTION);
        adSourceMap1.put(12, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> adSourceMap2 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap2);
        // Codes are sparse; for example 3, 9 and 10 are absent here, and absent codes resolve to
        // OTHER.
        adSourceMap2.put(1, AdSourceType.INTERACTION);
        adSourceMap2.put(2, AdSourceType.REWARD_VIDEO);
        adSourceMap2.put(4, AdSourceType.FEED);
        adSourceMap2.put(5, AdSourceType.FULL_VIDEO);
        adSourceMap2.put(6, AdSourceType.INTERACTION);
        adSourceMap2.put(7, AdSourceType.SPLASH);
        adSourceMap2.put(8, AdSourceType.FEED);
        adSourceMap2.put(12, AdSourceType.INTERACTION);
        adSourceMap2.put(15, AdSourceType.INTERACTION);
        adSourceMap2.put(16, AdSourceType.FEED);
        adSourceMap2.put(17, AdSourceType.FEED);
        adSourceMap2.put(20, AdSourceType.BANNER);
        adSourceMap2.put(21, AdSourceType.BANNER);
        adSourceMap2.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> adSourceMap3 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap3);
        // Insertion order does not matter in a HashMap, so placing 9 before 4 has no effect on
        // lookup.
        adSourceMap3.put(2, AdSourceType.SPLASH);
        adSourceMap3.put(3, AdSourceType.FEED);
        adSourceMap3.put(9, AdSourceType.FEED);
        adSourceMap3.put(4, AdSourceType.FEED);
        adSourceMap3.put(5, AdSourceType.FEED);
        adSourceMap3.put(6, AdSourceType.REWARD_VIDEO);
        adSourceMap3.put(7, AdSourceType.BANNER);
        adSourceMap3.put(8, AdSourceType.INTERACTION);
        adSourceMap3.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adSourceMap4 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap4);
        adSourceMap4.put(1, AdSourceType.REWARD_VIDEO);
        adSourceMap4.put(2, AdSourceType.FEED);
        adSourceMap4.put(3, AdSourceType.INTERACTION);
        adSourceMap4.put(4, AdSourceType.BANNER);
        adSourceMap4.put(5, AdSourceType.FULL_VIDEO);
        adSourceMap4.put(6, AdSourceType.SPLASH);
        adSourceMap4.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adSourceMap5 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap5);
        // This table holds a single code, so every other type under this name falls back to OTHER.
        adSourceMap5.put(1, AdSourceType.FEED);

        Map<Integer, AdSourceType> adSourceMap6 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap6);
        adSourceMap6.put(1, AdSourceType.FEED);
        adSourceMap6.put(2, AdSourceType.INTERACTION);
        adSourceMap6.put(3, AdSourceType.FEED);
        adSourceMap6.put(4, AdSourceType.SPLASH);
        adSourceMap6.put(5, AdSourceType.REWARD_VIDEO);
        adSourceMap6.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> adSourceMap7 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap7);
        adSourceMap7.put(1, AdSourceType.REWARD_VIDEO);
        adSourceMap7.put(2, AdSourceType.FULL_VIDEO);
        adSourceMap7.put(3, AdSourceType.FEED);
        adSourceMap7.put(4, AdSourceType.FEED);
        adSourceMap7.put(5, AdSourceType.FEED);
        // The only table entry that names OTHER explicitly. It gives the same result as the
        // fallback for an unmapped code.
        adSourceMap7.put(6, AdSourceType.OTHER);
        adSourceMap7.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> adSourceMap8 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap8);
        adSourceMap8.put(1, AdSourceType.REWARD_VIDEO);
        adSourceMap8.put(2, AdSourceType.INTERACTION);
        adSourceMap8.put(3, AdSourceType.FEED);
        adSourceMap8.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adSourceMap9 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap9);
        adSourceMap9.put(1, AdSourceType.SPLASH);
        adSourceMap9.put(2, AdSourceType.REWARD_VIDEO);
        adSourceMap9.put(3, AdSourceType.FULL_VIDEO);
        adSourceMap9.put(5, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adSourceMap10 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap10);
        adSourceMap10.put(1, AdSourceType.SPLASH);
        adSourceMap10.put(2, AdSourceType.REWARD_VIDEO);
        adSourceMap10.put(3, AdSourceType.FULL_VIDEO);
        adSourceMap10.put(4, AdSourceType.INTERACTION);
        adSourceMap10.put(5, AdSourceType.BANNER);
        adSourceMap10.put(6, AdSourceType.FEED);
        adSourceMap10.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> adSourceMap11 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap11);
        adSourceMap11.put(1, AdSourceType.SPLASH);
        adSourceMap11.put(2, AdSourceType.REWARD_VIDEO);
        adSourceMap11.put(4, AdSourceType.INTERACTION);
        adSourceMap11.put(5, AdSourceType.BANNER);
        adSourceMap11.put(8, AdSourceType.FEED);

        // Registered with no entries, so every ad type under this name resolves to OTHER.
        Map<Integer, AdSourceType> adSourceMap12 = new HashMap<Integer, AdSourceType>();
        adSourceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceMap12);
    }

    /**
     * For example, a source whose name selects the first table, with ad type 6, gives
     * REWARD_VIDEO, while ad type 4 under that name gives OTHER. Throws NullPointerException if
     * adLoader itself is null.
     */
    public static AdSourceType resolveAdSourceType(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = null;
        AbstractAdController source = adLoader.getAdSource();
        // Two cases skip the lookup and give OTHER: there is no ad source, or the source is a
        // LaunchHandler.
        if (source != null && !(source instanceof LaunchHandler)) {
            Map<Integer, AdSourceType> typeMap = adSourceMap.get(adLoader.getAdSource().getAdName());
            if (typeMap != null) {
                sourceType = typeMap.get(adLoader.getAdType());
            }
        }
        if (sourceType == null)
            sourceType = AdSourceType.OTHER;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569166L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

}
