/*
 * Serves as a base for AdService implementations, with getApp looking up the shared AppContext
 * from ModuleManager by its class and returning it as is.
 */
package unnamed;

public abstract class BaseAppProvider implements AdService {

    public AppContext getApp() {
        long startTime = System.currentTimeMillis();
        
        AppContext result = ModuleManager.get(AppContext.class);
        
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717568947L) {
            System.out.println(elapsed + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        
        
        return result;
    }
}
