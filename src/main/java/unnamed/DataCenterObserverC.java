package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the drama source type: back in the foreground the result decides whether the shown notification is refreshed. */
public class DataCenterObserverC implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public DataCenterObserverC(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer dramaSourceType) {
        return management.onUserGroupResultSilent(dramaSourceType);
    }
}
