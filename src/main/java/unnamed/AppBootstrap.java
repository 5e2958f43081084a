/*
 * Wraps a StatusChecker that is created when the application is set: setApplication stores the
 * application through the superclass and builds the checker, and attach and registerListener pass
 * their arguments straight to it. Each method runs its body in a try/finally that measures elapsed
 * wall-clock milliseconds and prints only when that span exceeds a fixed constant.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Forwards attach and status requests to a {@link StatusChecker}.
 */
public class AppBootstrap extends BaseApplicationHolder implements AppConfigKeys {
    /**
     * Null until setApplication runs, so attach or registerListener must come after it or they
     * dereference null.
     */
    private StatusChecker delegate;

    @Override
    public void setApplication(Application app) {
        final long t = System.currentTimeMillis();
        try {
            super.setApplication(app);
            // A fresh checker on every setApplication call replaces any earlier one, dropping
            // whatever it held.
            delegate = new StatusChecker();
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569556L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void attach(Context context) {
        final long t = System.currentTimeMillis();
        try {
            // The context goes only to reset on the checker; nothing is kept in this class.
            delegate.reset(context);
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569556L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void registerListener(ResponseListener<Boolean> listener) {

        final long t = System.currentTimeMillis();
        try {
            // The listener receives its Boolean result from loadStatus, whenever that call
            // delivers it.
            delegate.loadStatus(listener);
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717569556L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
