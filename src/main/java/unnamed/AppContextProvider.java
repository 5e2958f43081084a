/*
 * Holds the Application passed in at startup, refreshes storage paths whenever it is set, and
 * hands out its application context, throwing if it was never set.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextProvider {

	private static Application application;

	public static void setApplication(Application app) {
		application = app;
		StorageConstants.StoragePaths.refreshPaths(app);
	}

	public static Context getContext() {
		if (application == null) {
			throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return application.getApplicationContext();
	}

}
