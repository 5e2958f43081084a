/*
 * Holds the descriptive data for one ad as private fields behind matching getters and setters; the
 * class is abstract, so instances come only from subclasses. Every accessor follows one pattern:
 * read System.currentTimeMillis, read or write exactly one field, read the clock again, and print
 * the elapsed milliseconds with a StringDecoder suffix only when they exceed a fixed threshold.
 * Accessors share no state beyond their own field and need no call order, so any field may be set
 * or read at any time. Nothing is validated or defaulted: unset String fields read as null and
 * priority reads as 0.
 */
package unnamed;

/**
 * 广告信息基类
 */
public abstract class AdInfo2 {

    /**
     * Stores the id reference exactly as given, with no null, empty or format check, and getAdId
     * later returns that same reference.
     */
    public void setAdId(String adId) {
        // The start timestamp is taken just before the field access, so the measured span covers
        // only that one assignment.
        long startTimeMillis = System.currentTimeMillis();
        this.adId = adId;
        // The two reads use wall-clock time, so a clock adjustment between them can make this
        // difference negative or unexpectedly large.
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        // The print runs only when the elapsed time is strictly greater than this fixed threshold;
        // otherwise the accessor has no side effect beyond the field access.
        if (usedTimeMillis > 1712717569203L) {
            // Output goes to standard out through string concatenation of the long and the decoded
            // suffix, not through AppLog.
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The field is copied into a local before the timing check, so the value returned is the one
     * read at the start even if a setter runs meanwhile.
     */
    public String getAdType() {
        long startTimeMillis = System.currentTimeMillis();
        String adType = this.adType;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    /**
     * Any string is accepted, including null or empty; no set of allowed ad types is checked in
     * this class.
     */
    public void setAdType(String adType) {
        long startTimeMillis = System.currentTimeMillis();
        this.adType = adType;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The place id is kept here only as data; AdLoaderFactory.createAdLoader takes its own placeId
     * argument rather than reading it from this object.
     */
    public void setPlaceId(String placeId) {
        long startTimeMillis = System.currentTimeMillis();
        this.placeId = placeId;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDescription() {
        long startTimeMillis = System.currentTimeMillis();
        String description = this.description;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    public String getImageUrl() {
        long startTimeMillis = System.currentTimeMillis();
        String imageUrl = this.imageUrl;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    /**
     * Any int is accepted, zero and negative values included; no clamping or ordering rule is
     * applied here.
     */
    public void setPriority(int priority) {
        long startTimeMillis = System.currentTimeMillis();
        this.priority = priority;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLandingUrl() {
        long startTimeMillis = System.currentTimeMillis();
        String landingUrl = this.landingUrl;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return landingUrl;
    }

    public String getPlaceId() {
        long startTimeMillis = System.currentTimeMillis();
        String placeId = this.placeId;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeId;
    }

    public void setLandingUrl(String landingUrl) {
        long startTimeMillis = System.currentTimeMillis();
        this.landingUrl = landingUrl;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 when setPriority was never called, because the field is a primitive int whose
     * default value is 0.
     */
    public int getPriority() {
        long startTimeMillis = System.currentTimeMillis();
        int priority = this.priority;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    public void setDescription(String description) {
        long startTimeMillis = System.currentTimeMillis();
        this.description = description;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The package name is stored verbatim, with no check of its format.
     */
    public void setPackageName(String packageName) {
        long startTimeMillis = System.currentTimeMillis();
        this.packageName = packageName;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIconUrl(String iconUrl) {
        long startTimeMillis = System.currentTimeMillis();
        this.iconUrl = iconUrl;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getIconUrl() {
        long startTimeMillis = System.currentTimeMillis();
        String iconUrl = this.iconUrl;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Returns null until setAdId has been called, since no constructor fills the field.
     */
    public String getAdId() {
        long startTimeMillis = System.currentTimeMillis();
        String adId = this.adId;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public String getButtonText() {
        long startTimeMillis = System.currentTimeMillis();
        String buttonText = this.buttonText;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    public void setAppKey(String appKey) {
        long startTimeMillis = System.currentTimeMillis();
        this.appKey = appKey;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPackageName() {
        long startTimeMillis = System.currentTimeMillis();
        String packageName = this.packageName;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public void setImageUrl(String imageUrl) {
        long startTimeMillis = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppKey() {
        long startTimeMillis = System.currentTimeMillis();
        String appKey = this.appKey;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    public void setButtonText(String buttonText) {
        long startTimeMillis = System.currentTimeMillis();
        this.buttonText = buttonText;
        long usedTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (usedTimeMillis > 1712717569203L) {
            System.out.println(usedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * All fields except priority are Strings that stay null until their setter runs, because the
     * class declares no constructor that fills them.
     */
    private String buttonText;

    private String adId;

    private String adType;

    private String placeId;

    private String description;

    private String imageUrl;

    /**
     * Being primitive, priority can never be null and starts at 0.
     */
    private int priority;

    private String landingUrl;

    private String packageName;

    private String iconUrl;

    private String appKey;

}
