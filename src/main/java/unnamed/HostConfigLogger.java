/*
 * Acts as a BaseAdPresenter whose event sending and flushing are the inherited behaviour, and
 * whose source name comes from a lookup of one fixed decoded key through the inherited
 * getHostXmsensors. Each override wraps its work in the same elapsed-time check and then returns
 * or finishes normally.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class HostConfigLogger extends BaseAdPresenter {
    /**
     * Decoded once at class load and reused by every getSourceName call.
     */
    private static final String HOST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public HostConfigLogger(Context context) {
        super(context);
    }

    @Override
    public String getSourceName() {
        long startTs = System.currentTimeMillis();
        String result = getHostXmsensors(HOST_KEY);

        long costTime = System.currentTimeMillis() - startTs;
        // Prints the elapsed milliseconds with a decoded suffix only when they exceed this fixed
        // threshold; the result is returned either way.
        if (costTime > 1712717568937L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void sendEvent(final JSONObject extra) {
        long startTs = System.currentTimeMillis();
        super.sendEvent(extra);

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717568937L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTs = System.currentTimeMillis();
        super.flush();

        long costTime = System.currentTimeMillis() - startTs;
        if (costTime > 1712717568937L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
