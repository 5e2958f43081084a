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

    public boolean supportRenderControl;
    public String bidAdm;
    public String primeRit;
    public int adloadSeq;

    public BaseBiddingAdapter(Context context,
                              AbstractAdController abstractAdController,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener2 adListener,
                              ViewState viewState,
                              String str) {
        super(context, abstractAdController, positionConfigItem, adListener, viewState, str);
    }

    private void logLoadStart(String Response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportResult(String status, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loadFinished) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717568798L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetLoadState();
        onLoadFailed(status + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        loadDownstream();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onPreloadSuccess(String Response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onPreloadError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyBidResult(BaseBiddingAdapter baseBiddingAdapter, String admStr, Double d, String count, String winStr) {
        long currentTimeMillis = System.currentTimeMillis();
        baseBiddingAdapter.bindBidResult(admStr, d, count, winStr);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onBidSuccess(String Response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void performLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdConfigManager2.getInstance().isForceEnabled()) {
            String oldAdm = bidAdm;
            double doublePrice = upstreamPrice / 1000.0 / 100.0;
            String newAdm = String.valueOf(doublePrice);
            bidAdm = oldAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), newAdm);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + doublePrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.performLoad();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadDownstream() {
        long currentTimeMillis = System.currentTimeMillis();
        if (trackingUrl == null || !isConfigured()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717568798L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String str = "";
        if (downstreamLoader != null) {
            // 按下游加载器的广告源类型取对应的替换值
            String adapterStatusCode = downstreamLoader.getSourceName();
            char c = 65535;
            switch (adapterStatusCode.hashCode()) {
                case -1818601297:
                    if (adapterStatusCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 0;
                        break;
                    }
                    break;
                case -660666483:
                    if (adapterStatusCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                        break;
                    }
                    break;
                case 70423:
                    if (adapterStatusCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 2;
                        break;
                    }
                    break;
                case 93498907:
                    if (adapterStatusCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1202078029:
                    if (adapterStatusCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 4;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (c == 1) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (c == 2) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (c == 3) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (c == 4) {
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        List<String> urls = JSON.parseArray(trackingUrl, String.class);
        if (urls != null) {
            for (String url : urls) {
                String url2 = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                String replace = url2.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downstreamPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(downstreamPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                MetaRequest.createBuilder(AppBootstrap2.getApplication()).setUrl(replace)
                        .setSuccessListener(response -> onBidSuccess(response))
                        .setErrorListener(volleyError -> onPreloadError(volleyError))
                        .build().send();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void applyAdSlotExtras(AdSlot.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdConfigManager2.getInstance().isCacheEnabled()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeRit + StringDecoder.decode(new byte[]{}, new byte[]{}) + adloadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        } else {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder imageScaleBest = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight)).setUserID(getUserId()).setMediaExtra(getMediaExtra()).setOrientation(1);
        applyAdSlotExtras(imageScaleBest);
        if (supportRenderControl) {
            imageScaleBest.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            imageScaleBest.withBid(bidAdm);
        }
        if (getAdSourceType() == AdSourceType.SPLASH && viewState != null) {
            ViewGroup adContainer = viewState.getContainer();
            if (adContainer != null) {
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                if (width > 0 && height > 0) {
                    imageScaleBest.setImageAcceptedSize(width, height);
                    imageScaleBest.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                } else {
                    imageScaleBest.setImageAcceptedSize(screenWidth, screenHeight);
                    imageScaleBest.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                }
            }
        }
        AdSlot slot = imageScaleBest.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    public void handleCallbackParams(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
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
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void markTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        super.markTimeout();
        List<String> urls = JSON.parseArray(trackingUrl, String.class);
        if (urls != null) {
            for (String url : urls) {
                String replace = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace);
                MetaRequest.createBuilder(AppBootstrap2.getApplication()).setUrl(replace)
                        .setSuccessListener(response -> onPreloadSuccess(response))
                        .setErrorListener(volleyError -> onLoadError(volleyError))
                        .build().send();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isConfigured()) {
            prepareLoad();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717568798L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(getBidToken())) {
            notifyFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717568798L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CsjBidRequest bidRequest = CsjBidRequest.Holder.instance;
        String bidToken = getBidToken();
        ResultCallback4<CSJS2SBiddingBean.Resp> callback = new ResultCallback4<CSJS2SBiddingBean.Resp>() {
            @Override
            public void onSuccess(CSJS2SBiddingBean.Resp result) {
                long currentTimeMillis = System.currentTimeMillis();
                handleResponse(result);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568747L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String err) {
                long currentTimeMillis = System.currentTimeMillis();
                String tipMsg = TextUtils.isEmpty(err) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : err;
                notifyFailure(String.valueOf(510), tipMsg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568747L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(final CSJS2SBiddingBean.Resp response) {
                long currentTimeMillis = System.currentTimeMillis();
                ThreadUtils3.postToMain(
                        new Runnable() {
                            @Override
                            public void run() {
                                processResponse(response);
                            }
                        }
                );
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568747L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void processResponse(CSJS2SBiddingBean.Resp response) {
                long currentTimeMillis = System.currentTimeMillis();
                String statusCode = String.valueOf(response.getStatusCode());
                if (TextUtils.isEmpty(statusCode)) {
                    statusCode = String.valueOf(512);
                }
                bidAdm = response.getAdm();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                    try {
                        Double price = Double.parseDouble(String.valueOf(response.getPrice()));
                        ProtocolStringList winNoticeUrlList = response.getWinNoticeUrlList();
                        ProtocolStringList lossNoticeUrlList = response.getLossNoticeUrlList();
                        notifyBidResult(
                                BaseBiddingAdapter.this,
                                bidAdm, price,
                                JSON.toJSONString(winNoticeUrlList),
                                JSON.toJSONString(lossNoticeUrlList)
                        );
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712717568745L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } catch (Exception e) {
                        // 出价无法解析时按失败上报
                        statusCode = String.valueOf(512);
                    }
                }
                String err = response.getDesc();
                err = TextUtils.isEmpty(err) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : err;
                notifyFailure(statusCode, err);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712717568747L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        if (!TextUtils.isEmpty(AdConfigManager2.getInstance().getIp())) {
            bidRequest.requestCustomBid(bidToken, getAppId(), codeId, AdConfigManager2.getInstance().getIp(), callback);
        } else {
            bidRequest.requestBid(bidToken, getAppId(), codeId, callback);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void notifyFailure(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.postToMain(
                new Runnable() {
                    @Override
                    public void run() {
                        reportResult(str, str2);
                    }
                }
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public TTAdNative createAdNative2() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    public void reportFailureDetails() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = null;
        try {
            JSONObject json3 = (JSONObject) getAdInfo();
            if (json3 != null && json3.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String loadHistory = json3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                json = new JSONObject(loadHistory);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717568799L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void reportUpstream() {
        long currentTimeMillis = System.currentTimeMillis();
        if (token == null || !isConfigured()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717568798L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract String getBidToken();

    /** 信息流类的展示由拿到 adWrapper 的一方渲染，这里只把当前页面交给平台 */
    @Override
    public void showAd(android.app.Activity activity) {
        bindActivity(activity);
    }

    public Object getExtraInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568798L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
