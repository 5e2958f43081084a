/*
 * An abstract ad position built on PageLoadController: the constructor fixes a slot key, names the
 * slot cache after it and creates the AdLoadManager that fetches pages. The position config is
 * held here and mirrored into that fetcher by setPositionConfig, and isRetryable reports true
 * until a non-empty config is present.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class BaseAdPosition extends PageLoadController {
    public PositionConfigBean positionConfig;
    /**
     * Computed once after the superclass constructor returns, so it captures adType as it stands
     * then and never follows later changes; getLogTag returns it.
     */
    public final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType;
    public Profile adContext;

    /**
     * The config goes only to the superclass and the fetcher; positionConfig here stays null until
     * setPositionConfig is called, so isRetryable returns true right after construction.
     */
    public BaseAdPosition(Profile context, PositionConfigBean config) {
        super(context, config);
        // slotKey must be assigned before setChannelName below, which reads it.
        this.slotKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.adContext = context;
        this.slotCache.setChannelName(this.slotKey);
        // isExpired2() is evaluated once here, and its result is passed to the manager.
        this.pageFetcher = new AdLoadManager(this, config, context, isExpired2());
    }

    @Override
    public void onStart() {
        long beginTime = System.currentTimeMillis();
        super.onStart();
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1712717569148L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long beginTime = System.currentTimeMillis();
        String appName = this.cacheKey;
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1712717569148L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    /**
     * Forwards to a static DurationUtil setter instead of storing the interval on this position.
     */
    public void setRefreshInterval(long interval) {
        long beginTime = System.currentTimeMillis();
        DurationUtil.setInterval(interval);
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1712717569148L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates both this field and the fetcher so the two hold the same config.
     */
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long beginTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        this.pageFetcher.setPositionConfig(positionConfig);
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1712717569148L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isRetryable() {
        long beginTime = System.currentTimeMillis();
        // Example: a null config, or one whose isEmpty() is true, gives true; a filled config
        // gives false.
        boolean result = this.positionConfig == null || this.positionConfig.isEmpty();
        long costTime = System.currentTimeMillis() - beginTime;
        if (costTime > 1712717569148L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
