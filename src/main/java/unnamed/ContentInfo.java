/*
 * A read-only view of one content item: its type, id and texts, times, images and tags, counts,
 * and video facts. For app items it also gives the app's package, publisher, version and
 * permission and privacy links. onClick and onImpression let the showing view report a tap and a
 * display back to the item.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 一条内容数据
 */
public interface ContentInfo {

    ContentType getType();

    InfoType getInfoType();

    String getId();

    String getTitle();

    String getSummary();

    String getDescription();

    String getSource();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    long getPublishTime();

    List<String> getImages();

    List<String> getTags();

    int getCommentCount();

    int getLikeCount();

    int getVideoDuration();

    boolean isVideo();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    void onClick(View view);

    void onImpression(View view);
}
