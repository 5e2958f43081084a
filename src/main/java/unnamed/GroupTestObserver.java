package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the drama source type: the user-group test result decides whether the sound notification shows. */
public class GroupTestObserver implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public GroupTestObserver(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer dramaSourceType) {
        return management.onUserGroupResultFirst(dramaSourceType);
    }
}
