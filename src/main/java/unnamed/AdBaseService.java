/*
 * Contract for a service that receives the Application through setApplication and later hands back
 * the application and an application context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A service that ModuleManager creates and hands the Application to (BaseApplicationHolder holds it).
 */
public interface AdBaseService {

    Application getApplication();

    Context getApplicationContext();

    void setApplication(Application application);
}
