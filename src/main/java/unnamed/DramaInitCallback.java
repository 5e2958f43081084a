package unnamed;

import com.syvetor.drama.notification.DramaNotificationRemoteViews;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the drama list when no drama was watched yet: the notification shows the first one. */
public class DramaInitCallback implements Function1<List<DramaItem2>, Unit> {
    private final DramaNotificationRemoteViews remoteViews;
    private final ResultCallback3<Boolean> callback;

    public DramaInitCallback(DramaNotificationRemoteViews remoteViews, ResultCallback3<Boolean> callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<DramaItem2> dramas) {
        return remoteViews.loadDramaList(callback, dramas);
    }
}
