/*
 * Declares the two calls such a module takes: attach hands it the Android context, and
 * registerListener adds a ResponseListener that receives the Boolean result.
 */
package unnamed;

import android.content.Context;

/** A module attached to a context that answers a status (true or false) to the listeners it is given. */
public interface ConfigReader {

    void attach(Context context);

    void registerListener(ResponseListener<Boolean> listener);
}
