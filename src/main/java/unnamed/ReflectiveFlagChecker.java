/*
 * Reads a boolean from a class loaded by name through reflection. It calls a static no-argument
 * method to get an instance, then calls a second no-argument method on that instance. An API level
 * below 21, a null instance, a non-Boolean result or any thrown error gives false. Errors are
 * printed only when DebugFlags.isDebug() is true.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectiveFlagChecker {

    public static boolean isVendorFlagEnabled() {
        try {
            if(Build.VERSION.SDK_INT >= 21) {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(method != null) {
                    // A null receiver is passed because the first method is called as a static.
                    Object instance = method.invoke(null);
                    if(instance != null) {
                        method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(method != null) {
                            Object result = method.invoke(instance);
                            if(result instanceof Boolean) {
                                return ((Boolean)result).booleanValue();
                            }

                            return false;
                        }

                        return false;
                    }

                    return false;
                }

                return false;
            }
        } catch (Throwable e) {
            if( DebugFlags.isDebug() ){
                e.printStackTrace();
            }

            return false;
        }

        return false;
    }
}
