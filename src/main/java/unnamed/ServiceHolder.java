/*
 * Lazily creates one shared AdService with double-checked locking. getInstance reads the volatile
 * field and, only when it is null, takes a lock and calls initInstance. initInstance asks
 * AppContext for a service class and instantiates it, falling back to EventLogger when the service
 * is disabled, no class is given, or construction fails.
 */
package unnamed;

public class ServiceHolder {
    /**
     * volatile makes an instance assigned under the lock fully visible to threads that read it
     * without the lock.
     */
    private static volatile AdService instance;

    public static AdService getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            // The lock is the AdService class object, not ServiceHolder; the second null check
            // inside it stops two racing threads from both initializing.
            synchronized (AdService.class) {
                try {
                    if (instance == null) {
                        initInstance();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717568947L)
                        System.out.println(elapsed + StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                    // An error thrown while initializing, for example by ModuleManager.get, is
                    // rethrown with instance still null, so the next call tries again.
                    throw e;
                }
            }
        }
        AdService adService = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568947L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        return adService;
    }

    private static void initInstance() {
        long startTime = System.currentTimeMillis();
        AppContext configProvider = ModuleManager.get(AppContext.class);
        // falls back to EventLogger when no usable service class is configured
        if (configProvider.isServiceDisabled()
                || configProvider.getServiceClass() == null) {
            instance = new EventLogger();
        } else {
            Class<? extends AdService> clazz = configProvider
                    .getServiceClass();
            try {
                // newInstance needs an accessible no-argument constructor; any Exception it
                // throws, including one from the constructor itself, selects EventLogger instead.
                instance = clazz.newInstance();
            } catch (Exception e) {
                instance = new EventLogger();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568947L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
    }
}
