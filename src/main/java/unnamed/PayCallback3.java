/*
 * A single method taking an android.util.Pair, with the code first and the text second.
 */
package unnamed;

import android.util.Pair;

/** Told the pay result as (code, text): 0 paid, 1 cancelled, 2 failed, 3 unknown error. */
public interface PayCallback3 {

    void onResult(Pair<Integer, String> result);
}
