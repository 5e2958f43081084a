package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the drama source type: on the Kuaishou play screen the result decides whether the vibrate notification shows. */
public class DataCenterObserverB implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public DataCenterObserverB(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer dramaSourceType) {
        return management.onUserGroupResultAlt(dramaSourceType);
    }
}
