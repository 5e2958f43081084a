/*
 * A single shared instance that reads display values from the Resources it is given.
 */
package unnamed;

import android.content.res.Resources;

/** Display facts of the device. */
public class DisplayUtils {
    private static final DisplayUtils instance = new DisplayUtils();

    public static DisplayUtils getInstance() {
        return instance;
    }

    /** The display's density (pixels per dp). */
    public float getDisplayValue(Resources resources) {
        // For example, a screen with density 3.0 maps 1dp to 3px.
        return resources.getDisplayMetrics().density;
    }
}
