/*
 * Wraps an AdLoadCallback so it can act as a NativeAdWrapper. It passes the same callback to the
 * superclass and forwards setProgress and getTextView to it, with no change to arguments or
 * results.
 */
package unnamed;

import android.widget.TextView;

public class LoadListenerWrapper extends NativeAdWrapper implements AdLoadCallback {

    /**
     * Holds the callback that every forwarded call uses; the constructor also passes it to the
     * superclass.
     */
    public final AdLoadCallback loadCallback;

    public LoadListenerWrapper(AdLoadCallback adLoadCallback) {
        super(adLoadCallback);
        loadCallback = adLoadCallback;
    }

    @Override
    public void setProgress(int progress) {
        long startTime = System.currentTimeMillis();
        loadCallback.setProgress(progress);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568837L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // The TextView comes straight from the wrapped callback.
        TextView result = loadCallback.getTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568837L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
