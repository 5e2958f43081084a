/*
 * Each overridden method passes the call straight to the wrapped ContentInfo and times it with the
 * wall clock, so callers get the delegate's own values and behaviour plus an optional console
 * line. Every method reads System.currentTimeMillis before and after the delegated call, subtracts
 * the two, and prints the elapsed milliseconds followed by a decoded text only when the difference
 * is greater than a fixed constant. onClick also reports the click to the Sensors Data auto-track
 * helper after the delegate has handled it. No state beyond the delegate is kept, so the methods
 * can be called in any order.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

public class ContentInfoWrapper implements ValueSource, ContentInfo {
    /**
     * Target of all forwarding; it is final and set only in the constructor, so one wrapper always
     * reflects the same underlying item.
     */
    private final ContentInfo delegate;

    /**
     * No null check is made, so a null delegate is accepted here and the first call to any getter
     * or event method then fails with a NullPointerException.
     */
    public ContentInfoWrapper(ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getTags() {
        // The start stamp is taken just before the delegate runs, so the span covers only the
        // delegated call; if the delegate throws, the exception propagates and neither the print
        // nor the return below runs.
        long startMills = System.currentTimeMillis();
        List<String> tags = delegate.getTags();
        long endMills = System.currentTimeMillis();
        // This is a wall-clock difference in milliseconds; a clock set back during the call gives
        // a negative value, which cannot pass the greater-than check.
        long timeMills = endMills - startMills;
        // Example: start 1000 and end 1004 give 4, which is far below this constant, so nothing is
        // printed and the list is returned unchanged.
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same list reference the delegate returned is passed back; this wrapper does no
        // copying or filtering.
        return tags;
    }

    @Override
    public String getAppPackageName() {
        long startMills = System.currentTimeMillis();
        String appPackageName = delegate.getAppPackageName();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPackageName;
    }

    @Override
    public String getAppPermissionUrl() {
        long startMills = System.currentTimeMillis();
        String appPermissionUrl = delegate.getAppPermissionUrl();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPermissionUrl;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startMills = System.currentTimeMillis();
        String appPrivacyUrl = delegate.getAppPrivacyUrl();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPrivacyUrl;
    }

    @Override
    public String getAppPublisher() {
        long startMills = System.currentTimeMillis();
        String appPublisher = delegate.getAppPublisher();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPublisher;
    }

    @Override
    public String getAppVersion() {
        long startMills = System.currentTimeMillis();
        String appVersion = delegate.getAppVersion();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appVersion;
    }

    @Override
    public String getAuthor() {
        long startMills = System.currentTimeMillis();
        String author = delegate.getAuthor();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return author;
    }

    /**
     * The count is passed through unchecked, so a zero or negative value from the delegate reaches
     * the caller as it is.
     */
    @Override
    public int getCommentCount() {
        long startMills = System.currentTimeMillis();
        int commentCount = delegate.getCommentCount();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commentCount;
    }

    @Override
    public String getLabel() {
        long startMills = System.currentTimeMillis();
        String label = delegate.getLabel();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public String getTitle() {
        long startMills = System.currentTimeMillis();
        String title = delegate.getTitle();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * The delegate's ContentType is returned unchanged; the wrapper never substitutes a type of
     * its own.
     */
    @Override
    public ContentType getType() {
        long startMills = System.currentTimeMillis();
        ContentType contentType = delegate.getType();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentType;
    }

    @Override
    public String getUpdateTime() {
        long startMills = System.currentTimeMillis();
        String updateTime = delegate.getUpdateTime();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateTime;
    }

    @Override
    public int getVideoDuration() {
        long startMills = System.currentTimeMillis();
        int videoDuration = delegate.getVideoDuration();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoDuration;
    }

    /**
     * isVideo and getVideoDuration are forwarded separately, so the wrapper does not tie the
     * duration to the video flag; each answer comes straight from the delegate.
     */
    @Override
    public boolean isVideo() {
        long startMills = System.currentTimeMillis();
        boolean video = delegate.isVideo();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    public String getDescription() {
        long startMills = System.currentTimeMillis();
        String description = delegate.getDescription();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public int getLikeCount() {
        long startMills = System.currentTimeMillis();
        int likeCount = delegate.getLikeCount();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return likeCount;
    }

    /**
     * The publish time is a long passed through without conversion; only the elapsed-time variable
     * is compared with the constant, never this value.
     */
    @Override
    public long getPublishTime() {
        long startMills = System.currentTimeMillis();
        long publishTime = delegate.getPublishTime();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return publishTime;
    }

    /**
     * Like getTags, this returns the delegate's list reference, and an empty or null list passes
     * through untouched.
     */
    @Override
    public List<String> getImages() {
        long startMills = System.currentTimeMillis();
        List<String> images = delegate.getImages();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return images;
    }

    /**
     * Nothing is cached, so each call reaches the delegate again and repeats the timing.
     */
    @Override
    public String getId() {
        long startMills = System.currentTimeMillis();
        String id = delegate.getId();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    public String getSummary() {
        long startMills = System.currentTimeMillis();
        String summary = delegate.getSummary();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return summary;
    }

    @Override
    public String getSource() {
        long startMills = System.currentTimeMillis();
        String source = delegate.getSource();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public InfoType getInfoType() {
        long startMills = System.currentTimeMillis();
        InfoType infoType = delegate.getInfoType();
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoType;
    }

    /**
     * The delegate handles the click first and the analytics report follows. If delegate.onClick
     * throws, trackViewOnClick is skipped for that click. Both calls fall inside the timed span,
     * so the printed figure includes the tracking time.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long startMills = System.currentTimeMillis();
        delegate.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Impressions are only forwarded: unlike onClick, no tracking call is made, so the delegate's
     * onImpression is the only code this wrapper runs for an impression.
     */
    @Override
    public void onImpression(View view) {
        long startMills = System.currentTimeMillis();
        delegate.onImpression(view);
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569572L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
