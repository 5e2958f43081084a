/*
 * Extends RemoteViews with public dramaId, subTitle and localTag fields, and leaves subclasses to
 * load the drama and report success through a Boolean ResultCallback3.
 */
package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback3;

/**
 * 通知栏的 RemoteViews：加载要展示的短剧，并记下展示的剧名、副标题和标记（点击上报用同一组值）
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String dramaId;
    public String subTitle;
    public String localTag;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public abstract void loadDramaData(ResultCallback3<Boolean> callback);
}
