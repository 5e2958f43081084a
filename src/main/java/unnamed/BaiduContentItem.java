/*
 * Adapts one IBasicCPUData feed entry to the ContentInfo interface, mostly by passing each getter
 * through to the wrapped entry and returning its value unchanged. Every method times its own work
 * with System.currentTimeMillis and prints the elapsed time only when it exceeds a fixed constant.
 * getInfoType maps the entry's type string to an InfoType, and getDescription relies on that
 * result for its ad case. The ContentConfig given to setContentConfig is shared state:
 * onImpression and onClick attach it to their analytics reports, and onClick also hands it to
 * ActivityLifecycleTracker, so it should be set before either callback runs.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

public final class BaiduContentItem implements ContentInfo {

    /**
     * Stays null until setContentConfig is called; it is passed as is to the analytics reports and
     * to ActivityLifecycleTracker.setConfig.
     */
    private ContentConfig contentConfig;

    public BaiduContentItem(@NonNull IBasicCPUData nativeCPUData) {
        baiduData = nativeCPUData;
    }

    /**
     * Final and set once in the constructor, so one instance always wraps the same entry.
     */
    private final IBasicCPUData baiduData;

    @Override
    public List<String> getImages() {
        // Timing pattern repeated in every method: take a start time, do the work, compute the
        // elapsed milliseconds, and print them with a decoded suffix only if they exceed the fixed
        // constant. Because currentTimeMillis is wall-clock time, a clock change between the two
        // reads can make cost negative.
        long time = System.currentTimeMillis();
        List<String> result = baiduData.getImageUrls();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPackageName() {
        long time = System.currentTimeMillis();
        String result = baiduData.getAppPackageName();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPermissionUrl() {
        long time = System.currentTimeMillis();
        String result = baiduData.getAppPermissionUrl();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPrivacyUrl() {
        long time = System.currentTimeMillis();
        String result = baiduData.getAppPrivacyUrl();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppPublisher() {
        long time = System.currentTimeMillis();
        String result = baiduData.getAppPublisher();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAppVersion() {
        long time = System.currentTimeMillis();
        String result = baiduData.getAppVersion();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getAuthor() {
        long time = System.currentTimeMillis();
        String result = baiduData.getAuthor();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getCommentCount() {
        long time = System.currentTimeMillis();
        int result = baiduData.getCommentCounts();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getLabel() {
        long time = System.currentTimeMillis();
        String result = baiduData.getLabel();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getTitle() {
        long time = System.currentTimeMillis();
        String result = baiduData.getTitle();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentType getType() {
        long time = System.currentTimeMillis();
        // Constant that does not depend on the wrapped data, so every instance reports the same
        // ContentType whatever its InfoType.
        ContentType result = ContentType.INFO_BAIDU;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUpdateTime() {
        long time = System.currentTimeMillis();
        String result = baiduData.getUpdateTime();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getVideoDuration() {
        long time = System.currentTimeMillis();
        int result = baiduData.getDuration();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same instance that was passed to the constructor, for callers that need entry
     * methods ContentInfo does not expose.
     */
    public IBasicCPUData getBaiduData() {
        long time = System.currentTimeMillis();
        IBasicCPUData result = baiduData;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isVideo() {
        long time = System.currentTimeMillis();
        boolean result = baiduData.isNeedDownloadApp();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the brand name unless it is empty and the entry is an ad. TextUtils.isEmpty treats
     * both null and "" as empty. So a null brand on an ad returns the fixed decoded string, while
     * a null brand on an INFO entry is returned as null.
     */
    @Override
    public String getDescription() {
        long time = System.currentTimeMillis();
        String brandName = baiduData.getBrandName();
        if (TextUtils.isEmpty(brandName)) {
            // Calls getInfoType, which reads the type string again and runs its own timing check
            // inside this one.
            if (this.getInfoType() == InfoType.Ad) {
                // Fallback text used only for ads with no brand name.
                String result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost = System.currentTimeMillis() - time;
                if (cost > 1712717574623L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        // Reached both for non-empty brand names and for empty ones on entries that are not ads.
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public int getLikeCount() {
        long time = System.currentTimeMillis();
        int result = baiduData.getPlayCounts();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long getPublishTime() {
        long time = System.currentTimeMillis();
        // Scales the score by one million and rounds to the nearest long. For example, a score of
        // 1.25 gives 1250000, and 0.0000004 gives Math.round(0.4) = 0. A NaN score yields 0, and
        // very large scores clamp to Long.MAX_VALUE.
        long result = Math.round(baiduData.getScore() * 1000000.0);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Replaces any earlier config, so later impressions and clicks report whichever config was set
     * last.
     */
    public void setContentConfig(ContentConfig config) {
        long time = System.currentTimeMillis();
        this.contentConfig = config;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getTags() {
        long time = System.currentTimeMillis();
        List<String> result = baiduData.getSmallImageUrls();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getId() {
        long time = System.currentTimeMillis();
        String result = baiduData.getThumbUrl();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSource() {
        long time = System.currentTimeMillis();
        // Prefixes the image value with a fixed decoded string. String concatenation turns a null
        // getImage() result into the text "null" instead of failing.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + baiduData.getImage();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getSummary() {
        long time = System.currentTimeMillis();
        String result = baiduData.getHotWord();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Compares the type string against four decoded names in order, and the first match wins. The
     * match ignores case, so "AD" and "ad" are treated the same. A type that matches none of them
     * falls through to UNKNOWN, and so does null, since equalsIgnoreCase returns false for a null
     * argument.
     */
    @Override
    public InfoType getInfoType() {
        long time = System.currentTimeMillis();
        String type = baiduData.getType();
        // First match maps to Ad, which getDescription depends on for its fallback.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType result = InfoType.Ad;
            long cost = System.currentTimeMillis() - time;
            if (cost > 1712717574623L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType result = InfoType.INFO;
            long cost = System.currentTimeMillis() - time;
            if (cost > 1712717574623L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType result = InfoType.IMAGE;
            long cost = System.currentTimeMillis() - time;
            if (cost > 1712717574623L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            InfoType result = InfoType.VIDEO;
            long cost = System.currentTimeMillis() - time;
            if (cost > 1712717574623L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Default for unrecognized or missing types.
        InfoType result = InfoType.UNKNOWN;
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onImpression(View view) {
        long time = System.currentTimeMillis();
        // Builds a report under a fixed decoded event name, attaches the current contentConfig and
        // sends it at once. The config is whatever setContentConfig last stored, or null if it was
        // never called.
        AnalyticsReporter2.createReport(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(contentConfig)
                .send();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View btn) {
        long time = System.currentTimeMillis();
        // Sends the click report before the tracker update, so the report carries the config as it
        // stood when the click arrived.
        AnalyticsReporter2.createReport(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(contentConfig)
                .send();
        // Each click overwrites the tracker's config, so the tracker holds the config of the most
        // recently clicked item.
        ActivityLifecycleTracker.setConfig(contentConfig);
        // Runs last, after the click report and the tracker update, and receives the clicked view
        // itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1712717574623L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
