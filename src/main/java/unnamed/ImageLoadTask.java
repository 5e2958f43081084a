/*
 * Holds everything needed to fetch a notification image and then post that notification. run()
 * starts a Glide bitmap load of the URL and attaches an ImageLoadListener, which reads this task's
 * fields to fill the RemoteViews slot and call notify with the stored id. NotificationHelper
 * builds this task and hands it to MainThreadRunner.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

public class ImageLoadTask implements Runnable {
    public final NotificationHelper helper;
    public final Context context;
    public final String imageUrl;
    public final NotificationManager manager;
    public final int notificationId;
    public final Notification notification;
    public final RemoteViews views;
    public final int imageViewId;

    public ImageLoadTask(NotificationHelper helper, Context context,
                        String imageUrl, NotificationManager manager, int notificationId,
                        Notification notification, RemoteViews views,
                        int imageViewId) {
        this.helper = helper;
        this.context = context;
        this.imageUrl = imageUrl;
        this.manager = manager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.views = views;
        this.imageViewId = imageViewId;
    }

    @Override
    public void run() {
        // Using the application context keeps the load from being tied to an activity's lifecycle,
        // and submit() starts the load without a view target, so results arrive only through the
        // listener.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .listener(new ImageLoadListener(this))
                .submit();
    }
}
