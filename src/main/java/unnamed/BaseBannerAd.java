/*
 * Abstract ad loader that picks, on each load, between a server-side bid round and a plain load,
 * and reports bid outcomes by filling placeholders in tracking URLs and sending them. loadAd gets
 * a buyer id from the ad SDK and sends it through BidManager. On the main thread it turns the
 * first bid of the first seat into bindBidResult, or records a failure code and sends a loss
 * notice. The biddingFlag read at construction, together with getBidType() equal to 5, gates every
 * server-side path. The class also builds reward video ads and copies fields from the ad info JSON
 * into the position config.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通广告加载基类，支持服务端竞价。
 */
public abstract class BaseBannerAd extends BiddingAdLoader {
    /**
     * 服务端竞价开关，取值 BiddingState.STATE_READY 时走服务端竞价流程。
     */
    public final int biddingFlag;
    /**
     * Cache filled by getActivity. The weak reference lets the Activity be collected; once it is
     * cleared, the next getActivity call looks it up again.
     */
    public WeakReference<Activity> activityRef;

    /* 竞价回传地址中的占位符 */
    private static final String positionToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in trackingUrl that sendBidRequest replaces with its lastRequestId argument.
     */
    private static final String payloadToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placeholder in trackingUrl that sendBidRequest replaces with its third argument, for example
     * "1" from loadDownstream or "4" after a failed bid.
     */
    private static final String countToken = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Reads the bid type once, so biddingFlag stays fixed for the life of this loader even if the
     * config manager later returns another value.
     */
    public BaseBannerAd(Context context,//
                        AbstractAdController adController,
                        PositionConfigBean.PositionConfigItem positionConfig,
                        AdListener2 adListener2,
                        ViewState viewState,
                        String gdtAppId) {
        super(context, adController, positionConfig, adListener2, viewState, gdtAppId);
        this.biddingFlag = AdConfigManager2.getInstance().getBidType();
        // The return value is ignored; the call only fills activityRef early.
        getActivity();
    }

    /**
     * Each call creates a new wrapper around the given callback.
     */
    public AdLoadCallback wrapAdapter(AdLoadCallback target) {
        return new LoadListenerWrapper(target);
    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceRegistry.resolveAdSourceType(this);
    }


    public AdResult wrapRewardListener(AdResult target) {
        return new NativeAdWrapper(target);
    }

    /**
     * Casts the ad source to GdtInitializer, so any other source type throws ClassCastException.
     * The returned app id is the first argument loadAd passes to BidManager.
     */
    public String getBidToken() {
        GdtInitializer gdtInitializer = (GdtInitializer) getAdSource();
        return gdtInitializer.getAppId();
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    /**
     * Has the side effect of refreshing activityRef when it was empty or cleared.
     */
    public boolean hasActivity() {
        return getActivity() != null;
    }

    /**
     * 是否启用服务端竞价。
     */
    @Override
    public boolean isReady() {
        // True only when biddingFlag is 1 (STATE_READY); every other value, including 2 to 4 and
        // -1, means no server-side bidding.
        return biddingFlag == BiddingState.STATE_READY;
    }


    /* 从扩展参数中读取来源标识 */
    public void applyExtras(Map<String, Object> extras) {
        // Null extras, a missing key or a non-String value leave the existing source key
        // unchanged.
        if (extras != null) {
            Object key = extras.get(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            if (key instanceof String) {
                getPositionConfig().setSourceKey((String) key);
            }
        }
    }

    @Override
    public void loadDownstream() {
        // Sends the MD5 of the device id as the request id, downstreamPrice as the price, and 1 as
        // the count.
        sendBidRequest(Md5Util.stringMd5(AppBootstrap2.getDeviceId(context)), downstreamPrice, 1);
    }

    @Override
    public void reportUpstream() {
        // Nothing is sent unless token is non-null, the bid type is 5 and server-side bidding is
        // on.
        if (token != null && getBidType() == 5) {
            if (biddingFlag == BiddingState.STATE_READY) {
                // Writes the filled URL back into token, so a second call finds no placeholder and
                // resends the same URL. Example: upstreamPrice 350 gives "350", while 0 removes
                // the placeholder entirely.
                token = token.replace(positionToken, upstreamPrice == 0 ? "" : String.valueOf(upstreamPrice));
                // The request's result is only logged; its payload is not used for anything.
                MetaRequest request = (MetaRequest) MetaRequest.createBuilder(AppBootstrap2.getApplication())
                        .setUrl(this.token)
                        .setSuccessListener(this::applyResultJson)
                        .setErrorListener(this::logBidError)
                        .build();
                request.send();
            }
        }
    }

    private void applyResultJson(String payload) {
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logBidError(VolleyError error) {
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /** 替换回传地址中的占位符后上报竞价结果。 */
    public void sendBidRequest(String lastRequestId, int targetFrom, int antiTest) {
        // The filled URL is stored back into trackingUrl, so placeholders are filled only on the
        // first call and later calls resend that URL.
        String inviteUrl = this.trackingUrl;
        if (inviteUrl != null && getBidType() == 5 && biddingFlag == BiddingState.STATE_READY) {
            // Example from onBidFailed: ("", 0, 4) removes the price and request id placeholders
            // and puts "4" in the count placeholder. String.replace throws NullPointerException if
            // lastRequestId is null.
            this.trackingUrl = inviteUrl.replace(positionToken, targetFrom == 0 ? "" : String.valueOf(targetFrom))
                    .replace(payloadToken, lastRequestId)
                    .replace(countToken, String.valueOf(antiTest));
            AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.trackingUrl);

            MetaRequest request =
                    (MetaRequest) MetaRequest.createBuilder(AppBootstrap2.getApplication())
                            .setUrl(this.trackingUrl)
                            .setSuccessListener(this::logBidRequest)
                            .setErrorListener(this::logLoadError)
                            .build();
            request.send();
        }
    }

    private void logLoadError(VolleyError it) {
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logBidRequest(String it) {
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /* 竞价模式字段 */
    public interface BiddingState {
        /**
         * BIDDING_MODE equals the literal 5 compared with getBidType() throughout this class.
         * NO_VALUE marks a missing upstream price in updatePrice.
         */
        int BIDDING_MODE = 5;
        int STATE_READY = 1;
        int STATE_FAILED = 2;
        int STATE_SHOWN = 3;
        int STATE_CLOSED = 4;
        int NO_VALUE = -1;
    }


    /**
     * In bid mode with server bidding, the ecpm comes from the stored price field. Without server
     * bidding, up is in hundredths, so 1250 becomes 12.5. Outside bid mode, the ecpm is parsed
     * from down.
     */
    public void updatePrice(int up, String down) {
        if (getBidType() == 5) {
            if (biddingFlag == BiddingState.STATE_READY) {
                if (price != null) setEcpm(price);
            } else if (up != BiddingState.NO_VALUE) {
                setEcpm(up / 100.0);
            }
        } else {
            try {
                // A null or non-numeric down throws; the exception is swallowed and the ecpm stays
                // as it was.
                setEcpm(Double.valueOf(down));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void loadAd() {
        if (getBidType() == 5) {
            if (biddingFlag == BiddingState.STATE_READY) {
                // The SDK returns the buyer id for an empty parameter map. An empty id means no
                // bid can be made, so the load fails at once without a network request.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadFailed();
                    return;
                }
                // Both success and failure are posted to the main thread before any loader state
                // is touched.
                BidManager.getInstance().bid(getBidToken(), positionId, buyerId, IpAddressUtils.getLocalIpAddress(), new ResultCallback4<GDTS2SBiddingBean.Resp>() {
                    private void parseResponse(GDTS2SBiddingBean.Resp resp) {
                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                        // Only the first seat and its first bid are read; any further bids are
                        // ignored.
                        if (!seatbidList.isEmpty()) {
                            List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                            if (!bidList.isEmpty()) {
                                GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                if (String.valueOf(bid.getPrice()) != null) {
                                    try {
                                        // The bid price is in hundredths, so 880 becomes 8.8.
                                        Double bidPrice = bid.getPrice() / 100.0;
                                        // Returning here skips the failure path below once a bid
                                        // is bound.
                                        BaseBannerAd.this.bindBidResult(token, bidPrice, bid.getNurl(), bid.getLurl());
                                        return;
                                    } catch (Exception e) {
                                        // 解析失败时按竞价失败处理
                                    }
                                }
                            }
                        }
                        // Default code used when there is no seat or no bid; it is replaced by the
                        // response's nbr when that is non-empty.
                        String code = String.valueOf(512);
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // A known nbr value appends its own text to the base message; an unknown
                        // value keeps the base message but still uses nbr as the code.
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            code = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                                message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        postFailure(code, message);
                    }

                    private void postFailure(String code, String message) {
                        ThreadUtils3.postToMain(() -> onBidFailed(code, message));
                    }

                    // Records the error and fails the load, then sends the loss notice through
                    // sendBidRequest. That notice goes out only if trackingUrl is already
                    // non-null.
                    private void onBidFailed(String code, String message) {
                        BaseBannerAd.this.recordError(
                                code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        BaseBannerAd.this.notifyLoadFailed();
                        BaseBannerAd.this.sendBidRequest("", 0, 4);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Transport or request failures use code 510, which tells them apart from
                        // 512, the code for an empty bid response.
                        postFailure(String.valueOf(510), message);
                    }

                    public void handleResponse(GDTS2SBiddingBean.Resp resp) {
                        ThreadUtils3.postToMain(() -> parseResponse(resp));
                    }

                    @Override
                    public void onSuccess(GDTS2SBiddingBean.Resp result) {
                        handleResponse(result);
                    }
                });
            } else {
                // Clears values left from an earlier bid so the plain load and updatePrice do not
                // reuse them.
                requestId = null;
                price = null;
                prepareLoad();
            }
        } else {
            requestId = null;
            price = null;
            prepareLoad();
        }
    }

    @Override
    public void onUpstreamAttached(AdLoader loader) {
        super.onUpstreamAttached(loader);
        // Only bidding loaders without server-side bidding react here; server-side ones already
        // have a price from the bid round.
        if (isBiddingAd() && !isReady()) {
            onUpstreamReady();
        }
    }

    @Override
    public void onDownstreamAttached(AdLoader upstream) {
        super.onDownstreamAttached(upstream);
        if (isBiddingAd() && !isReady()) {
            // Passes one of two labels, chosen by the upstream loader's source name, together with
            // this loader's downstreamPrice.
            requestBid(
                    upstream.getSourceName().equals(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.downstreamPrice
            );
        }
    }

    public abstract void requestBid(String requestId, int price);

    public abstract void onUpstreamReady();

    public RewardVideoAD createRewardVideoAd(Context context, String placeId, RewardVideoADListener listener, String token) {
        // Muted setting: 0 leaves the SDK default (null), 1 gives false, and any other value gives
        // true.
        int volumeOn = getConfigItem().getMuted();
        Boolean volumeOnVal = null;
        if (volumeOn != 0) {
            volumeOnVal = volumeOn != 1;
        }
        RewardVideoAD rewardVideoAD;
        // With an empty token the plain constructors are used; with a token the token constructors
        // are used, and true is passed when no mute setting is given.
        if (TextUtils.isEmpty(token)) {
            if (volumeOnVal == null) {
                rewardVideoAD = new RewardVideoAD(context, placeId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, placeId, listener, volumeOnVal);
            }
        } else {
            if (volumeOnVal == null) {
                rewardVideoAD = new RewardVideoAD(context, placeId, listener, true, token);
            } else {
                rewardVideoAD = new RewardVideoAD(context, placeId, listener, volumeOnVal, token);
            }
        }
        // The host's user id and the media extra are attached for the SDK's server-side reward
        // verification.
        rewardVideoAD.setServerSideVerificationOptions(
                new ServerSideVerificationOptions.Builder()
                        .setUserId(AppBootstrap2.getHostConfig().getUserId())
                        .setCustomData(getMediaExtra())
                        .build()
        );
        return rewardVideoAD;
    }

    public void notifyFailure(int errorCode, String errorDesc) {
        // AdListener2 receives a structured ResultInfo; other listeners receive only the
        // description; a null listener drops the failure.
        if (adListener != null) {
            if (adListener instanceof AdListener2) adListener.onAdError(new ResultInfo(errorCode, errorDesc));
            else adListener.onAdFailed(errorDesc);
        }
    }

    public void handleResponseJson() {
        JSONObject respJson = null;
        try {
            // A non-JSONObject ad info throws ClassCastException, which the Throwable catch
            // absorbs.
            JSONObject rootJson = (JSONObject) getAdInfo();
            if (rootJson != null) {
                respJson = new JSONObject();
                respJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rootJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                respJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rootJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                respJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        rootJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested field holds a JSON string and falls back to a default string when
                // absent. If it fails to parse, the three keys already put are kept and the last
                // two stay absent.
                JSONObject expJson = new JSONObject(rootJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ));
                respJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        expJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                respJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        expJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // The assembled JSON is logged only in debug mode.
            if (AppBootstrap2.isDebugMode()) {
                AppLog.info(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (respJson != null ? respJson.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Running in finally applies whatever was collected even after an exception; keys that
            // are absent are read as null.
            if (respJson != null) {
                getPositionConfig().setAlias(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setHeading(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setManifestUrl(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setPayload(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setOutputDir(respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    /**
     * Looks the Activity up again when it was never cached or has been collected. It tries the
     * context's own Activity first, then the top Activity. A null result is cached too, so the
     * next call retries, and the method may return null.
     */
    public Activity getActivity() {
        if (activityRef == null || activityRef.get() == null) {
            Activity curr = ActivityUtils.getActivityByContext(context);
            if (curr == null) {
                curr = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<Activity>(curr);
        }
        return activityRef.get();
    }
}
