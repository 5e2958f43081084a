/*
 * Provides static helpers that fetch the application Context from the module ModuleRegistry
 * returns for ContentAdFactory, and that return a 16-character identifier kept in SharedPrefs. The
 * identifier is generated from a random UUID on the first call and read back on every later call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * @description 任何需要用到 Content 都可以从这里获取.
 */
public final class AppUtils5 {

    /**
     * Throwing here, not just hiding the constructor, makes creation through reflection fail too.
     */
    private AppUtils5() {
        throw new RuntimeException(AppUtils5.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Context getContext() {
        long startTime = System.currentTimeMillis();
        Context result = ModuleRegistry.getModule(ContentAdFactory.class).getApplicationContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574626L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getUniqueId() {
        long startTime = System.currentTimeMillis();
        SharedPrefs prefs = new SharedPrefs(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String uniqueId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty is true for both null and "", so a missing key and a blank stored
        // value both lead to a new id.
        if (TextUtils.isEmpty(uniqueId)) {
            // A UUID string is 36 characters long. The first 16 characters left after the
            // replacement become the id, and saving it makes later calls reuse it.
            uniqueId = UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").substring(0, 16);
            prefs.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717574626L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return uniqueId;
    }

}
