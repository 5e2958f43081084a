/*
 * Runs a server-side bid for one ad slot and turns the result into a TTAdSdk AdSlot. loadAd checks
 * configuration and the subclass's bid token, sends the bid through CsjBidRequest, and handles the
 * reply on the main thread. A good reply goes to bindBidResult with its adm, price and win/loss
 * notice lists; anything else goes through notifyFailure and reportResult, which fail the load
 * once and hand over to loadDownstream. The shared bidAdm field is set by the reply, has the
 * upstream price written into it in performLoad, and is attached in buildAdSlot. The trackingUrl
 * and token fields hold JSON arrays of URLs, and loadDownstream, markTimeout and reportUpstream
 * send one request per URL.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲服务端竞价广告源的基类
 */
public abstract class BaseBiddingAdapter extends BiddingAdLoader {

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; otherwise the builder
     * is left as it is.
     */
    public boolean supportRenderControl;
    /**
     * Ad markup from the latest bid reply, overwritten on every reply, failed ones included. When
     * it is empty, buildAdSlot attaches no bid. The non-forced branch of performLoad calls replace
     * on it, so it must be non-null there.
     */
    public String bidAdm;
    /**
     * Passed to the slot builder by applyAdSlotExtras, together with adloadSeq, only when the
     * cache setting is enabled.
     */
    public String primeRit;
    public int adloadSeq;

    /**
     * Passes every argument to BiddingAdLoader unchanged; bidding state starts empty and is filled
     * by loadAd's reply.
     */
    public BaseBiddingAdapter(Context context,
                              AbstractAdController controller,
                              PositionConfigBean.PositionConfigItem config,
                              AdListener2 listener,
                              ViewState viewState,
                              String placement) {
        super(context, controller, config, listener, viewState, placement);
    }

    /**
     * Success listener for the requests sent by reportUpstream. It only writes a debug log and
     * ignores the response body.
     */
    private void logLoadStart(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path that every notifyFailure call ends in, run on the main thread. Once
     * loadFinished is set it returns at once, so a late bid failure cannot fail a load that
     * already ended or start the downstream chain again. Otherwise the load state is reset before
     * onLoadFailed is called, so the failure is reported on a clean state. The status and message
     * are joined into one string, and loadDownstream then sends the tracking reports.
     */
    private void reportResult(String status, String message) {
        long startTime = System.currentTimeMillis();
        if (loadFinished) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568798L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetLoadState();
        onLoadFailed(status + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        loadDownstream();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the timeout reports sent by markTimeout; it only logs.
     */
    private void onPreloadSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the price reports sent by loadDownstream; it logs and does nothing else,
     * so a failed report is not retried.
     */
    private void onPreloadError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the timeout reports sent by markTimeout; it only logs.
     */
    private void onLoadError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the requests sent by reportUpstream; it only logs.
     */
    private void onRequestError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by processResponse inside the anonymous callback to reach this adapter.
     * It forwards the winning adm, the parsed price and the two notice lists, already serialized
     * as JSON array strings, to bindBidResult.
     */
    public static void notifyBidResult(BaseBiddingAdapter adapter, String admStr, Double price, String winNoticeUrls, String lossNoticeUrls) {
        long startTime = System.currentTimeMillis();
        adapter.bindBidResult(admStr, price, winNoticeUrls, lossNoticeUrls);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the price reports sent by loadDownstream; it only logs.
     */
    private void onBidSuccess(String response) {
        long startTime = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void performLoad() {
        long startTime = System.currentTimeMillis();
        // Outside forced mode, the upstream price is written into the bid markup before loading,
        // so the ad is loaded with that price instead of the one placed in the original reply.
        if (!AdConfigManager2.getInstance().isForceEnabled()) {
            String oldAdm = bidAdm;
            // Two divisions turn the stored price into a decimal. For example, an upstreamPrice of
            // 250000 gives 250000 / 1000.0 = 250.0, then / 100.0 = 2.5, written as "2.5".
            double doublePrice = upstreamPrice / 1000.0 / 100.0;
            String newAdm = String.valueOf(doublePrice);
            // Only the placeholder text is replaced. If the markup lacks it, bidAdm is unchanged
            // apart from being reassigned.
            bidAdm = oldAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), newAdm);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + doublePrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The parent load runs after the rewrite, so buildAdSlot picks up the price-filled bidAdm.
        super.performLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadDownstream() {
        long startTime = System.currentTimeMillis();
        // Nothing is reported without a tracking list or before the adapter is configured. This is
        // also the normal end of reportResult's failure path in those cases.
        if (trackingUrl == null || !isConfigured()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568798L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stays empty when there is no downstream loader or its source name matches none of the
        // five cases below. The empty value is then what gets substituted into the URL.
        String sourceCode = "";
        if (downstreamLoader != null) {
            // 按下游加载器的广告源类型取对应的替换值
            String sourceName = downstreamLoader.getSourceName();
            // 65535 matches no branch below, so it acts as the "no match" marker. Each case
            // compares the hash first and then checks equals, so two names with the same hash
            // cannot be confused.
            char sourceIndex = 65535;
            switch (sourceName.hashCode()) {
                case -1818601297:
                    if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 0;
                        break;
                    }
                    break;
                case -660666483:
                    if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 1;
                        break;
                    }
                    break;
                case 70423:
                    if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 2;
                        break;
                    }
                    break;
                case 93498907:
                    if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 3;
                        break;
                    }
                    break;
                case 1202078029:
                    if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sourceIndex = 4;
                        break;
                    }
                    break;
            }
            if (sourceIndex == 0) {
                sourceCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceIndex == 1) {
                sourceCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceIndex == 2) {
                sourceCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceIndex == 3) {
                sourceCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sourceIndex == 4) {
                sourceCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // trackingUrl is read as a JSON array of URL strings. A null result sends nothing. For
        // each entry, three placeholders are replaced in order: one with a fixed value, then the
        // downstream price, then the source code. Each result is sent as its own request.
        List<String> urls = JSON.parseArray(trackingUrl, String.class);
        if (urls != null) {
            for (String url : urls) {
                String prepared = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // downstreamPrice goes in as String.valueOf, so its exact text depends on the
                // field's numeric type, for example "2.5" for a double.
                String reportUrl = prepared.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downstreamPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceCode);
                AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(downstreamPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCode);
                MetaRequest.createBuilder(AppBootstrap2.getApplication()).setUrl(reportUrl)
                        .setSuccessListener(response -> onBidSuccess(response))
                        .setErrorListener(volleyError -> onPreloadError(volleyError))
                        .build().send();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the prime RIT and load sequence to the slot only when the cache setting is on. With the
     * setting off, the builder is left unchanged and only the code id is logged.
     */
    public void applyAdSlotExtras(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdConfigManager2.getInstance().isCacheEnabled()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeRit + StringDecoder.decode(new byte[]{}, new byte[]{}) + adloadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        } else {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot for one ad with deep links allowed. By default it uses the full app screen:
     * pixels for the image size and the same size converted to dp for the express view. Extras,
     * render control and the bid markup are then applied in turn. A splash slot with a measured
     * container switches to the container's size.
     */
    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // Orientation 1 and ad count 1 are fixed here. Subclasses that need other values must
        // change the builder after this method or override it.
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight)).setUserID(getUserId()).setMediaExtra(getMediaExtra()).setOrientation(1);
        applyAdSlotExtras(slotBuilder);
        if (supportRenderControl) {
            slotBuilder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        if (getAdSourceType() == AdSourceType.SPLASH && viewState != null) {
            ViewGroup adContainer = viewState.getContainer();
            if (adContainer != null) {
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                // A container not yet laid out reports 0 width or height. In that case the screen
                // size is set again. With a null container, the screen size set above is kept.
                if (width > 0 && height > 0) {
                    slotBuilder.setImageAcceptedSize(width, height);
                    slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    slotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                    slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot slot = slotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Reads two entries from the callback map, logs them, and starts or stops a timing on the
     * position config under each key. Values that are missing or not strings are skipped, and a
     * null map does nothing.
     */
    public void handleCallbackParams(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        Object prepareStartToken;
        if (map != null) {
            prepareStartToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object prepareEndToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prepareStartToken);
            AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prepareEndToken);
            if (prepareStartToken instanceof String) {
                getPositionConfig().startTiming((String) prepareStartToken);
            }
            if (prepareEndToken instanceof String) {
                getPositionConfig().endTiming((String) prepareEndToken);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void markTimeout() {
        long startTime = System.currentTimeMillis();
        // The parent timeout handling runs first; only then are the timeout reports sent.
        super.markTimeout();
        // Unlike loadDownstream, there is no configuration or null check here. Each URL gets a
        // single placeholder replaced with a fixed value and is sent, with results only logged.
        List<String> urls = JSON.parseArray(trackingUrl, String.class);
        if (urls != null) {
            for (String url : urls) {
                String reportUrl = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl);
                MetaRequest.createBuilder(AppBootstrap2.getApplication()).setUrl(reportUrl)
                        .setSuccessListener(response -> onPreloadSuccess(response))
                        .setErrorListener(volleyError -> onLoadError(volleyError))
                        .build().send();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // An unconfigured adapter runs prepareLoad and returns without bidding; the bid is
        // expected on a later loadAd call.
        if (!isConfigured()) {
            prepareLoad();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568798L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without a bid token, the load fails with status "504" before any network request is
        // made.
        if (TextUtils.isEmpty(getBidToken())) {
            notifyFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568798L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CsjBidRequest bidRequest = CsjBidRequest.Holder.instance;
        String bidToken = getBidToken();
        // Bid callback. Both outcomes end either in notifyBidResult or in notifyFailure, and both
        // of those act on the main thread.
        ResultCallback4<CSJS2SBiddingBean.Resp> callback = new ResultCallback4<CSJS2SBiddingBean.Resp>() {
            @Override
            public void onSuccess(CSJS2SBiddingBean.Resp result) {
                long startTime = System.currentTimeMillis();
                handleResponse(result);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String err) {
                long startTime = System.currentTimeMillis();
                // An empty error text is replaced with a fixed message, and the failure is
                // reported with status "510".
                String tipMsg = TextUtils.isEmpty(err) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : err;
                notifyFailure(String.valueOf(510), tipMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(final CSJS2SBiddingBean.Resp response) {
                long startTime = System.currentTimeMillis();
                // The reply is handled on the main thread, so bidAdm and bindBidResult change on
                // the same thread as reportResult.
                ThreadUtils3.postToMain(
                        new Runnable() {
                            @Override
                            public void run() {
                                processResponse(response);
                            }
                        }
                );
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void processResponse(CSJS2SBiddingBean.Resp response) {
                long startTime = System.currentTimeMillis();
                // The numeric status code is compared as text against one accepted code. Success
                // also needs a non-empty adm.
                String statusCode = String.valueOf(response.getStatusCode());
                if (TextUtils.isEmpty(statusCode)) {
                    statusCode = String.valueOf(512);
                }
                // Assigned before the status check, so a failed reply still replaces any earlier
                // markup.
                bidAdm = response.getAdm();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                    try {
                        // The price goes through String.valueOf and then parseDouble. If anything
                        // in this block throws, the status becomes "512" and the reply takes the
                        // failure path below instead.
                        Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                        ProtocolStringList winNoticeUrlList = response.getWinNoticeUrlList();
                        ProtocolStringList lossNoticeUrlList = response.getLossNoticeUrlList();
                        // Both notice lists are serialized to JSON array strings before being
                        // handed over, so later readers can parse them the same way as
                        // trackingUrl.
                        notifyBidResult(
                                BaseBiddingAdapter.this,
                                bidAdm, price,
                                JSON.toJSONString(winNoticeUrlList),
                                JSON.toJSONString(lossNoticeUrlList)
                        );
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717568745L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } catch (Exception e) {
                        // 出价无法解析时按失败上报
                        statusCode = String.valueOf(512);
                    }
                }
                String err = response.getDesc();
                // An empty description is replaced with a fixed message, so notifyFailure always
                // gets non-empty text.
                err = TextUtils.isEmpty(err) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : err;
                notifyFailure(statusCode, err);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717568747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // When an IP is configured, the custom request variant carries that IP. Otherwise the
        // plain request is sent with the same token, app id and code id.
        if (!TextUtils.isEmpty(AdConfigManager2.getInstance().getIp())) {
            bidRequest.requestCustomBid(bidToken, getAppId(), codeId, AdConfigManager2.getInstance().getIp(), callback);
        } else {
            bidRequest.requestBid(bidToken, getAppId(), codeId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final so that subclasses cannot skip the main-thread hop. Failures can come from network
     * callbacks on other threads, and posting them lets reportResult's loadFinished check and
     * state reset run on the main thread.
     */
    public final void notifyFailure(String status, String message) {
        long startTime = System.currentTimeMillis();
        ThreadUtils3.postToMain(
                new Runnable() {
                    @Override
                    public void run() {
                        reportResult(status, message);
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh TTAdNative from the SDK's ad manager for this adapter's context on each
     * call; nothing is cached.
     */
    public TTAdNative createAdNative2() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Collects trace details for a failed load. A history JSON string is read from the ad info and
     * two more ad info fields are added to it. The finally block then copies five fields into the
     * position config, but only if the history object was created.
     */
    public void reportFailureDetails() {
        long startTime = System.currentTimeMillis();
        JSONObject json = null;
        try {
            // Throws ClassCastException when the ad info is not a JSONObject. The catch below then
            // logs and records the class name of getExtraInfo's result.
            JSONObject adInfo = (JSONObject) getAdInfo();
            if (adInfo != null && adInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String loadHistory = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                json = new JSONObject(loadHistory);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable t) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The default getExtraInfo returns null, so the class name is recorded only when a
            // subclass overrides it.
            if (getExtraInfo() != null) {
                getPositionConfig().setClassName(getExtraInfo().getClass().getName());
            }
        } finally {
            if (json != null) {
                getPositionConfig().setTraceId(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setSessionId(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setRequestId(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setAdUnit(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                getPositionConfig().setErrorCode(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568799L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends every URL in the token JSON array exactly as stored, with no placeholder replacement.
     * Nothing is sent when token is null or the adapter is not configured.
     */
    @Override
    public void reportUpstream() {
        long startTime = System.currentTimeMillis();
        if (token == null || !isConfigured()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568798L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<String> urls = JSON.parseArray(token, String.class);
        if (urls != null) {
            for (String url : urls) {
                MetaRequest.createBuilder(AppBootstrap2.getApplication()).setUrl(url)
                        .setSuccessListener(response -> logLoadStart(response))
                        .setErrorListener(volleyError -> onRequestError(volleyError))
                        .build().send();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Token sent with the bid request. An empty value makes loadAd fail with status "504" without
     * contacting the bid service.
     */
    public abstract String getBidToken();

    /** 信息流类的展示由拿到 adWrapper 的一方渲染，这里只把当前页面交给平台 */
    @Override
    public void showAd(android.app.Activity activity) {
        bindActivity(activity);
    }

    /**
     * Returns null in this class; a subclass may return its native ad object so
     * reportFailureDetails can record that object's class name.
     */
    public Object getExtraInfo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always reports valid here, whatever the load or bid state.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568798L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always allows showing here; a subclass must override this if display needs a loaded ad.
     */
    @Override
    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568799L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
