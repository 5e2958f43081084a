/*
 * Returns the DebugModelStore instance for the context after calling its clear(), and hands back
 * what clear() returns; each call runs clear() again.
 */
package unnamed;

import android.content.Context;

public class AdManagerProvider {

    public static DebugModelStore getAdManager(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelStore clear = DebugModelStore.getInstance(context).clear();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717570038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clear;
    }
}
