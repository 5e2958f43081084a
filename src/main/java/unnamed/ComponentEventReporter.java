/*
 * Forwards analytics events to the component manager's statistics service, but only for event
 * names in a fixed list. Before forwarding, it may add one numeric field to the payload. Whether
 * it does depends on a reflection check against AppConstants6.StateCodes, which runs once and is
 * then cached.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ComponentEventReporter implements AdService {

    /**
     * Membership is exact, case-sensitive string equality through List.contains; any name not
     * listed is dropped silently.
     */
    private static final List<String> allowedEvents = Arrays.asList(new String[]{});

    /**
     * A null value means the reflection check has not run yet; after the first check it holds the
     * cached result.
     */
    private Boolean fieldPresent = null;

    private boolean checkFieldPresent() {
        if (fieldPresent != null) {
            return fieldPresent;
        }
        try {
            // getDeclaredField throws when the field is absent, and the catch records that as
            // false.
            AppConstants6.StateCodes.class.getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            fieldPresent = true;
        } catch (Throwable th) {
            fieldPresent = false;
        }
        return fieldPresent;
    }

    @Override
    public void onEvent(Context context, String eventName, JSONObject param) {
        if (allowedEvents.contains(eventName)) {
            try {
                // A null payload skips the extra field, and any failure while adding it is
                // swallowed, so the event is still tracked without it.
                if (checkFieldPresent() && param != null) {
                    param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                }
            } catch (Throwable th) {
            }
            ComponentManager.Companion.getInstance().getStatisticsService().trackEvent(eventName, param);
        }
    }

}
