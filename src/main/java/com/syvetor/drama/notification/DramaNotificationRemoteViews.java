/*
 * Fills a notification RemoteViews layout with one drama: the last-watched drama from DataCenter
 * if there is one, else the current drama, else the first item of a freshly requested list.
 * showDramaItem writes the title, subtitle and padding into the views. It stores dramaId, subTitle
 * and localTag in inherited fields that the click handler later reads for reporting, reports
 * success through the callback, then starts an asynchronous Glide load for the cover. The
 * constructor wires the close button and computes the cover size and corner radius that every
 * later load uses.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.DramaInitCallback;
import unnamed.DramaItem2;
import unnamed.DimenUtils;
import unnamed.EventReporter;
import unnamed.ResultCallback3;
import unnamed.RoundedCornersTransformation;
import unnamed.StringDecoder;
import unnamed.AppUtils3;
import kotlin.Unit;

/**
 * 通知栏短剧
 */
public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    private final Context context;
    private final int cornerRadius;
    /**
     * Result of the ROM check, computed on the first showDramaItem call and reused; null means not
     * yet checked.
     */
    private Boolean xiaomiCache;
    /**
     * Cover size in pixels, passed to Glide's submit so the bitmap is requested at that width and
     * height.
     */
    private final int coverHeight, coverWidth;
    public static final String ACTION_CLOSE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        Intent closeIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The two analytics hooks bracket the real getBroadcast call: the first gets the Intent
        // before creation, the second the resulting PendingIntent after, so they must keep this
        // order around it.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every instance share one broadcast
        // PendingIntent whose Intent data is replaced on each construction.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(closePendingIntent, context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, closePendingIntent);
        cornerRadius = DimenUtils.getDimenPx(R.dimen.gz_dp_5);
        coverWidth = DimenUtils.getDimenPx(R.dimen.gz_dp_55);
        coverHeight = DimenUtils.getDimenPx(R.dimen.gz_dp_72);
    }

    @Override
    public void loadDramaData(ResultCallback3<Boolean> callback) {
        DramaItem2 lastDrama = DataCenter.Companion.getInstance().getLastWatchedDrama();
        if (lastDrama == null) {
            DramaItem2 dramaItem = DataCenter.Companion.getInstance().getCurrentDrama2();
            if (dramaItem != null) {
                showDramaItem(dramaItem, false, callback);
            } else {
                DataCenter.Companion.getInstance()
                        .requestDramaList(new DramaInitCallback(this, callback));
            }
        } else {
            showDramaItem(lastDrama, true, callback);
        }
    }

    /**
     * Entry point for the list result: the raw List is cast unchecked, so its elements must be
     * DramaItem2. Returns null as the Kotlin Unit value.
     */
    public Unit loadDramaList(ResultCallback3<Boolean> callback, List dramas) {
        List<DramaItem2> list = (List<DramaItem2>) dramas;
        loadFirstDrama(callback, list);
        return null;
    }

    /**
     * Reports false when the list is null, empty or starts with a null item; later items are never
     * tried, so a list of null followed by a valid drama still yields false.
     */
    private Unit loadFirstDrama(ResultCallback3<Boolean> callback, List<DramaItem2> list) {
        if (list != null && !list.isEmpty()) {
            DramaItem2 dramaItem = list.get(0);
            if (dramaItem != null) {
                showDramaItem(dramaItem, false, callback);
                return null;
            }
        }
        callback.onResult(false);
        return null;
    }

    private void showDramaItem(DramaItem2 dramaItem, boolean lastWatched, ResultCallback3<Boolean> callback) {
        if (xiaomiCache == null) {
            xiaomiCache = RomUtils.isXiaomi();
        }
        if (xiaomiCache) {
            // Sets an int property to 8 on both padding views through a RemoteViews setter whose
            // method name comes from StringDecoder.
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        String title = dramaItem.getDramaId();
        // dramaId keeps the full string before truncation, so reporting and the click handler see
        // the untruncated value.
        dramaId = title;
        // Titles over 8 characters are cut to their first 8 plus a suffix: a 10-character id shows
        // 8 characters and the suffix, while one of exactly 8 is left unchanged.
        if (title.length() > 8) {
            title = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, title);
        // The last-watched drama gets a fixed subtitle; any other gets one built around its heat
        // type.
        if (lastWatched) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaItem.getHeatType() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }
        localTag = dramaItem.localTag;
        // Success is reported before the cover loads, so the caller can show the text first; the
        // listener reports true again once the bitmap arrives.
        callback.onResult(true);
        // dramaSourceType 1 takes the cover from gzdpDrama, any other value from gzKsDrama.detail;
        // a missing object gives an empty URL.
        String imgUrl = dramaItem.dramaSourceType == 1
                ? (dramaItem.gzdpDrama != null ? dramaItem.gzdpDrama.coverImage : "")
                : (dramaItem.gzKsDrama != null && dramaItem.gzKsDrama.detail != null ? dramaItem.gzKsDrama.detail.coverUrl : "");
        try {
            // Clears the previous cover so the old drama's image is not shown while the new one
            // loads; any exception is swallowed.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignore) {
        }
        Glide.with(AppUtils3.getAppContext()).asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    // A failed load leaves the cover blank and does not call the callback again;
                    // returning false lets Glide continue its normal failure handling.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            setImageViewBitmap(R.id.drama_cover, resource);
                        } catch (Exception ignore) {
                        }
                        callback.onResult(true);

                        // Returning false leaves the result unconsumed, so Glide still delivers it
                        // to the submit target.
                        return false;
                    }
                }).optionalTransform(new RoundedCornersTransformation(cornerRadius))
                .load(imgUrl).submit(coverWidth, coverHeight);

        // The impression is reported as soon as the load starts, with the untruncated id, the
        // subtitle and the tag, whether or not the cover loads.
        EventReporter.trackPushShown( dramaId, subTitle ,localTag);
    }
}
