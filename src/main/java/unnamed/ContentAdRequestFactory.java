/*
 * Builds request objects for the content feed SDK from a CacheConfig, a ContentConfig and a
 * channel id held as text. buildAdRequest and buildWebAdRequest read the same config getters for
 * user id, font size, dark mode, city and sub-channel. The list request also branches on the
 * parsed channel id. The remaining getters expose config values under their own names; the config
 * field each one reads is given at that method.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 百度信息流页面构造
 *
 */
public final class ContentAdRequestFactory {

    /**
     * Source of dark mode (getVerbose), city (getDescription), sub-channel (getName), font size,
     * scene and strategy for every request built here.
     */
    private final CacheConfig config;
    private final ContentConfig contentConfig;
    /**
     * Kept as text and parsed on each getChannelId call, so a bad value is not rejected at
     * construction.
     */
    private final String channelIdText;

    public ContentAdRequestFactory(@NonNull CacheConfig config,
                                   @NonNull ContentConfig contentConfig,
                                   @NonNull String channelIdText) {
        this.config = config;
        this.contentConfig = contentConfig;
        this.channelIdText = channelIdText;
    }

    /**
     * Returns config.getVerbose(), the same flag both builders pass to setLpDarkMode.
     */
    public boolean isDarkMode() {
        long a1 = System.currentTimeMillis();
        boolean tmp = config.getVerbose();
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public CPUAdRequest buildAdRequest() {
        long a1 = System.currentTimeMillis();
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // 用户唯一标识
        builder.setCustomUserId(AppUtils5.getUniqueId());
        // 设置页面字号
        builder.setLpFontSize(getFontSize());

        // 设置黑色模式
        builder.setLpDarkMode(config.getVerbose());

        // 频道
        int id = getChannelId();
        // Channel 1080 gets a city from config.getDescription(). Since getChannelId returns 1090
        // for unparsable text, a bad channel id takes the 1090 branch and sets list scene 19.
        if (id == 1080) {
            // 本地频道需设置城市
            builder.setCityIfLocalChannel(config.getDescription());
        } else if (id == 1090) {
            builder.setListScene(19);
        }

        // 子频道,可选
        if (!TextUtils.isEmpty(config.getName())) {
            // Set only for a non-empty name. A null or empty name leaves the SDK default.
            builder.setSubChannelId(config.getName());
        }
        CPUAdRequest request = builder.build();
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public ContentConfig getContentConfig() {
        long a1 = System.currentTimeMillis();
        long b1 = System.currentTimeMillis();
        ContentConfig contentConfig = this.contentConfig;
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentConfig;
    }

    /**
     * Unlike buildAdRequest, this uses a fixed REGULAR font size instead of getFontSize. It also
     * sets the city for every channel, not only 1080.
     */
    public CPUWebAdRequestParam buildWebAdRequest() {
        long a1 = System.currentTimeMillis();
        // 用户唯一标识
        String userId = AppUtils5.getUniqueId();
        // 页面黑色模式
        boolean darkMode = config.getVerbose();

        // 本地频道的城市
        String cityCode = config.getDescription();

        // 默认字号
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam
                .Builder()
                .setCustomUserId(userId) // 设置自定义标识ID
                .setLpFontSize(CpuLpFontSize.REGULAR) // 设置详情页面字号
                .setLpDarkMode(darkMode) // 设置详情页面黑色模式
                .setCityIfLocalChannel(cityCode);
        // 子频道,可选
        if (!TextUtils.isEmpty(config.getName())) {
            builder.setSubChannelId(config.getName());
        }
        CPUWebAdRequestParam request = builder.build();
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Returns config.getPageSize() as the scene value.
     */
    public int getScene() {
        long a1 = System.currentTimeMillis();
        int tmp = config.getPageSize();
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public CpuLpFontSize getFontSize() {
        long a1 = System.currentTimeMillis();
        // 设置页面字号，未匹配时使用普通字号
        CpuLpFontSize ret;
        // Only SMALL and LARGE map to their own sizes; any other text size becomes REGULAR.
        switch (config.getTextSize()) {
            case SMALL:
                ret = CpuLpFontSize.SMALL;
                break;
            case LARGE:
                ret = CpuLpFontSize.LARGE;
                break;
            default:
                ret = CpuLpFontSize.REGULAR;
        }
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the strategy callback stored in the config, unchanged.
     */
    public AdContentCallback getDecision() {
        long a1 = System.currentTimeMillis();
        long b1 = System.currentTimeMillis();
        AdContentCallback strategy = config.getStrategy();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    public String getSourceId() {
        long a1 = System.currentTimeMillis();
        long b1 = System.currentTimeMillis();
        String sourceId = contentConfig.sourceId;
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceId;
    }

    /**
     * Parses the channel id text. "1080" gives 1080, while "abc" or "" throws
     * NumberFormatException and falls back to 1090.
     */
    public int getChannelId() {
        long a1 = System.currentTimeMillis();
        int tmp;
        try {
            tmp = Integer.parseInt(channelIdText);
        } catch (Exception ignored) {
            long b1 = System.currentTimeMillis();
            boolean c = b1 - a1 > 1712717574626L;
            if (c) {
                System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        long b1 = System.currentTimeMillis();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    /**
     * Returns config.getCacheSize() as the city code.
     */
    public int getCityCode() {
        long a1 = System.currentTimeMillis();
        long b1 = System.currentTimeMillis();
        int cacheSize = config.getCacheSize();
        boolean c = b1 - a1 > 1712717574626L;
        if (c) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheSize;
    }

}
