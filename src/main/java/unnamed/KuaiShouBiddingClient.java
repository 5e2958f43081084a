/*
 * Requests a server-to-server bid for one ad position and hands a KuaiShouS2SBiddingBean.Resp, or
 * an error message, to a ResultCallback4. requestBid chooses the path. When AdConfigManager2 holds
 * a non-empty config key, sendBidRequest posts a JSON body through Volley and rebuilds the JSON
 * reply into the protobuf Resp. Otherwise requestBidViaRpc sends a protobuf Req through
 * ProtoRequestConfig and forwards the parsed Resp unchanged. One shared instance comes from the
 * nested holder, and getHost and getFunName supply the values this client reports through its
 * BaseApiClient overrides.
 */
package unnamed;
import com.android.volley.toolbox.JsonObjectRequest;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built once by InstanceHolder, with the application object from AppBootstrap2 as the context
 * passed to BaseApiClient.
 */
public class KuaiShouBiddingClient extends BaseApiClient {
    public KuaiShouBiddingClient() {
        super(AppBootstrap2.getApplication());
    }
    /**
     * Posts a JSON bid request and converts the reply field by field into a KsOriginResponse
     * wrapped in a Resp. The body carries the config value, extra and sdkToken, plus an impression
     * array. Any exception thrown while building the body or queueing the request goes to
     * callback.onFailure. Replies and transport errors arrive later through the two listeners.
     */
    private final void sendBidRequest(String sdkToken, String posId, String configValue, String extra, ResultCallback4<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Decoded once here and captured by both listeners, so the logged URL is the same one that
        // was requested.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configValue);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkToken);
            JSONArray impArray = new JSONArray();
            JSONObject imp = new JSONObject();
            imp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            // The array holds exactly one impression entry, for the single posId passed in.
            imp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            impArray.put(0, imp);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impArray);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method 1 is Volley's POST. The request runs asynchronously, so this method returns
            // before either listener has run.
            Volley.getSharedQueue(AppBootstrap2.getApplication()).add(new JsonObjectRequest(1, url, body, response -> {
                long callbackStart = System.currentTimeMillis();
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Missing fields fall back to defaults instead of failing: numeric ids become
                    // -1, strings become empty, and ecpm values become 0.
                    long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // optJSONArray yields null when the key is absent or not an array. In that
                    // case the response carries no AdBids and still reaches onSuccess.
                    JSONArray adBids = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adBids != null && adBids.length() > 0) {
                        for(int i = 0; i < adBids.length(); ++i) {
                            JSONObject bid = adBids.optJSONObject(i);
                            // Entries that are not JSON objects are skipped silently, so the
                            // number of AdBids can be smaller than the array length.
                            if (bid != null) {
                                responseBuilder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(bid.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L)).setEcpm(bid.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(bid.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(bid.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build());
                            }
                        }
                    }

                    // The request id is the llsid as text. For example, llsid 8812 gives "8812",
                    // and a reply without llsid gives "-1".
                    callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid).setKsOriginResponse(responseBuilder.build()).build());
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712717569495L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }, (error) -> {
                long callbackStart = System.currentTimeMillis();
                // This fallback message is kept only when Volley passes a null error. A non-null
                // error with no message yields null instead.
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    message = error.getMessage();
                }

                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onFailure(message);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712717569495L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }));
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Delegates to InstanceHolder. The JVM creates the instance when the holder class is first
     * initialised, and class initialisation is thread-safe.
     */
    public static KuaiShouBiddingClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBiddingClient client = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return client;
    }

    /**
     * Protobuf path for when no config key is set. A null sdkToken is sent as empty. posId must
     * parse as a decimal long; otherwise Long.parseLong throws before anything is sent. That
     * exception is not caught here and reaches the caller of requestBid rather than the callback.
     * The URL is assembled from the MAC tag and two decoded parts by DeviceInfo3.buildUniqueToken.
     */
    private void requestBidViaRpc(String sdkToken, String posId, ResultCallback4<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ((ProtoRequestConfig)ProtoRequestConfig.newBuilder(this.mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestData(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringUtil2.emptyIfNull(sdkToken)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build()).setUrl(DeviceInfo3.buildUniqueToken(DeviceInfo3.getMacTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(1).setSuccessListener((resp) -> {
            long callbackStart = System.currentTimeMillis();
            // Printing the whole response as JSON is costly, so it is done only when logging is
            // on.
            if (AppLog.isEnabled()) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
            }

            // Unlike the JSON path, the Resp is passed on exactly as parsed, with no field
            // defaults applied here.
            callback.onSuccess(resp);
            long elapsed = System.currentTimeMillis() - callbackStart;
            if (elapsed > 1712717569495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }).setErrorListener((e) -> {
            long callbackStart = System.currentTimeMillis();
            callback.onFailure(e.getMessage());
            long elapsed = System.currentTimeMillis() - callbackStart;
            if (elapsed > 1712717569495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }).build()).send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the MAC tag from DeviceInfo3, the same value requestBidViaRpc uses to build its URL.
     */
    @Override
    public String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String host = DeviceInfo3.getMacTag();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return host;
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return funName;
    }

    /**
     * Entry point for callers. The config key is read twice, so a key that changes between the
     * check and the call can pass a different value than the one tested. For example, with key
     * "abc" the JSON path gets configValue "abc", while an empty or null key falls through to the
     * protobuf path, and extra is then not sent at all.
     */
    public final void requestBid(String sdkToken, String posId, String extra, ResultCallback4<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Either post the JSON bid request directly or go through the protobuf request
        if (!android.text.TextUtils.isEmpty(AdConfigManager2.getInstance().getConfigKey())) {
            this.sendBidRequest(sdkToken, posId, AdConfigManager2.getInstance().getConfigKey(), extra, callback);
        } else {
            this.requestBidViaRpc(sdkToken, posId, callback);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Holder idiom: the enclosing client is built only when this class is first touched, which
     * getInstance does.
     */
    public static class InstanceHolder {
        /**
         * Created once per class loader and never replaced, so every caller shares this client.
         */
        private static final KuaiShouBiddingClient instance = new KuaiShouBiddingClient();

        private InstanceHolder() {
        }

        public static KuaiShouBiddingClient getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            KuaiShouBiddingClient client = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712717569495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return client;
        }
    }
}
