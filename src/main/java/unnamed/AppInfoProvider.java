/*
 * Supplies the app's configuration values through the AppConfig3 interface from fixed sources.
 * Keys, ids, URLs, the user agent and similar strings are produced by StringDecoder on each call.
 * The meta channel comes from the app's manifest metadata. Numeric ids and the mode come from
 * constants classes. Most device and ad fields are fixed empty strings or null. The only state is
 * the Application given to the constructor, so an instance can be built once and read from any
 * caller.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppInfoProvider implements AppConfig3 {
    /**
     * Set only by the constructor; getApplicationContext hands back this same object, so the
     * caller decides which Application the config exposes.
     */
    private Application application;

    public AppInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public int getPlatformId() {
        // Forwards the constant AppConstants4.MAX_IMAGE_BYTES as the platform id; changing that
        // constant changes this value too.
        return AppConstants4.MAX_IMAGE_BYTES;
    }

    @Override
    public int getProductId() {
        return Constants2.Settings2.REQUEST_CODE;
    }

    @Override
    public String getAppKey() {
        // Decoded again on every call and never cached, so each call returns a freshly built
        // String.
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getMetaChannel() {
        // Looks up a manifest metadata entry of the application whose name comes from
        // StringDecoder; the result is whatever that entry holds at install time.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getAppName() {
        String appName = StringDecoder.decode(new byte[]{}, new byte[]{});
        return appName;
    }

    @Override
    public String getAppId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSecret() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getApiHost() {
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        return s;
    }

    @Override
    public int getMode() {
        // The mode is the value of AppConstants4.CROP_THRESHOLD, shared with any other user of
        // that constant.
        return AppConstants4.CROP_THRESHOLD;
    }

    @Override
    public String getChannel() {
        // The value checked is an empty literal, so the result always comes from
        // getFallbackChannel.
        if (TextUtils.isEmpty("")) {
            return getFallbackChannel();
        }
        return "";
    }

    @Override
    public String getUserAgent() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSignKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getDeviceId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getRegion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getLanguage() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getCountry() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFallbackChannel() {
        // Also used by getChannel, so a change here changes both getters.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * From here on most getters return an empty string, but getScreenDensity, getAdLandingUrl,
     * getAdHost and getAdPath return null, so callers must handle both null and empty results.
     */
    @Override
    public String getTagPrefix() {
        return "";
    }

    @Override
    public String getTagSuffix() {
        return "";
    }

    @Override
    public String getSourceName() {
        return "";
    }

    @Override
    public String getVendorName() {
        return "";
    }

    @Override
    public String getModelName() {
        return "";
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public Float getScreenDensity() {
        // A null boxed Float; unboxing it to a float primitive throws NullPointerException.
        return null;
    }

    @Override
    public String getCarrierName() {
        return "";
    }

    @Override
    public String getNetworkType() {
        return "";
    }

    @Override
    public String getAdSlotId() {
        return "";
    }

    @Override
    public String getAdSource() {
        return "";
    }

    @Override
    public String getAdPlacement() {
        return "";
    }

    @Override
    public String getAdVendor() {
        return "";
    }

    @Override
    public String getAdToken() {
        return "";
    }

    @Override
    public String getAdCampaign() {
        return "";
    }

    @Override
    public String getAdCreative() {
        return "";
    }

    @Override
    public String getAdGroup() {
        return "";
    }

    @Override
    public String getAdKeyword() {
        return "";
    }

    @Override
    public String getAdChannel() {
        return "";
    }

    @Override
    public String getAdLandingUrl() {
        return null;
    }

    @Override
    public String getAdImpression() {
        return "";
    }

    @Override
    public long getCacheDurationMillis() {
        // 1000 × 60 × 10 = 600000 milliseconds, that is ten minutes; the product fits easily in
        // int before widening to long.
        return 1000 * 60 * 10;
    }

    @Override
    public String getAdClickUrl() {
        return "";
    }

    @Override
    public String getAdReportUrl() {
        return "";
    }

    @Override
    public String getAdCookie() {
        return "";
    }

    @Override
    public String getAdSession() {
        return "";
    }

    @Override
    public String getAdRegionCode() {
        return "";
    }

    @Override
    public String getAdLocale() {
        return "";
    }

    @Override
    public String getAdTimezone() {
        return "";
    }

    @Override
    public String getAdCurrency() {
        return "";
    }

    @Override
    public String getAdExtra() {
        return "";
    }

    @Override
    public String getAdPolicy() {
        return "";
    }

    @Override
    public String getAdRefresh() {
        return "";
    }

    @Override
    public String getAdTimeout() {
        return "";
    }

    @Override
    public String getAdBrand() {
        return "";
    }

    @Override
    public String getAdModel() {
        return "";
    }

    @Override
    public String getAdOs() {
        return "";
    }

    @Override
    public int getRetryLimit() {
        // A fixed limit of 100 retries.
        return 100;
    }
    @Override
    public String getAdFormat() {
        return "";
    }

    @Override
    public String getAdNetwork() {
        return "";
    }

    @Override
    public String getAdPlatform() {
        return "";
    }

    @Override
    public String getAdPosition() {
        return "";
    }

    @Override
    public String getAdSize() {
        return "";
    }

    @Override
    public String getAdType() {
        return "";
    }

    @Override
    public String getAdHost() {
        // Returns null rather than an empty string, like getAdPath below.
        return null;
    }

    @Override
    public String getAdPath() {
        return null;
    }

    @Override
    public String getAdQuery() {
        return "";
    }
}
