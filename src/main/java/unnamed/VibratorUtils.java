/*
 * Static helpers that get the system vibrator from a context and either play a timed pattern or
 * vibrate for one duration.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

    //震动

    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat,
                               int repeat) {
        Vibrator vibrator = (Vibrator)context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        // Passing -1 plays the pattern once; otherwise repeat is the index in the pattern to loop
        // from.
        vibrator.vibrate(pattern, isRepeat ? repeat : -1);
    }

    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        vibrator.vibrate(milliseconds);
    }

}
