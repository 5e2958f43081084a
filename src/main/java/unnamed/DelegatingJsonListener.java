/*
 * Wraps another EventFilter and passes each intercept call on to it, reporting the event as
 * handled only when that delegate says so.
 */
package unnamed;

import org.json.JSONObject;

public class DelegatingJsonListener implements EventFilter {

    private final EventFilter delegate;

    public DelegatingJsonListener(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean intercept(String eventName, JSONObject json) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null delegate is allowed and short-circuits to false, so the event counts as
        // unhandled.
        boolean handled = delegate != null && delegate.intercept(eventName, json);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717568942L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
