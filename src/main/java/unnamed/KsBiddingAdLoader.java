/*
 * Runs server-to-server bidding for one ad position through the KsAdSDK and reports the results by
 * HTTP callbacks. loadAd gets a bid token from the SDK load manager and sends it through
 * KuaiShouBiddingClient. A winning bid is rewritten, serialized into bidResponse and passed to
 * bindBidResult; every failure goes through notifyFailure, runOnWorker and handleResult. Later
 * scene builds attach the stored bidResponse, so the SDK load that follows a win carries the
 * winning response. loadDownstream and reportUpstream fill price and outcome markers into the
 * tracking and token URLs and fire them with MetaRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingAdLoader extends BiddingAdLoader {

    private static final int STATE_IDLE = 1;
    private static final int STATE_ACTIVE = 2;

    /**
     * Holds the JSON form of the winning origin response, written by loadAd's bid callback. When
     * non-empty, buildSceneBuilder attaches it to every scene it builds.
     */
    public String bidResponse;

    public KsBiddingAdLoader(Context context, AbstractAdController controller, PositionConfigBean
            .PositionConfigItem configItem, AdListener2 listener, ViewState viewState, String adPositionId) {
        super(context, controller, configItem, listener, viewState, adPositionId);
    }

    /**
     * 记录日志
     */
    private void logMessage(String message) {

        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 通知竞价失败或错误
     *
     * @param loader  广告加载器
     * @param code    错误码
     * @param message 错误信息
     */
    public static void notifyFailure(KsBiddingAdLoader loader, String code, String message) {
        // Static entry used from the anonymous bid callback, so that failure handling goes through
        // runOnWorker on the given loader.
        loader.runOnWorker(code, message);
    }

    /**
     * 处理竞价失败结果
     *
     * @param code    错误码
     * @param message 错误信息
     */
    private void handleResult(String code, String message) {
        // Only the first outcome of a load is acted on; later failures for the same load are
        // dropped.
        if (loadFinished) {
            // 如果已经有结果则不再处理
            return;
        }

        // Load state is reset before the failure is reported, and the downstream report follows
        // the failure callback.
        resetLoadState();

        // The listener gets a single string: the code, a decoded separator, then the message.
        String errorInfo = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
        onLoadFailed(errorInfo);

        loadDownstream();
    }

    /**
     * 获取竞价凭据
     *
     * @return 请求token
     */
    private String getBidToken() {

        // Without a load manager the SDK has no token to give; a null here makes loadAd fail with
        // code 504.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }

        // The token is requested for the same scene that loading uses, so it includes bidResponse
        // if one is already stored.
        String token = KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());

        return token;
    }

    /**
     * 请求出错回调
     *
     * @param error 错误信息
     */
    private void onRequestError(VolleyError error) {

        AppLog.debug(logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 处理响应文本
     *
     * @param response 响应文本
     */
    private void onResponseText(String response) {

        AppLog.debug(logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 处理网络错误
     *
     * @param error 错误信息
     */
    private void onNetworkError(VolleyError error) {

        AppLog.debug(logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * 通过 ThreadUtils3 投递执行 handleResult 方法
     *
     * @param code    返回码
     * @param message 错误信息
     */
    private void runOnWorker(final String code, final String message) {

        // Failure handling is handed to ThreadUtils3.postToMain rather than run directly on the
        // thread that reported it.
        ThreadUtils3.postToMain(() -> {
            handleResult(code, message);
        });

    }

    /**
     * 通知竞价成功，回传胜出价格
     *
     * @param loader  广告加载器
     * @param price   序列化后的竞价响应
     * @param win     广告价格
     * @param loss2   胜出通知 URL
     * @param report2 竞败通知 URL
     */
    public static void notifyBidWin(KsBiddingAdLoader loader, String price, Double win, String loss2, String
            report2) {

        // 竞价成功
        loader.bindBidResult(price, win, loss2, report2);

    }

    /**
     * 上报竞价事件
     */
    @Override
    public void loadDownstream() {
        // 竞价状态报告
        String callbackUrl = trackingUrl;
        // With no tracking URL there is nothing to report, and no request is sent.
        if (callbackUrl == null) {
            return;
        }

        String downstreamInfo;
        // With no downstream loader the source name is the empty string, which then decides result
        // and winner below.
        if (downstreamLoader != null) {
            downstreamInfo = downstreamLoader.getSourceName();
        } else {
            downstreamInfo = "";
        }

        int result;
        // result is 1 only when the downstream source name equals one decoded name; any other
        // name, or none, gives 2.
        if (downstreamInfo.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = 1;
        } else {
            result = 2;
        }

        String winner = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The winner label is chosen from the source name only when result is 2; otherwise it
        // keeps its first decoded value.
        if (result == 2) {
            if (downstreamInfo.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                winner = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (downstreamInfo.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                winner = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (downstreamInfo.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                winner = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                winner = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        // The three markers are replaced in order: the downstream price, then result, then winner.
        // A marker missing from the URL is left as it is.
        callbackUrl = callbackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf
                (downstreamPrice));
        callbackUrl = callbackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(result));
        callbackUrl = callbackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winner);

        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + trackingUrl);
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackUrl);

        final Context appContext = AppBootstrap2.getApplication();
        // The report is fire-and-forget: both the response and any error are only logged.
        MetaRequest request = (MetaRequest) MetaRequest.createBuilder(appContext)
                .setUrl(callbackUrl)
                .setSuccessListener(value -> {
                    onResponseText(value);
                })
                .setErrorListener(error -> {
                    onNetworkError(error);
                }).build();

        request.send();
    }

    /**
     * 执行准备回调
     *
     * @param runnable 任务
     */
    public void runWhenReady(Runnable runnable) {

        // 判断 SDK 是否初始化成功
        if (KsAdSDK.getLoadManager() == null) {
            // When the SDK is not ready the load fails at once, and the runnable never runs.
            resetLoadState();
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        runnable.run();

    }

    /**
     * 判断当前广告位是否可以展示广告
     *
     * @return 广告位是否可以展示广告
     */
    @Override
    public boolean canShow() {

        boolean ready = isConfigured();

        return ready;
    }

    /**
     * 构造快手场景
     *
     * @return 快手场景
     */
    public KsScene.Builder buildSceneBuilder() {

        // positionId must be a decimal number; Long.parseLong throws NumberFormatException on a
        // null or non-numeric id.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));

        // 在场景中附加奖励回调参数
        Map<String, String> sceneExtra = new HashMap<>();
        // Two decoded keys pass the user id and the position's trace id into the reward callback
        // data.
        sceneExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUserId());
        sceneExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPositionConfig().getTraceId());
        builder.rewardCallbackExtraData(sceneExtra);

        // 有竞价响应时一并带上
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }

        return builder;
    }

    /**
     * 是否支持竞价
     *
     * @return 始终为 true
     */
    @Override
    public boolean supportsBidding() {

        return true;
    }

    /**
     * 发起底层广告SDK请求
     */
    @Override
    public void loadAd() {
        // 检查内部条件是否达标
        if (!isConfigured()) {
            // An unconfigured position goes to prepareLoad, and no token or bid request is made.
            prepareLoad();
            return;
        }

        String bidToken = getBidToken();
        if (TextUtils.isEmpty(bidToken)) {
            // token 为空时按竞价失败处理
            runOnWorker(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 发起网络请求进行竞价
        KuaiShouBiddingClient client = KuaiShouBiddingClient.getInstance();
        // The bid request carries the SDK token, the position id and the app id; the result comes
        // back through handleResponse or onFailure.
        client.requestBid(bidToken, positionId, getAppId(), new ResultCallback4() {
            public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {

                KuaiShouS2SBiddingBean.KsOriginResponse originResponse = response.getKsOriginResponse();
                String errorCode = String.valueOf(originResponse.getResult());
                String errorMessage = originResponse.getErrorMsg();
                List<KuaiShouS2SBiddingBean.AdBids> adBids = originResponse.getAdBidsList();
                // A result code other than 1, or an empty bid list, counts as a lost bid. The
                // SDK's own code and message are kept when present.
                if (originResponse.getResult() != 1 || adBids.isEmpty()) {
                    // 竞价失败
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    notifyFailure(KsBiddingAdLoader.this, errorCode, errorMessage);
                    return;
                }

                // Only the first bid in the list is used.
                KuaiShouS2SBiddingBean.AdBids bidData = adBids.get(0);
                if (TextUtils.isEmpty(String.valueOf(bidData.getBidEcpm()))) {
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    notifyFailure(KsBiddingAdLoader.this, errorCode, errorMessage);
                    return;
                }

                // 替换胜出通知 URL 中的价格
                String biddingPriceUrl = bidData.getWinNoticeUrl();
                // The bid's ecpm becomes the price. A decoded marker in the win notice URL is
                // replaced with it, and the bid's bidEcpm is overwritten with the same value.
                long price = bidData.getEcpm();
                if (!TextUtils.isEmpty(biddingPriceUrl)) {
                    biddingPriceUrl = biddingPriceUrl.replace(StringDecoder.decode(new byte[]{},
                            new byte[]{}), String.valueOf(price));
                }

                try {
                    // Protobuf messages cannot be changed in place, so the bid and then the origin
                    // response are rebuilt with the new values.
                    KuaiShouS2SBiddingBean.AdBids newBids = bidData.toBuilder().setBidEcpm(price).setWinNoticeUrl
                            (biddingPriceUrl).build();

                    // 用更新后的出价重建响应并序列化
                    originResponse = originResponse.toBuilder().setAdBids(0, newBids).build();

                    // bidResponse is set before bindBidResult is called, so any scene built after
                    // the win includes it.
                    bidResponse = JsonFormat.printToString(originResponse);

                    // The ecpm is divided by 100.0 to give the price passed on: an ecpm of 1250
                    // yields 12.5.
                    Double winningPrice = bidData.getEcpm() / 100.;
                    notifyBidWin(KsBiddingAdLoader.this, bidResponse, winningPrice, biddingPriceUrl, bidData
                            .getLossNoticeUrl());
                } catch (Exception e) {
                    // Any exception while rebuilding or serializing the response becomes a failure
                    // with code 512.
                    errorCode = String.valueOf(512);
                    errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});

                    notifyFailure(KsBiddingAdLoader.this, errorCode, errorMessage);
                    return;
                }
            }

            // A transport-level failure from the client is reported with code 510 and the client's
            // message.
            @Override
            public void onFailure(String errorMessage) {
                // 竞价失败
                notifyFailure(KsBiddingAdLoader.this, String.valueOf(510), errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast without a check; a value of any other type makes the cast
                // throw ClassCastException.
                handleResponse((KuaiShouS2SBiddingBean.Resp) response);
            }
        });
    }

    /**
     * 显示广告之前需要对广告信息设置
     */
    public void showAdInfo() {
        final AdInfo adInfo;
        try {
            // A Throwable from getAdInfo or from the cast to AdInfo is logged, and the position
            // config is left unchanged.
            adInfo = (AdInfo) getAdInfo();
        } catch (Throwable th) {
            th.printStackTrace();

            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (adInfo == null) {
            return;
        }

        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo != null) {
            String appName = adBaseInfo.appName;
            // With an app name, the app name, corporation and package come from the ad; without
            // one, the product name is used as the app name and the other two fields are not set.
            if (!TextUtils.isEmpty(appName)) {
                getPositionConfig().setAppName(adInfo.adBaseInfo.appName);
                getPositionConfig().setCorporation(adInfo.adBaseInfo.corporationName);
                getPositionConfig().setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                getPositionConfig().setAppName(adInfo.adBaseInfo.productName);
            }

            // The description is copied whenever adBaseInfo is present, whichever naming branch
            // ran.
            getPositionConfig().setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

    /**
     * 处理奖励发送
     *
     * @param extraData 奖励额外数据
     */
    public void handleRewardExtra(Map<String, Object> extraData) {

        if (extraData != null) {
            // Only the value under one decoded key is used; its toString form is passed to
            // applyExtra.
            Object data = extraData.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                getPositionConfig().applyExtra(data.toString());
            }
        }

    }

    /**
     * 上报竞价成功
     */
    @Override
    public void reportUpstream() {

        // 竞价状态报告
        String callbackUrl = token;
        // The token field is used as the callback URL template; when it is null, nothing is
        // reported.
        if (callbackUrl == null) {
            return;
        }

        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());
        // The first marker gets this loader's ecpm and the second gets upstreamPrice; the finished
        // URL is logged and then sent.
        callbackUrl = callbackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(getEcpm()));
        callbackUrl = callbackUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf
                (upstreamPrice));
        AppLog.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackUrl);

        final Context appContext = AppBootstrap2.getApplication();
        MetaRequest request = (MetaRequest) MetaRequest.createBuilder(appContext)
                .setUrl(callbackUrl)
                .setSuccessListener(value -> {logMessage(value);})
                .setErrorListener(error -> {onRequestError(error);})
                .build();

        request.send();

    }

}
