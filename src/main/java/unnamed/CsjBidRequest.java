/*
 * Sends server-to-server bid requests as protobuf messages with method code 1 and reports the
 * result through a ResultCallback4 typed on CSJS2SBiddingBean.Resp. requestBid sends a token and
 * one ad slot string and hands the response over as received. requestCustomBid sends a different
 * request shape and copies the parts of its response that it needs into the same Resp type, so
 * callers of either method handle one result type. Failures reach the callback only as the error
 * message text. One shared instance is reachable through Holder.instance.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

import java.util.Iterator;

final public class CsjBidRequest extends BaseApiClient {

    /**
     * Binds the client to the application object from AppBootstrap2 rather than to a caller's
     * context, which lets a single instance serve the whole process.
     */
    public CsjBidRequest() {
        super(AppBootstrap2.getApplication());
    }

    /**
     * Lazy holder: the JVM initializes Holder, and so creates the instance, only on first access
     * to Holder.instance, and class initialization guarantees that creation happens once.
     */
    public static class Holder {
        public static final CsjBidRequest instance = new CsjBidRequest();
    }

    /**
     * 穿山甲s2s bid请求
     *
     * @param payload       请求token
     * @param encryptAdSlot 拼入广告位的参数
     * @param adm           拼入广告位的参数
     * @param callback      回调
     */
    public final void requestBid(String payload, String encryptAdSlot, String adm, ResultCallback4<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ((ProtoRequestConfig) ProtoRequestConfig.newBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .requestBody(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtil2.emptyIfNull(payload))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getDeviceUuid() + StringDecoder.decode(new byte[]{}, new byte[]{}) + encryptAdSlot + StringDecoder.decode(new byte[]{}, new byte[]{}) + adm)
                        .build())
                .requestUrl(DeviceInfo3.buildUniqueToken(DeviceInfo3.getMacTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(1)
                .successListener(resp -> {
                    long callStart = System.currentTimeMillis();
                    // The response is rendered to JSON text only when logging is enabled, so that
                    // formatting cost is skipped otherwise.
                    if (AppLog.isEnabled()) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    callback.onSuccess(resp);
                    long callEnd = System.currentTimeMillis();
                    if (callEnd - callStart > 1712717568818L)
                        System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                })
                .errorListener((VolleyError e) -> {
                    long callStart = System.currentTimeMillis();
                    // Only the message reaches the callback, and getMessage can be null for an
                    // error created without one.
                    callback.onFailure(e.getMessage());
                    long callEnd = System.currentTimeMillis();
                    if (callEnd - callStart > 1712717568818L)
                        System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                })
                .build())
                .send();
        // The measured time covers only building the request and returning from send(), not the
        // listener callbacks.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717568818L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 穿山甲s2s bid请求
     *
     * @param sdkToken 请求的sdk token
     * @param posId    拼入广告位ID的参数
     * @param aid      拼入广告位ID的参数
     * @param ip       用户IP
     * @param callback 回调
     */
    public final void requestCustomBid(String sdkToken, String posId, String aid, String ip, ResultCallback4<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ((ProtoRequestConfig) ProtoRequestConfig.newBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .rawRequest()
                .requestBody(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtil2.emptyIfNull(IdGenerator.generateUniqueId()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtil2.emptyIfNull(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getDeviceUuid() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + aid)
                                .build())
                        .setSdkToken(StringUtil2.emptyIfNull(sdkToken))
                        .build())
                .requestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .method(1)
                .successListener(resp -> {
                    long callStart = System.currentTimeMillis();
                    // Unlike requestBid, this logs the full response without checking
                    // AppLog.isEnabled, so printToString runs on every success.
                    AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    // Maps the custom response into Resp so both request methods deliver the same
                    // type; status code, reason and description are copied on every success.
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(resp.getStatusCode())
                            .setReason(resp.getReason())
                            .setDesc(resp.getDesc());
                    if (resp.getAdsCount() > 0) {
                        // Only the first ad is read, and its price is divided by 100.0, so a price
                        // of 1250 becomes 12.5.
                        builder.setPrice(resp.getAds(0).getPrice() / 100.0D);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = resp.getAds(0).getCreative();

                        // The adm and notice URLs are copied only when the creative has at least
                        // one win or loss URL; a creative with adm but no URLs gives a Resp with a
                        // price and no adm.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(creative.getAdm());
                            // A raw Iterator is used, so each element is cast back to String.
                            Iterator iterator = creative.getWinNoticeUrlList().iterator();

                            while (iterator.hasNext()) {
                                String url = (String) iterator.next();
                                builder.addWinNoticeUrl(url);
                            }

                            iterator = creative.getLossNoticeUrlList().iterator();

                            while (iterator.hasNext()) {
                                String url = (String) iterator.next();
                                builder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    // With no ads the callback still receives a Resp, holding only the status
                    // fields and the default price.
                    callback.onSuccess(builder.build());
                    long callEnd = System.currentTimeMillis();
                    if (callEnd - callStart > 1712717568818L)
                        System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                })
                .errorListener((VolleyError e) -> {
                    long callStart = System.currentTimeMillis();
                    callback.onFailure(e.getMessage());
                    long callEnd = System.currentTimeMillis();
                    if (callEnd - callStart > 1712717568818L)
                        System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                })
                .build())
                .send();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717568818L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717568818L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
