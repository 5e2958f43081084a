/*
 * Keeps one process-wide holder for the Application. init stores it, and getContext returns null
 * until init has run.
 */
package unnamed;

import android.app.Application;

/** Holds the application the app's code reaches as its context; set by the Application when it starts. */
public class AppContextHolder2 {
    private static final AppContextHolder2 instance = new AppContextHolder2();
    /**
     * Volatile, so an Application stored by init on one thread is seen by getContext on any other.
     */
    private volatile Application context;

    public static AppContextHolder2 getInstance() {
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public Application getContext() {
        return context;
    }
}
