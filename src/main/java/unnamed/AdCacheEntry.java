/*
 * Pairs an ad position config with the wall-clock time it was wrapped and a key taken from the
 * config's content string. Entries can only be built through the static factory. The factory
 * returns null for a missing config or for one whose content is null or empty, so every entry that
 * exists has a non-empty key.
 */
package unnamed;

import android.text.TextUtils;

public class AdCacheEntry {

    /**
     * Milliseconds since the epoch, read only after the input has passed the checks in create.
     */
    private final long timestamp;
    private final String key;

    /**
     * Public and final: callers read the wrapped config directly, with no getter.
     */
    public final AdPositionConfig adInfo;

    /**
     * Private so that the null and empty-content checks in create cannot be bypassed.
     */
    private AdCacheEntry(AdPositionConfig adInfo, long timestamp) {
        this.timestamp = timestamp;
        this.key = adInfo.getContent();
        this.adInfo = adInfo;
    }

    public static AdCacheEntry create(AdPositionConfig adInfo) {
        long timeFunction = System.currentTimeMillis();
        if (adInfo == null) {
            long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
            if (timeFunctionEnd > 1712717569136L){
                System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String content = adInfo.getContent();
        // isEmpty treats null and the empty string alike, so both end in a null return.
        if (TextUtils.isEmpty(content)) {
            long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
            if (timeFunctionEnd > 1712717569136L){
                System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdCacheEntry aRet = new AdCacheEntry(adInfo, System.currentTimeMillis());
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569136L){
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    public long getTimestamp() {
        long timeFunction = System.currentTimeMillis();
        long aRet = timestamp;
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569136L){
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

    public String getKey() {
        long timeFunction = System.currentTimeMillis();
        String aRet = key;
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569136L){
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

}
