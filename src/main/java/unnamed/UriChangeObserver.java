/*
 * Forwards content-change notifications from a ContentObserver to a single replaceable callback.
 * onChange passes selfChange and the Uri to the listener set by setChangeListener, and drops the
 * event when either the listener or the Uri is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 支持设置Uri监听的ContentObserver
 */
public class UriChangeObserver extends ContentObserver {

    private UriChangeListener listener;

    /**
     * The Handler passed in decides which thread onChange, and therefore the listener, runs on.
     */
    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Passing null stops forwarding, and each later call replaces the previous listener.
     */
    public void setChangeListener(UriChangeListener listener) {

        long startTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569262L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {

        long startTimeMillis = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long endTimeMillis = System.currentTimeMillis();
        long timeMillis = endTimeMillis - startTimeMillis;
        if (timeMillis > 1712717569262L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public interface UriChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}
