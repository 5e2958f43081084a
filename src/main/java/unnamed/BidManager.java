/*
 * Builds a server-to-server bid request for one ad position from app, screen, network and device
 * details, sends it, and hands the answer to a ResultCallback4 as a GDTS2SBiddingBean.Resp. One
 * lazily created instance, reached through getInstance, exposes bid, which picks a transport from
 * AdConfigManager2's isBidEnabled flag: a JSON POST built from BidRequest beans and queued on a
 * Volley queue, or a protobuf Req sent through ProtoRequestConfig. Both paths report to the caller
 * only through the callback's onSuccess or onFailure. Each method also times itself and prints
 * only when the span passes a fixed threshold, which never changes its result.
 */
package unnamed;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseApiClient with the application context from AppBootstrap2; because the constructor
 * is private, instances come only from the nested holder.
 */
public final class BidManager extends BaseApiClient {
    
    /**
     * Always returns null; the timing check around the return has no effect on that value.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568840L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    /**
     * Holder idiom: INSTANCE is created when the JVM first initializes this nested class, on first
     * access rather than when BidManager loads, and class initialization runs once even under
     * concurrent first calls, so only one BidManager is built.
     */
    public static class InstanceHolder {
    
        private static final BidManager INSTANCE = new BidManager();
    
        public static BidManager getInstance() {
            long startTime = System.currentTimeMillis();
            BidManager instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717568839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
        
        private InstanceHolder() {}
    }
    
    /**
     * Delegates to the holder, so this method and InstanceHolder.getInstance return the same
     * object.
     */
    public static BidManager getInstance() {
        long startTime = System.currentTimeMillis();
        BidManager instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * The application context is read once, when the holder is first initialized, and handed to
     * the base client; later calls never read it again.
     */
    private BidManager() {
        super(AppBootstrap2.getApplication());
    }
    
    /**
     * Chooses the transport on every call: when isBidEnabled is true the JSON path runs and uses
     * ip, otherwise the protobuf path runs and ip is not used. The JSON path only queues its
     * request, so its result arrives later through callback.
     */
    public void bid(String appId, String posId, String buyerId, String ip, ResultCallback4<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        if (AdConfigManager2.getInstance().isBidEnabled()) {
            bidWithJson(appId, posId, buyerId, ip, callback);
        }else {
            bidWithProtobuf(appId, posId, buyerId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Fills BidRequest beans, serialises them with fastjson, re-parses that text into an org.json
     * JSONObject for Volley, and POSTs it to bidUrl. The response listener converts the JSON
     * answer into the protobuf Resp, so callers get the same type as from the protobuf path.
     */
    private void bidWithJson(String appId, String posId, String buyerId, String ip, ResultCallback4<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();
        // Both the request id here and the impression id below come from
        // ReportBuilder.fetchCachedString().
        bidRequest.requestId = ReportBuilder.fetchCachedString();
        
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.impressionId = ReportBuilder.fetchCachedString();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        BidRequest.Impression.VideoInfo videoInfo = new BidRequest.Impression.VideoInfo();
        // The video block takes both height and width from the app screen size.
        videoInfo.height = ScreenUtils.getAppScreenHeight();
        videoInfo.width = ScreenUtils.getAppScreenWidth();
        
        impression.video = videoInfo;
        impression.tagId = posId;
        
        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;
        
        BidRequest.AppInfo appInfo = new BidRequest.AppInfo();
        appInfo.appId = appId;
        appInfo.bundle = AppUtils.getAppPackageName();
        appInfo.appName = AppUtils.getAppName();
        bidRequest.app = appInfo;
        
        BidRequest.DeviceInfo deviceInfo = new BidRequest.DeviceInfo();
        deviceInfo.userAgent = DeviceInfo2.getCachedUserAgent();
        // Device height uses the full screen height while width uses the app screen width; the
        // protobuf path reads the same pair.
        deviceInfo.height = ScreenUtils.getScreenHeight();
        deviceInfo.width = ScreenUtils.getAppScreenWidth();
    
        // Maps the network type to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6; any other
        // type, including no connection, falls to the else branch and gets 0, and code 3 is never
        // produced.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if(networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET){
            deviceInfo.connectionType = 1;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            deviceInfo.connectionType = 2;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_2G){
            deviceInfo.connectionType = 4;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_3G){
            deviceInfo.connectionType = 5;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_4G){
            deviceInfo.connectionType = 6;
        }else{
            deviceInfo.connectionType = 0;
        }
        
        // advertisingId holds DeviceInfo2.getImei's value and didMd5 is the Md5Util digest of that
        // same value, so the two always describe one identifier.
        deviceInfo.advertisingId = DeviceInfo2.getImei(AppBootstrap2.getApplication());
        deviceInfo.didMd5 = Md5Util.stringMd5(deviceInfo.advertisingId);
        deviceInfo.ip = ip;
        
        BidRequest.DeviceInfo.Geo geo = new BidRequest.DeviceInfo.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceInfo.geo = geo;
        
        deviceInfo.make = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.osName = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        deviceInfo.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        BidRequest.DeviceInfo.DeviceExt deviceExt = new BidRequest.DeviceInfo.DeviceExt();
        deviceExt.oaid = AppBootstrap2.getStore().getOaid();
        deviceExt.androidId = DeviceInfo3.getDeviceIdentifier(AppBootstrap2.getApplication());
        deviceInfo.extensions = deviceExt;
        bidRequest.device = deviceInfo;
        
        BidRequest.ExtInfo extInfo = new BidRequest.ExtInfo();
        extInfo.buyerId = buyerId;
        bidRequest.ext = extInfo;
        
        String bidUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        try {
            // Round-trips through a fastjson string because JsonObjectRequest takes an org.json
            // JSONObject; a JSONException here, or any other exception while building or queueing,
            // goes to the catch below and reports onFailure on the calling thread without a
            // request being queued.
            JSONObject bidParams = new JSONObject(JSON.toJSONString(bidRequest));
            
            // Logs the target URL and the request body between two verbose lines.
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidParams.toString());
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    
            // The first lambda runs when the server answers, the second when Volley reports a
            // failure; both capture bidUrl for logging, and the success one also captures
            // bidRequest for size defaults.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, bidUrl, bidParams, response -> {
                long callbackStart = System.currentTimeMillis();
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
                try {
                    // Top-level fields are read with optString defaulting to empty strings, so a
                    // missing key never fails the parse.
                    GDTS2SBiddingBean.Resp.Builder responseBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                            .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    
                    // A missing or empty seat array skips the loop and onSuccess still gets a Resp
                    // with no seat bids; an entry that is not an object, such as 5 in [{...}, 5],
                    // makes optJSONObject return null and is skipped without error.
                    JSONArray seatsArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (seatsArray != null && seatsArray.length() > 0) {
                        for (int j = 0; j < seatsArray.length(); j++) {
                            JSONObject seatObj = seatsArray.optJSONObject(j);
                            if (seatObj == null) {
                                continue;
                            }
                    
                            GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                    .setSeat(seatObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    
                            JSONArray bidsArray = seatObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (bidsArray != null && bidsArray.length() > 0) {
                                for (int k = 0; k < bidsArray.length(); k++) {
                                    JSONObject bidObj = bidsArray.optJSONObject(k);
                                    if (bidObj == null) {
                                        continue;
                                    }
                            
                                    // Price is read as a string and parsed with
                                    // Double.parseDouble, so a numeric 1.5 becomes "1.5" and
                                    // parses, while a value such as "abc" throws
                                    // NumberFormatException, lands in the catch, and the caller
                                    // gets onFailure instead of a partial response. Missing h or w
                                    // fall back to the request's device height and width.
                                    GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
                                            .setPrice(Double.parseDouble(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                            .setLurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setNurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setId(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setImpid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setCid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setCrid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setBundle(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                            .setH(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.height))
                                            .setW(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.width))
                                            .build();
                                    seatBidBuilder.addBid(bid);
                                }
                            }
                            // Each seat is added even when none of its bids parsed or its bid
                            // array was absent.
                            responseBuilder.addSeatbid(seatBidBuilder.build());
                        }
                    }
    
                    // Reached only after every seat and bid parsed; if onSuccess itself throws,
                    // the catch below also calls onFailure with that exception's message.
                    callback.onSuccess(responseBuilder.build());
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568840L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                long callbackStart = System.currentTimeMillis();
                // Starts from a decoded default and is replaced by the VolleyError message when
                // error is non-null; getMessage may return null, which is passed on to onFailure
                // as is.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errMsg = error.getMessage();
                }
                
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
                callback.onFailure(errMsg);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712717568840L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Only queues the request; the listeners above fire later, after this method has
            // returned.
            Volley.getSharedQueue(AppBootstrap2.getApplication()).add(request);
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568840L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Builds the same request directly as protobuf messages, without ip, request id, impression id
     * or the identifier's MD5. Strings that can be null go through StringUtil2.emptyIfNull because
     * protobuf string setters throw NullPointerException on null.
     */
    private void bidWithProtobuf(String appId, String posId, String buyerId, ResultCallback4<GDTS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // Same network-to-code mapping as the JSON path, e.g. wifi gives 2 and an unlisted type
        // gives 0; the two copies have to be changed together to keep both transports sending the
        // same codes.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        int connectionType = 0;
        if(networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET){
            connectionType = 1;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
            connectionType = 2;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_2G){
            connectionType = 4;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_3G){
            connectionType = 5;
        }else if(networkType == NetworkUtils.NetworkType.NETWORK_4G){
            connectionType = 6;
        }else{
            connectionType = 0;
        }
        
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtil2.emptyIfNull(buyerId))
                .build();
        
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtil2.emptyIfNull(appId))
                .setBundle(StringUtil2.emptyIfNull(AppUtils.getAppPackageName()))
                .setName(StringUtil2.emptyIfNull(AppUtils.getAppName()))
                .build();
        
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtil2.emptyIfNull(posId))
                .setVideo(
                        GDTS2SBiddingBean.Video.newBuilder()
                                .setH(ScreenUtils.getAppScreenHeight())
                                .setW(ScreenUtils.getAppScreenWidth())
                                .build()
                )
                .build();
        
        // Mirrors the JSON device block field for field, with ifa taking the value that the JSON
        // path stores in advertisingId.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtil2.emptyIfNull(DeviceInfo2.getCachedUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringUtil2.emptyIfNull(DeviceInfo2.getImei(AppBootstrap2.getApplication())))
                .setMake(StringUtil2.emptyIfNull(Build.MANUFACTURER))
                .setModel(StringUtil2.emptyIfNull(Build.MODEL))
                .setOsv(StringUtil2.emptyIfNull(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtil2.emptyIfNull(AppBootstrap2.getStore().getOaid()))
                        .setAndroidId(StringUtil2.emptyIfNull(DeviceInfo3.getDeviceIdentifier(AppBootstrap2.getApplication())))
                        .build())
                .build();
        
        // The request carries exactly one Imp, plus the ext, app and device messages built above.
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();
        
        // Uses the mContext inherited from BaseApiClient and Resp's default instance to name the
        // response message type, attaches a token built by DeviceInfo3 from the MAC tag and two
        // decoded strings, and passes 1 to setMaxRetries before sending.
        ProtoRequestConfig.newBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequest(req)
                .setToken(DeviceInfo3.buildUniqueToken(DeviceInfo3.getMacTag(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMaxRetries(1)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // The JsonFormat dump of the response is built only when logging is enabled,
                    // so that work is skipped otherwise.
                    if (AppLog.isEnabled()) {
                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                    }
                    callback.onSuccess(response);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712717568840L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long callbackStart = System.currentTimeMillis();
                    // Unlike the JSON error listener, e is not null-checked and no default message
                    // is used; onFailure receives whatever getMessage returns, possibly null.
                    callback.onFailure(e.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712717568840L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568840L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
