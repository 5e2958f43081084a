package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the drama source type after a tap on the notification: cancels the notification. */
public class DataCenterObserverDefault implements Function1<Integer, Unit> {
    public static final DataCenterObserverDefault INSTANCE = new DataCenterObserverDefault();

    @Override
    public Unit invoke(Integer dramaSourceType) {
        return DramaNotificationManagement.onGroupResultCancelNotification(dramaSourceType);
    }
}
