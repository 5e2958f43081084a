/*
 * Wraps another Handler and forwards each message to its handleMessage, catching any Exception so
 * that a failing target prints a stack trace instead of letting the exception propagate out of
 * this handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ProxyHandler extends Handler {
    private Handler target;

    public ProxyHandler(Handler target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        try {
            target.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569634L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
