/*
 * Function objects that take the drama source type as an Int and forward it to one
 * DramaNotificationManagement call. They let that call be passed wherever an (Int) -> Unit is
 * expected. DramaInitCallback does the same for a List<DramaItem2>, handing it to the remote
 * views.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.notification.DramaNotificationRemoteViews

/** Drama source type known (play screen, CSJ): show the sound notification. */
class GroupTestObserver(private val management: DramaNotificationManagement) : (Int) -> kotlin.Unit {
    override fun invoke(dramaSourceType: Int) {
        // Each of these three classes holds the management instance it was built with and calls a
        // different method on it.
        management.onUserGroupResultFirst(dramaSourceType)
    }
}

/** Drama source type known (play screen, Kuaishou): show the vibrate notification. */
class DataCenterObserverB(private val management: DramaNotificationManagement) : (Int) -> kotlin.Unit {
    override fun invoke(dramaSourceType: Int) {
        management.onUserGroupResultAlt(dramaSourceType)
    }
}

/** Drama source type known (app back in front): refresh the notification if it is still shown. */
class DataCenterObserverC(private val management: DramaNotificationManagement) : (Int) -> kotlin.Unit {
    override fun invoke(dramaSourceType: Int) {
        management.onUserGroupResultSilent(dramaSourceType)
    }
}

/** Drama source type known (notification tapped): cancel the notification. */
object DataCenterObserverDefault : (Int) -> kotlin.Unit {
    override fun invoke(dramaSourceType: Int) {
        // Called on the class rather than an instance, so this single object needs no management
        // and serves every caller.
        DramaNotificationManagement.onGroupResultCancelNotification(dramaSourceType)
    }
}

/** The drama list for the notification arrived: show its first drama. */
class DramaInitCallback(
    private val remoteViews: DramaNotificationRemoteViews,
    private val callback: ResultCallback3<Boolean>
) : (List<DramaItem2>) -> kotlin.Unit {
    override fun invoke(list: List<DramaItem2>) {
        // The Boolean callback is passed on untouched; loadDramaList decides when to answer it and
        // with what value.
        remoteViews.loadDramaList(callback, list)
    }
}
