/*
 * Adapts an ad loader to a bidding flow where another loader can be attached above or below it.
 * bindBidResult stores a won bid's request id, price, token and tracking URL, sets the eCPM and
 * calls performLoad, which runs beforeLoad and then the subclass's prepareLoad. When a bidding ad
 * gets a loader attached, the matching hook swaps flags 4 and 8 and derives a price in hundredths
 * from the eCPMs. It then hands off to the subclass and reports the outcome only if bindBidResult
 * earlier supplied a token or tracking URL.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {

    /**
     * Set by onDownstreamAttached; its eCPM is the input to downstreamPrice.
     */
    public AdLoader downstreamLoader;

    /**
     * Set by onUpstreamAttached before computeUpstreamPrice reads it; while null, that price falls
     * back to this loader's own eCPM.
     */
    public AdLoader upstreamLoader;

    /**
     * Bound by bindBidResult; a non-empty value is what lets onUpstreamAttached send its report.
     */
    public String token;

    /**
     * Hundredths of an eCPM, from computeUpstreamPrice, so never negative.
     */
    public int upstreamPrice;

    /**
     * Hundredths of the downstream eCPM plus the configured ratio, from computeDownstreamPrice.
     */
    public int downstreamPrice;

    public AdLoader parentLoader;

    public Double price;

    public String requestId;

    /**
     * Bound by bindBidResult; onDownstreamAttached reports only when this is non-empty.
     */
    public String trackingUrl;

    @Deprecated
    public boolean fromUpstream;

    public BiddingAdLoader(
            Context context, AbstractAdController controller,
            PositionConfigBean.PositionConfigItem config, AdListener2 listener,
            ViewState dataList, String storeKey) {
        super(context, controller, config, listener, dataList, storeKey);
    }

    /**
     * Subclass hook that performLoad calls right after beforeLoad.
     */
    public abstract void prepareLoad();

    /**
     * Called from onUpstreamAttached only after upstreamPrice is set, so implementations can read
     * it.
     */
    public abstract void reportUpstream();

    public void performLoad() {
        long t0 = System.currentTimeMillis();
        AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        beforeLoad();
        prepareLoad();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public int computeUpstreamPrice() {
        // 上游报价（单位：分），不高于自身价格减去随机的 0.01~0.05
        long t0 = System.currentTimeMillis();
        BigDecimal priceBase = AdConfigManager2.getInstance().getPriceBase();
        // A whole number from 1 to 5, so the code below takes 0.01 to 0.05 off the own eCPM.
        double randomBase = Math.floor(Math.random() * 5 + 1);
        AdLoader loader = upstreamLoader != null ? upstreamLoader : this;
        double base = loader.getEcpm();
        // For example, an own eCPM of 10 and a randomBase of 3 give 9.97, while an upstream eCPM
        // of 8 plus a priceBase of 1 gives 9. The smaller value, 9, becomes 900. intValue drops
        // any fraction, and a negative result is clamped to 0.
        int result = Math.max(0, BigDecimal.valueOf(Math.min(getEcpm() - randomBase * 0.01d, base + priceBase.doubleValue())).multiply(BigDecimal.valueOf(100)).intValue());
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean canShow() {
        long t0 = System.currentTimeMillis();
        // Reports the ad as showable without checking any loader state.
        boolean result = true;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onUpstreamAttached(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        super.onUpstreamAttached(adLoader);
        // Non-bidding ads get only the base-class attach behaviour.
        if (isBiddingAd()) {
            fromUpstream = true;
            // onDownstreamAttached adds 8 and removes 4, the reverse of these two steps.
            addFlag(4);
            removeFlag(8);
            // Assigned before computeUpstreamPrice, which reads it as the base price.
            upstreamLoader = adLoader;
            upstreamPrice = computeUpstreamPrice();
            AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + upstreamPrice
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            reportUpstream();
            AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + upstreamPrice);
            // token is set only by bindBidResult, so without an earlier bid result no report is
            // sent.
            if (!TextUtils.isEmpty(token)) {
                // true marks the upstream outcome and is sent with upstreamPrice.
                ReportBuilder.reportResultWithFlag(getPositionConfig(), true, upstreamPrice);
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long t0 = System.currentTimeMillis();
        // Reports ready without consulting the loader's state.
        boolean result = true;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void bindBidResult(String reqId, Double adPrice, String tk, String trackingUrl) {
        long t0 = System.currentTimeMillis();
        requestId = reqId;
        price = adPrice;
        token = tk;
        this.trackingUrl = trackingUrl;
        // setEcpm must come before updatePriceInfo, which copies getEcpm into the position config.
        setEcpm(adPrice);
        updatePriceInfo();
        // The uptime clock marks the load start and is not moved by wall-clock changes.
        getPositionConfig().setStartTime(SystemClock.uptimeMillis());
        AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + adPrice);
        // The load starts only after every bid field is stored, so prepareLoad can read them.
        performLoad();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /** 竞得的价格写入本次请求的上报记录 */
    public void updatePriceInfo() {
        getPositionConfig().setOwnEcpm(getEcpm());
    }

    public int computeDownstreamPrice(double downstream) {
        // 下游价格加上配置值后向下取整，再换算为分
        long t0 = System.currentTimeMillis();
        BigDecimal priceRatio = AdConfigManager2.getInstance().getPriceRatio();
        // For example, a downstream value of 12.7 with a ratio of 0.5 gives 13.2,
        // RoundingMode.DOWN cuts it to 13, and the result is 1300. The cut is toward zero, so a
        // negative sum loses its fraction upward.
        int result = BigDecimal.valueOf(downstream).add(priceRatio).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public abstract void loadDownstream();

    @Override
    public void onDownstreamAttached(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        super.onDownstreamAttached(adLoader);
        if (isBiddingAd()) {
            fromUpstream = false;
            addFlag(8);
            removeFlag(4);
            // Assigned before computeDownstreamPrice, which takes its eCPM.
            downstreamLoader = adLoader;
            downstreamPrice = computeDownstreamPrice(downstreamLoader.getEcpm());
            AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + downstreamLoader.getEcpm()
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + downstreamPrice
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + downstreamPrice
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            loadDownstream();
            AppLog.debug(logTag, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + downstreamPrice);
            // Unless force is enabled in config, this loader reports a load failure right after
            // handing off to loadDownstream.
            if (!AdConfigManager2.getInstance().isForceEnabled()) {
                onLoadFailed(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            // Sent only when bindBidResult supplied a tracking URL; false marks the downstream
            // outcome with downstreamPrice.
            if (!TextUtils.isEmpty(trackingUrl)) {
                ReportBuilder.reportResultWithFlag(getPositionConfig(), false, downstreamPrice);
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569142L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /** 服务端竞价（bidType 为 5）时才走 s2s 请求和竞价回传 */
    public boolean isConfigured() {
        return getBidType() == BaseBannerAd.BiddingState.BIDDING_MODE;
    }

    /** 广告类型：按平台名和配置的广告样式查 AdSourceRegistry */
    @Override
    public com.talratra.guang.adcore.global.AdSourceType getAdSourceType() {
        return AdSourceRegistry.resolveAdSourceType(this);
    }
}
