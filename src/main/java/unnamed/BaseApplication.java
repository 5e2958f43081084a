/*
 * Keeps the Application for subclasses. initSdk does nothing here, so SDK start-up happens only in
 * an override.
 */
package unnamed;

import android.app.Application;

/** The app-side start-up step the Application runs: holds the Application; subclasses initialise the SDK. */
public abstract class BaseApplication {

    protected final Application context;

    public BaseApplication(Application application) {
        this.context = application;
    }

    public void initSdk() {
    }
}
