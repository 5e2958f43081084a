/*
 * Gives every request client one Volley RequestQueue and a context that outlives any Activity. The
 * service path defaults to the module name, and subclasses may override it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the app's request clients: the application context, the shared Volley queue, and the client's
 * module name, from which its service path comes.
 */
public abstract class BaseRequest3 {

    private static RequestQueue sharedQueue;

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseRequest3(Context context) {
        // The application context is preferred so a client holding it cannot keep an Activity
        // alive; the given context is used only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = queue(this.context);
    }

    /**
     * Synchronized so that concurrent first calls create only one queue. After that, the context
     * passed in is ignored.
     */
    static synchronized RequestQueue queue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.getSharedQueue(context);
        }
        return sharedQueue;
    }

    protected abstract String getModuleName();

    /** The path of this client's service on the server: its module name. */
    protected String getServicePath() {
        return getModuleName();
    }
}
