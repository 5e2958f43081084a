/*
 * Decides whether this chain link handles a JSON string: it reads one decoded key with optString
 * and compares the value with another decoded string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class TokenVerifier extends BaseAdChain {
    @Override
    public boolean canHandle(Context context, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled;
        try {
            String optString = new JSONObject(str).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent key makes optString return an empty string, which isEmpty rejects before
            // equals runs.
            handled = !TextUtils.isEmpty(optString) && optString.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            handled = false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
