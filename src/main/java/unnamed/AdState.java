/*
 * Plain mutable holder for one ad's state, read and written only through getters and setters, with
 * no checks and no links between fields. Its id fields (posId, adId, adKey, adUnitId, placementId,
 * rewardId) are stored independently, so setting one never updates another, unlike the single
 * position id in AdRequestBuilder. getName and setAdSourceType are aliases over existing fields.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * 广告组件的状态快照：广告位、价格、加载/就绪、广告源类型与展示用的链接
 */
public class AdState {

    private String posId;
    /**
     * Boxed Double, so null means no price was set; unboxing it before setPrice has run throws a
     * NullPointerException.
     */
    private Double price;
    /**
     * Same null-until-set rule as price; the two are separate fields and neither is derived from
     * the other.
     */
    private Double ecpm;
    /**
     * Held as a plain Object; callers cast it to the ad's own type themselves.
     */
    private Object adObject;
    private String adName;
    private String adId;
    private String adKey;
    private String adType;
    /**
     * Loaded and ready are independent flags that both start false; nothing here makes ready imply
     * loaded, so each must be set on its own.
     */
    private boolean loaded;
    private boolean ready;
    private String landingUrl;
    private String clickUrl;
    private String extra;
    private AInfoAdSourceType sourceType;
    private String placementId;
    private String rewardId;
    /**
     * Kept as text and never parsed here.
     */
    private String createdAt;
    private String adUnitId;
    /**
     * Primitive, so an unset amount reads as 0.0 rather than null, unlike price and ecpm.
     */
    private double amount;
    private String sourceTag;
    private String userToken;
    private String state;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getEcpm() {
        return ecpm;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /** 广告名（adName） */
    public String getName() {
        // Reads the same field as getAdName, so setAdName changes both results.
        return adName;
    }

    /** 奖励的广告源类型（sourceType） */
    public void setAdSourceType(AInfoAdSourceType type) {
        // Writes the same field as setSourceType; whichever of the two is called last wins.
        this.sourceType = type;
    }

}
