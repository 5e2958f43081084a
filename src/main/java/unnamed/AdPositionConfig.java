package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次广告请求/加载的上报记录：广告位、广告源、价格、耗时与结果，随 AdLoader 一起流转，由 ReportBuilder 上报
 */
public class AdPositionConfig extends AdModel {

    /** 从广告位配置建一条记录 */
    public static AdPositionConfig from(PositionConfigBean bean) {
        // Only the position id, name, type and cache flag come from the bean, which must not be
        // null. Every other field keeps its default, so price and the two measures start at -1.0
        // and strings start as null until the load code sets them.
        AdPositionConfig config = new AdPositionConfig();
        config.positionId = bean.getVAdPosId();
        config.positionName = bean.getAdPosName();
        // The numeric position type is stored as its decimal text, so type 4 becomes "4".
        // setAdPositionType stores it the same way.
        config.adType = String.valueOf(bean.getAdPositionType());
        config.configFromCache = bean.isConfigFromCache();
        return config;
    }

    /**
     * Start marks per stage name, in SystemClock.elapsedRealtime milliseconds. This clock keeps
     * counting through deep sleep and ignores wall-clock changes. An entry exists only between
     * startTiming and endTiming for its stage.
     */
    private final Map<String, Long> timings = new HashMap<>();
    /**
     * Ids of the loaders joined to this record through addLoader. Because this is a set, adding
     * the same loader twice keeps one entry.
     */
    private final java.util.Set<String> loaderIds = new java.util.HashSet<>();

    /** 阶段计时开始 */
    public void startTiming(String stage) {
        // Starting a stage that is already running replaces its mark, so the later start wins:
        // start at 1000, start again at 1200, end at 1500 records 300.
        timings.put(stage, android.os.SystemClock.elapsedRealtime());
    }

    /** 阶段计时结束，耗时记入 extras */
    public void endTiming(String stage) {
        // Removing the mark instead of reading it makes each start count once. A second endTiming
        // for the same stage finds nothing and records nothing, and so does an end with no start.
        Long start = timings.remove(stage);
        if (start != null) {
            // The duration goes into extras under the stage name itself. Stage "load" started at
            // 5000 and ended at 5420 puts load=420, overwriting any earlier value under that key,
            // including one merged by applyExtra.
            putExtra(stage, android.os.SystemClock.elapsedRealtime() - start);
        }
    }

    /** 附加的 json 数据并入 extras */
    public void applyExtra(String json) {
        // Any failure, such as null or malformed text, is swallowed. Parsing finishes before the
        // first putExtra, so bad input leaves extras untouched.
        try {
            JSONObject obj = new JSONObject(json);
            java.util.Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                // Each top-level key is copied with its parsed value, nested objects and arrays
                // included, and replaces an existing extra of the same name: {"a":1,"b":{"c":2}}
                // adds a=1 and b={"c":2}.
                putExtra(k, obj.opt(k));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The only writer of extras, used by both endTiming and applyExtra. Errors from the JSON
     * library are dropped, so a bad value never breaks timing or merging.
     */
    private void putExtra(String key, Object value) {
        try {
            // extras stays null until the first write, so getExtras returns null for a record with
            // no finished timings and no merged extras.
            if (extras == null) {
                extras = new JSONObject();
            }
            // org.json's put removes the key when given a null value instead of storing it. A
            // non-finite double such as NaN raises JSONException, which is caught here, so that
            // key is simply not written.
            extras.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /** 记录属于该加载器（同一次请求） */
    public boolean containsLoader(AdLoader loader) {
        // A loader matches when its id was registered through addLoader, or when its
        // getPositionConfig returns this exact instance. The second test compares identity, not
        // equals, so an equal-looking copy of the record does not match, and a null loader never
        // matches.
        return loader != null && (loaderIds.contains(loader.getLoaderId()) || loader.getPositionConfig() == this);
    }

    public void addLoader(AdLoader loader) {
        // The loader must be non-null because its id is read directly. Registering it lets
        // containsLoader match a loader whose getPositionConfig points at a different record.
        loaderIds.add(loader.getLoaderId());
    }

    /** 有预留的缓存位 */
    public boolean hasReservedSlot() {
        // Returns reuseMode unchanged, so it always agrees with isReuseMode; the two names read
        // one field.
        return reuseMode;
    }

    /**
     * Set by from out of the bean and afterwards by setConfigFromCache. It is false for a record
     * made with the plain constructor.
     */
    private boolean configFromCache;

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    private boolean active;

    public boolean isActive() {
        return active;
    }

    private boolean active2;

    public boolean isActive2() {
        return active2;
    }

    private boolean active3;

    public boolean isActive3() {
        return active3;
    }

    private String adCount;

    public String getAdCount() {
        return adCount;
    }

    private int adHashCode;

    public void setAdHashCode(int adHashCode) {
        this.adHashCode = adHashCode;
    }

    private String adId;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    private String adKey;

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    private String adPosKey;

    public void setAdPosKey(String adPosKey) {
        this.adPosKey = adPosKey;
    }

    private String adPosition;

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    private String adPositionKey;

    public void setAdPositionKey(String adPositionKey) {
        this.adPositionKey = adPositionKey;
    }

    private String adSource;

    public String getAdSource() {
        return adSource;
    }

    private String adStyle;

    public String getAdStyle() {
        return adStyle;
    }

    /**
     * The decimal text of the position type, written by both from and setAdPositionType.
     */
    private String adType;

    public String getAdType() {
        return adType;
    }

    private String adUnit;

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }

    private String author;

    public String getAuthor() {
        return author;
    }

    private String backupUrl;

    public String getBackupUrl() {
        return backupUrl;
    }

    private boolean bidding;

    public boolean isBidding() {
        return bidding;
    }

    private String biddingType;

    public String getBiddingType() {
        return biddingType;
    }

    private String bitrate;

    public String getBitrate() {
        return bitrate;
    }

    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    private String bufferCount;

    public String getBufferCount() {
        return bufferCount;
    }

    private String bufferSize;

    public String getBufferSize() {
        return bufferSize;
    }

    private String cacheDir;

    public String getCacheDir() {
        return cacheDir;
    }

    /**
     * Defaults to 0.0 until its setter runs, unlike price and floorPrice, which start at -1.0.
     */
    private double cacheEcpm;

    public void setCacheEcpm(double cacheEcpm) {
        this.cacheEcpm = cacheEcpm;
    }

    private String cacheInfo;

    public void setCacheInfo(String cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    private String cacheKey;

    public String getCacheKey() {
        return cacheKey;
    }

    private String cacheName;

    public String getCacheName() {
        return cacheName;
    }

    private String caption;

    public String getCaption() {
        return caption;
    }

    private String category;

    public String getCategory() {
        return category;
    }

    private String category2;

    public String getCategory2() {
        return category2;
    }

    /**
     * The setter stores the caller's list by reference, not a copy, so later changes to that list
     * show through getChannel. A null list is kept as null.
     */
    private java.util.List<String> channel;

    public java.util.List<String> getChannel() {
        return channel;
    }

    /** The platforms the position's limit strategy allows (PositionConfigBean.limitPlatform). */
    public void setChannel(java.util.List<String> channel) {
        this.channel = channel;
    }

    /**
     * Stored and returned by reference, the same as channel, so the caller and this record share
     * one list.
     */
    private java.util.List<String> items;

    /** The ad ids the position's limit strategy allows (PositionConfigBean.limitAdId). */
    public java.util.List<String> getItems() {
        return items;
    }

    public void setItems(java.util.List<String> items) {
        this.items = items;
    }

    private String city;

    public String getCity() {
        return city;
    }

    private String className;

    public void setClassName(String className) {
        this.className = className;
    }

    private String code;

    public String getCode() {
        return code;
    }

    private String code2;

    public String getCode2() {
        return code2;
    }

    private String comment;

    public String getComment() {
        return comment;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private String costTime;

    public String getCostTime() {
        return costTime;
    }

    private JSONObject createdAt;

    public JSONObject getCreatedAt() {
        return createdAt;
    }

    private String creativeId;

    public String getCreativeId() {
        return creativeId;
    }

    private String creativeType;

    public String getCreativeType() {
        return creativeType;
    }

    private String customData;

    public String getCustomData() {
        return customData;
    }

    private String customExt;

    public void setCustomExt(String customExt) {
        this.customExt = customExt;
    }

    private String description2;

    public String getDescription2() {
        return description2;
    }

    private String detail;

    public String getDetail() {
        return detail;
    }

    private String duration;

    public String getDuration() {
        return duration;
    }

    private double ecpm;

    public double getEcpm() {
        return ecpm;
    }

    private String elapsed;

    public String getElapsed() {
        return elapsed;
    }

    private String elapsedMillis;

    public String getElapsedMillis() {
        return elapsedMillis;
    }

    private String elapsedMillis2;

    public String getElapsedMillis2() {
        return elapsedMillis2;
    }

    /**
     * A Boolean rather than a boolean, so "not set" can be held as null. getEnabled exposes that
     * null, while isEnabled folds it into false.
     */
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Boolean.TRUE.equals is true only for TRUE, so null and FALSE both read as false without an
     * unboxing NullPointerException.
     */
    public boolean isEnabled() {
        return Boolean.TRUE.equals(enabled);
    }

    /**
     * enabled2 and enabled2Text are two views of one flag, and only setEnabled2 writes them, which
     * keeps them in step.
     */
    private boolean enabled2;

    /**
     * Stays null until setEnabled2 runs, so getEnabled2 returns null, not "false", for a record
     * that was never given the flag.
     */
    private String enabled2Text;

    /** The text form fillReportFields reports; the flag itself is isEnabled2(). */
    public String getEnabled2() {
        return enabled2Text;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
        // String.valueOf gives exactly "true" or "false". It is written together with the flag so
        // the two cannot drift apart.
        this.enabled2Text = String.valueOf(enabled2);
    }

    /**
     * startTime and endTime are millisecond longs set by callers. They are independent of the
     * per-stage marks in timings, and loadDuration is its own field rather than their difference.
     */
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    private String errorDetail;

    public String getErrorDetail() {
        return errorDetail;
    }

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    private String errorStage;

    public String getErrorStage() {
        return errorStage;
    }

    private String eventName;

    public String getEventName() {
        return eventName;
    }

    private String eventType;

    public String getEventType() {
        return eventType;
    }

    private String extra;

    public String getExtra() {
        return extra;
    }

    private String extraData;

    public String getExtraData() {
        return extraData;
    }

    private String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Created lazily by putExtra and filled by endTiming and applyExtra. getExtras hands out the
     * live object, so changes a caller makes to it appear in this record.
     */
    private JSONObject extras;

    public JSONObject getExtras() {
        return extras;
    }

    private long fileSize;

    public long getFileSize() {
        return fileSize;
    }

    private String firstItem;

    public String getFirstItem() {
        return firstItem;
    }

    private String flags;

    public String getFlags() {
        return flags;
    }

    /**
     * Starts at -1.0 rather than 0, as do price, primaryMeasure and secondaryMeasure, so an
     * untouched record reads negative here, distinct from a real zero.
     */
    private double floorPrice = -1.0;

    public double getFloorPrice() {
        return floorPrice;
    }

    private String fromCache;

    public String getFromCache() {
        return fromCache;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    private String heading;

    public String getHeading() {
        return heading;
    }

    private String height;

    public String getHeight() {
        return height;
    }

    private String hint;

    public void setHint(String hint) {
        this.hint = hint;
    }

    private String homepage;

    public String getHomepage() {
        return homepage;
    }

    private String host;

    public String getHost() {
        return host;
    }

    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    private String index;

    public String getIndex() {
        return index;
    }

    private String index2;

    public String getIndex2() {
        return index2;
    }

    private int instanceHash;

    public void setInstanceHash(int instanceHash) {
        this.instanceHash = instanceHash;
    }

    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    private String kind;

    public String getKind() {
        return kind;
    }

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String label2;

    public String getLabel2() {
        return label2;
    }

    private String label3;

    public String getLabel3() {
        return label3;
    }

    private String lastItem;

    public String getLastItem() {
        return lastItem;
    }

    private long lastTick;

    public long getLastTick() {
        return lastTick;
    }

    private String layerIndex;

    public String getLayerIndex() {
        return layerIndex;
    }

    private int level;

    public void setLevel(int level) {
        this.level = level;
    }

    private int level2;

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    private String limit;

    public String getLimit() {
        return limit;
    }

    private long loadDuration;

    public long getLoadDuration() {
        return loadDuration;
    }

    private String loadTimeout;

    public String getLoadTimeout() {
        return loadTimeout;
    }

    private String locale;

    public String getLocale() {
        return locale;
    }

    private String location;

    public void setLocation(String location) {
        this.location = location;
    }

    private boolean logined;

    public boolean isLogined() {
        return logined;
    }

    private int maxSize;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    private String metadata;

    public String getMetadata() {
        return metadata;
    }

    private String mimeType;

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private String module;

    public String getModule() {
        return module;
    }

    private boolean multiBidding;

    public boolean isMultiBidding() {
        return multiBidding;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String networkId;

    public String getNetworkId() {
        return networkId;
    }

    private String networkType;

    public String getNetworkType() {
        return networkType;
    }

    private String oldKey;

    public String getOldKey() {
        return oldKey;
    }

    private String orientation;

    public String getOrientation() {
        return orientation;
    }

    private long overTime;

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    private double ownEcpm;

    public void setOwnEcpm(double ownEcpm) {
        this.ownEcpm = ownEcpm;
    }

    private String owner;

    public String getOwner() {
        return owner;
    }

    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * pageId, pageName and type are package-private rather than private, so other classes in this
     * package can assign them directly; this class has only getters for them.
     */
    String pageId;

    public String getPageId() {
        return pageId;
    }

    String pageName;

    public String getPageName() {
        return pageName;
    }

    private String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }

    private String pauseCount;

    public String getPauseCount() {
        return pauseCount;
    }

    private boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Two setters write this field: one stores a given JSONObject as is, and the other parses text
     * and falls back to null.
     */
    private JSONObject payload;

    public JSONObject getPayload() {
        return payload;
    }

    /**
     * Stores the given object itself, so later edits by the caller change this record's payload
     * too.
     */
    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    private String platform;

    public String getPlatform() {
        return platform;
    }

    private String playCount;

    public String getPlayCount() {
        return playCount;
    }

    private String position;

    public String getPosition() {
        return position;
    }

    /**
     * Written by from, by setPositionId and by setVAdPosId alike, and whichever runs last wins.
     */
    private String positionId;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    private String positionKey;

    public String getPositionKey() {
        return positionKey;
    }

    /**
     * Written by from and by setAdPosName; vadPosName is a different field.
     */
    private String positionName;

    public String getPositionName() {
        return positionName;
    }

    private boolean preloadMode;

    public boolean isPreloadMode() {
        return preloadMode;
    }

    private double price = -1.0;

    public double getPrice() {
        return price;
    }

    private int priceBase;

    public int getPriceBase() {
        return priceBase;
    }

    private int priceRatio;

    public int getPriceRatio() {
        return priceRatio;
    }

    private String priceType;

    public String getPriceType() {
        return priceType;
    }

    private double primaryMeasure = -1.0;

    public double getPrimaryMeasure() {
        return primaryMeasure;
    }

    private int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private String progress;

    public String getProgress() {
        return progress;
    }

    /**
     * Stored as an int although setRating takes text; the text goes through toInt, so unparsable
     * input becomes 0.
     */
    private int rating;

    public int getRating() {
        return rating;
    }

    /**
     * The text form of a Double set through setRatio, so 0.75 becomes "0.75".
     */
    private String ratio;

    public String getRatio() {
        return ratio;
    }

    private String ratioOrDefault;

    public String getRatioOrDefault() {
        return ratioOrDefault;
    }

    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    private String reference;

    public void setReference(String reference) {
        this.reference = reference;
    }

    private String referrer;

    public String getReferrer() {
        return referrer;
    }

    private String region;

    public String getRegion() {
        return region;
    }

    private String remainingBytes;

    public String getRemainingBytes() {
        return remainingBytes;
    }

    private int remainingDuration;

    public int getRemainingDuration() {
        return remainingDuration;
    }

    private int remainingTime;

    public int getRemainingTime() {
        return remainingTime;
    }

    private String reportType;

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    private String requestParams;

    public String getRequestParams() {
        return requestParams;
    }

    private long requestTime;

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    private int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Read by both isReuseMode and hasReservedSlot.
     */
    private boolean reuseMode;

    public boolean isReuseMode() {
        return reuseMode;
    }

    private int revision;

    public int getRevision() {
        return revision;
    }

    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    private String sceneName;

    public String getSceneName() {
        return sceneName;
    }

    /**
     * An Integer, so it may be null, and unboxing getScore into an int would throw in that case.
     */
    private Integer score;

    public Integer getScore() {
        return score;
    }

    private String score2;

    public String getScore2() {
        return score2;
    }

    private double secondaryMeasure = -1.0;

    public double getSecondaryMeasure() {
        return secondaryMeasure;
    }

    private String seekCount;

    public String getSeekCount() {
        return seekCount;
    }

    private String sessionCount;

    public String getSessionCount() {
        return sessionCount;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Typed Object, so callers must check or cast whatever getSource returns.
     */
    private Object source;

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    private String sourceId;

    public String getSourceId() {
        return sourceId;
    }

    private long sourceIndex;

    public void setSourceIndex(long sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    /**
     * Holds the text of the double passed to setSpeed, not a number.
     */
    private String speed;

    public String getSpeed() {
        return speed;
    }

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private String startedAt;

    public String getStartedAt() {
        return startedAt;
    }

    private String state;

    public String getState() {
        return state;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String storageKey;

    public String getStorageKey() {
        return storageKey;
    }

    private String suffix;

    public String getSuffix() {
        return suffix;
    }

    private String summary;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary3;

    public String getSummary3() {
        return summary3;
    }

    private String tag;

    public String getTag() {
        return tag;
    }

    private java.util.List<String> tags;

    public java.util.List<String> getTags() {
        return tags;
    }

    private String target;

    public String getTarget() {
        return target;
    }

    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    private int timeoutSeconds;

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    private boolean title2;

    public boolean getTitle2() {
        return title2;
    }

    private String title3;

    public String getTitle3() {
        return title3;
    }

    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    private String traceId;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    private String trackingInfo;

    public String getTrackingInfo() {
        return trackingInfo;
    }

    String type;

    public String getType() {
        return type;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    private String url2;

    public String getUrl2() {
        return url2;
    }

    private String url3;

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String version2;

    public String getVersion2() {
        return version2;
    }

    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    private String volume;

    public String getVolume() {
        return volume;
    }

    private String waterfallIndex;

    public String getWaterfallIndex() {
        return waterfallIndex;
    }

    /**
     * Holds the text of the int passed to setWidth and stays null before that setter runs.
     */
    private String width;

    public String getWidth() {
        return width;
    }

    /**
     * Defaults to 0.0 until set, unlike price, whose default is -1.0. winnerPriority likewise
     * starts at 0.
     */
    private double winnerEcpm;

    public void setWinnerEcpm(double winnerEcpm) {
        this.winnerEcpm = winnerEcpm;
    }

    private int winnerPriority;

    public void setWinnerPriority(int winnerPriority) {
        this.winnerPriority = winnerPriority;
    }


    // ---- 加载流程写入的字段（AdLoadController / AdWaterfallTask / 激励视频） ----

    public void setAuthor(String v) {
        author = v;
    }

    public void setCacheDir(String v) {
        cacheDir = v;
    }

    public void setCode(String v) {
        code = v;
    }

    public void setConfigFromCache(boolean v) {
        configFromCache = v;
    }

    public void setGroupId(String v) {
        groupId = v;
    }

    public void setHeading(String v) {
        heading = v;
    }

    public void setHost(String v) {
        host = v;
    }

    public void setOwner(String v) {
        owner = v;
    }

    public void setPositionKey(String v) {
        positionKey = v;
    }

    public void setProgress(String v) {
        progress = v;
    }

    public void setAdUnitId(String v) {
        adUnitId = v;
    }

    /**
     * The text is parsed by toInt: " 4 " gives 4, while "4.5", "abc" and null all give 0.
     */
    public void setRating(String v) {
        rating = toInt(v);
    }

    public void setRatio(Double v) {
        // The explicit null check keeps null as null; String.valueOf on a null Double would
        // otherwise store the text "null".
        ratio = v == null ? null : String.valueOf(v);
    }

    public void setSpeed(double v) {
        // String.valueOf on a double always shows a decimal part or an exponent: 2 becomes "2.0",
        // 1e8 becomes "1.0E8" and NaN becomes "NaN".
        speed = String.valueOf(v);
    }

    public void setWidth(int v) {
        // 720 becomes "720". An int cannot be null, so this setter never puts width back to null.
        width = String.valueOf(v);
    }

    /**
     * An alias of setPositionId that writes the same positionId field, named after the bean's
     * getVAdPosId used in from.
     */
    public void setVAdPosId(String v) {
        positionId = v;
    }

    /**
     * Writes the same field that from fills from getAdPosName.
     */
    public void setAdPosName(String v) {
        positionName = v;
    }

    /**
     * Uses the same decimal conversion as from, so 2 becomes "2".
     */
    public void setAdPositionType(int v) {
        adType = String.valueOf(v);
    }

    /**
     * Kept apart from adType: setAdPositionType does not touch it, so the type name and the
     * numeric type are set independently.
     */
    private String adPositionTypeName;

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    private String alias3;

    public void setAlias3(String alias3) {
        this.alias3 = alias3;
    }

    private int attempts;

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    private boolean autoSaveEnabled;

    public void setAutoSaveEnabled(boolean autoSaveEnabled) {
        this.autoSaveEnabled = autoSaveEnabled;
    }

    private int connectionLimit;

    public void setConnectionLimit(int connectionLimit) {
        this.connectionLimit = connectionLimit;
    }

    /**
     * Separate from positionId; neither setVAdPosId nor setPositionId writes it.
     */
    private String cpAdPosId;

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    private String crowdId;

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    private long expiryTime;

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    private int fillTargetNum;

    public void setFillTargetNum(int fillTargetNum) {
        this.fillTargetNum = fillTargetNum;
    }

    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    private int loadMode;

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    private String moduleId;

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    private String moduleName;

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String recordLabel;

    public void setRecordLabel(String recordLabel) {
        this.recordLabel = recordLabel;
    }

    private String requestTag;

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    private String sceneInfo;

    public void setSceneInfo(String sceneInfo) {
        this.sceneInfo = sceneInfo;
    }

    private long size;

    public void setSize(long size) {
        this.size = size;
    }

    private String stgId;

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    private String tempPath;

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    private String useLocalStgReason;

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    private boolean usePresetCache;

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    /**
     * A different field from positionName: setAdPosName and setVadPosName write different fields
     * despite their similar names.
     */
    private String vadPosName;

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    private double weight2;

    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    private String winnerAdType;

    public void setWinnerAdType(String winnerAdType) {
        this.winnerAdType = winnerAdType;
    }

    private long winnerCostTime;

    public void setWinnerCostTime(long winnerCostTime) {
        this.winnerCostTime = winnerCostTime;
    }

    private String winnerSourceId;

    public void setWinnerSourceId(String winnerSourceId) {
        this.winnerSourceId = winnerSourceId;
    }

    private String prefix;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    private boolean flagged;

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    private boolean removed;

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    private boolean sticky;

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /** 区间：起点与深度 */
    public void setRange(int offset, int depth) {
        // Both values are stored without checks, so a negative offset or depth is kept as given.
        this.rangeOffset = offset;
        this.rangeDepth = depth;
    }

    /**
     * Only setRange writes these two, and always both together.
     */
    private int rangeOffset;
    private int rangeDepth;

    /**
     * A static parser used by setRating that never throws on bad text: null, "", "abc", "1.5" and
     * the out-of-range "3000000000" all give 0.
     */
    public static int toInt(String v) {
        try {
            // Trimming lets padded text parse, so " 42 " gives 42, and a sign is accepted, so "-7"
            // gives -7.
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String appName;
    private String corporation;
    private String description;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The same contract as toInt but for doubles: null and unparsable text give 0.0, while "1e3"
     * gives 1000.0 and "NaN" parses to NaN rather than 0.
     */
    public static double toDouble(String v) {
        try {
            return v == null ? 0d : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private String sourceKey;

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    private String alias;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    private String manifestUrl;

    public void setManifestUrl(String manifestUrl) {
        this.manifestUrl = manifestUrl;
    }

    private String outputDir;

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    /**
     * The text overload of setPayload: the string is parsed into a new JSONObject, so {"k":1}
     * gives an object with k=1.
     */
    public void setPayload(String payload) {
        try {
            // A null string clears payload instead of throwing.
            this.payload = payload == null ? null : new JSONObject(payload);
        } catch (org.json.JSONException e) {
            // Malformed text also clears payload, discarding any earlier value instead of keeping
            // it.
            this.payload = null;
        }
    }
}
