/*
 * Decides whether an ad position item should be skipped because its ad platform has been switched
 * off in a key-value store, and writes a block of warnings when it is. logBlockedPlatform reads
 * the item's platform, passes it to isPlatformBlocked and returns that result unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告平台过滤
 */
public class AdPlatformFilter implements AdItemFilter {

    /**
     * 日志tag
     */
    public static final String LOG_TAG = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * 是否平台被skip
     *
     * @param adPlatform   广告平台
     * @return             true-平台被skip
     */
    private boolean isPlatformBlocked(String adPlatform) {
        // An empty or null platform name is never treated as blocked.
        if (TextUtils.isEmpty(adPlatform)) {
            return false;
        }
        // The flag is keyed by the upper-cased platform name and defaults to true, so a platform
        // with no stored flag stays enabled; for platform abc, a stored false under ABC makes this
        // return true.
        return !MmkvProvider.getMmkv(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})).getBoolean(adPlatform.toUpperCase(), true);
    }

    @Override
    public boolean logBlockedPlatform(PositionConfigBean.PositionConfigItem positionConfigItem) {
        String adPlatform = positionConfigItem.getAdPlatform();
        boolean isPlatformBlocked = isPlatformBlocked(adPlatform);
        if (isPlatformBlocked) {
            String logTag = LOG_TAG;
            AppLog.warn(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLog.warn(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLog.warn(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + positionConfigItem.getAdId());
            AppLog.warn(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLog.warn(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return isPlatformBlocked;
    }
}
