/*
 * Hands out one shared instance per process, created lazily with double-checked locking on a
 * volatile field. The reporting methods only time their own empty bodies and print the elapsed
 * milliseconds when they exceed a fixed limit.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class AppSingleton {

    // 单例模式
    private static volatile AppSingleton instance;

    private AppSingleton(Context context) {

    }

    public static AppSingleton getInstance(Context context) {
    	long l = System.currentTimeMillis();
    	// Fast path: once the instance exists, later calls skip the lock.
    	if (instance == null) {
            try {
                synchronized (AppSingleton.class) {
                    // Checked again under the lock so two threads that both passed the first check
                    // still create only one instance.
                    if (instance == null) {
                        instance = new AppSingleton(context);
                    }
                }
            } catch (Throwable e) {
                long lt = System.currentTimeMillis()-l;
                if(lt>1712717569035L){
                    System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Rethrown after the timing check so callers still see the construction failure.
                throw e;
            }
        }
    	long lt = System.currentTimeMillis()-l;
        if(lt>1712717569035L){
       	 System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void reportStart() {

    	long l = System.currentTimeMillis();

        long lt = System.currentTimeMillis()-l;
            if(lt>1712717569035L){
             System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    public void trackEvent(String eventName) {

    	long l = System.currentTimeMillis();

        long lt = System.currentTimeMillis()-l;
            if(lt>1712717569035L){
             System.out.println(lt+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

}
