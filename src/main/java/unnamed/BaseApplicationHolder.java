/*
 * Keeps one Application reference for the ad service. setApplication stores it in a public field,
 * and both getters read that field back, so they return null until setApplication has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationHolder implements AdBaseService {

    /**
     * Both getters read this field. It is public, so code that assigns it directly skips any extra
     * work a subclass adds in setApplication.
     */
    public Application application;

    @Override
    public final Application getApplication() {
        long startTime = System.currentTimeMillis();
        Application application = this.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569621L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns the stored Application itself as the Context, not the result of its
     * getApplicationContext(). This works because Application extends Context.
     */
    @Override
    public final Context getApplicationContext() {
        long startTime = System.currentTimeMillis();
        Application application = this.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569621L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    @CallSuper
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        this.application = application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569621L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
