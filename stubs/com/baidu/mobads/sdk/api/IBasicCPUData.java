// Stand-in for the Baidu Mobads SDK's content (CPU) item (vendor SDK, not served by the registries).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    String getImage();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getHotWord();

    int getDuration();

    int getPlayCounts();

    int getCommentCounts();

    double getScore();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    void onImpression(View view);

    void handleClick(View view);
}
