/*
 * Gives BaseAppProvider an onEvent that ignores the context, event name and parameters; its body
 * only compares two clock readings against a constant before any printing.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 不处理任何事件的空实现
 */
public class EventLogger extends BaseAppProvider {

    @Override
    public void onEvent(Context context, String event, JSONObject eventParams) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717568947L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
