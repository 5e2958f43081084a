/*
 * Describes the JSON body of a bid request as plain public fields that fastjson maps to short wire
 * keys through @JSONField. The fields are nested as impressions, app, device and extension
 * objects. The classes hold no logic: callers fill the fields and serialize them, or parse a body
 * into them.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    // ( type:str ) 竞价请求的id
    @JSONField(name = "id")
    public String requestId;

    // ( type:Array[Object] ) 为本次竞价分配的曝光单元的列表
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * One entry of the imp array; a request may list several, each with its own id and placement
     * tag.
     */
    public static class Impression {

        // ( type:Str ) 曝光的id
        @JSONField(name = "id")
        public String impressionId;

        // ( type:Str) ssp的广告位的 id
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * The currency of the impression's floor price, as a string; no field here holds the floor
         * amount itself.
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        // ( type:Object ) 视频的配置信息
        @JSONField(name = "video")
        @Nullable
        public VideoInfo video;

        /**
         * The duration bounds are boxed Integers so they can stay null, while width and height are
         * primitives that read 0 when unset.
         */
        public static class VideoInfo {
            // ( type:Int ) 最小视频时长
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            // ( type:Int ) 最大视频时长
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
            // ( type:Int ) 视频宽度
            @JSONField(name = "w")
            public int width;
            // ( type:Int ) 视频高度
            @JSONField(name = "h")
            public int height;
        }
    }

    // ( type:Array[Str] ) 竞价请求使用的货币列表
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;

    // ( type:Object ) 扩展信息
    @JSONField(name = "ext")
    public ExtInfo ext;

    /**
     * The extension flags are boxed Booleans, so an unset flag can stay null instead of defaulting
     * to false.
     */
    public static class ExtInfo {
        /**
         * Buyer identifier, mapped to the snake_case key buyer_id.
         */
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * Version string of the open SDK; it may be left null.
         */
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;

        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
    }

    // ( type:Object ) APP相关信息
    @JSONField(name = "app")
    public AppInfo app;

    /**
     * Identifies the host app by id and package bundle, with an optional display name.
     */
    public static class AppInfo {
        // ( type:Str ) 媒体的appid
        @JSONField(name = "id")
        public String appId;
        // ( type:Str ) 媒体的包名
        @JSONField(name = "bundle")
        public String bundle;
        // ( type:Str ) 媒体的appName
        @JSONField(name = "name")
        @Nullable
        public String appName;
    }

    // ( type:Object ) 设备相关信息
    @JSONField(name = "device")
    public DeviceInfo device;

    /**
     * The os field is the only one here with an initializer, so a new DeviceInfo already carries
     * an OS value even if the caller never sets it. The connectiontype, w and h fields are ints
     * that read 0 when unset.
     */
    public static class DeviceInfo {

        // ( type:Str ) 用户的UA
        @JSONField(name = "ua")
        public String userAgent;

        // ( type:Object ) 地理位置信息
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        // ( type:Str ) IPV4对应的IP
        @JSONField(name = "ip")
        public String ip;

        // ( type:Str ) IPV6对应的IP
        @JSONField(name = "ipv6")
        public String ipv6;

        // ( type:Str ) 手机设备号的原始格式
        @JSONField(name = "ifa")
        public String advertisingId;

        // ( type:Str ) 安卓设备号的md5加密格式
        @JSONField(name = "didmd5")
        public String didMd5;

        // ( type:Int ) 网络连接类型
        @JSONField(name = "connectiontype")
        public int connectionType;

        // ( type:Str ) 终端设备型号
        @JSONField(name = "model")
        @Nullable
        public String model;

        // ( type:Str ) 终端操作系统, 有默认值
        @JSONField(name = "os")
        @Nullable
        public String osName = StringDecoder.decode(new byte[]{}, new byte[]{});

        // ( type:Object ) 设备扩展信息
        @JSONField(name = "ext")
        public DeviceExt extensions;

        // ( type:Str ) 终端厂商
        @JSONField(name = "make")
        @Nullable
        public String make;

        // ( type:Str ) 设备类型
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        // ( type:Int ) 终端设备上报的屏幕宽度
        @JSONField(name = "w")
        public int width;

        // ( type:Int ) 终端设备上报的屏幕高度
        @JSONField(name = "h")
        public int height;

        // ( type:Str ) 终端操作系统的版本
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        // ( type:Str ) 终端操作系统的语言
        @JSONField(name = "language")
        @Nullable
        public String language;


        /**
         * Latitude and longitude are held as strings, so callers format the coordinates
         * themselves; the JSON key for longitude is long.
         */
        public static class Geo {

            @JSONField(name = "country")
            public String country;

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "long")
            public String longitude;

        }

        /**
         * Device identifiers nested under device.ext, separate from the request-level ext object.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }

    }

}
