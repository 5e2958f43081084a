/*
 * Calls into classes that are looked up by name at runtime through reflection, so this code has no
 * compile-time link to them. callReflective gets an instance from a static no-arg method and calls
 * a method on it that takes two Strings, returning the String result. readVersion and
 * getReflectiveString are built on it. The other methods each resolve their own class: one builds
 * an instance from an Activity and calls a no-arg method on it, one calls a static method that
 * returns LogConfigE[], and one gets an instance and passes it the Application. Every reflective
 * exception is caught and printed, so callers get null, -1 or no effect instead of an exception.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectiveBridge {

    /**
     * key and defaultValue are passed through as the two String arguments. Any exception returns
     * null: a missing class or method, a failed call, or a result that is not a String (the
     * ClassCastException is caught too).
     */
    private static String callReflective(String key, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 通过静态方法获取实例
            Method getInstanceMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // invoke(null) calls the method statically. If it returns null, the next invoke on an
            // instance method throws NullPointerException, which the catch turns into a null
            // result.
            Object instance = getInstanceMethod.invoke(null);

            // 获取目标方法
            Method targetMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // Allows the method to be called even if its access modifier would otherwise forbid
            // it.
            targetMethod.setAccessible(true);

            String result = (String) targetMethod.invoke(instance, key, defaultValue);

            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717569248L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717569248L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public static int readVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String value = callReflective(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value != null) {
                // A numeric string such as "12" gives 12. Text such as "1.2" throws
                // NumberFormatException, which is caught, so the method falls through to -1. A
                // null result also ends at -1, so a real value of -1 looks the same as a failure.
                int version = Integer.parseInt(value);
                long currentTimeMillis2 = System.currentTimeMillis();
                long l = currentTimeMillis2 - currentTimeMillis;
                if (l > 1712717569248L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569248L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    public static void launchWithActivity(Activity act) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class<?>[] types = new Class<?>[]{Activity.class};
            Object[] params = new Object[]{act};
            // getDeclaredConstructor matches exact parameter types, so the target constructor must
            // declare Activity itself, not a subclass.
            Constructor<?> constructor = clazz.getDeclaredConstructor(types);
            Object instance = constructor.newInstance(params);

            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // The no-arg method runs on the new instance. Any failure here or earlier is only
            // printed, so callers cannot tell whether it ran.
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569248L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getReflectiveString() {
        long currentTimeMillis = System.currentTimeMillis();
        // The default passed is null, so a null return can come from the call itself or from a
        // caught failure.
        String value = callReflective(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569248L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static LogConfigE[] getLogConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        LogConfigE[] configs;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // Called statically. A return value of another type fails the cast, and that exception
            // is caught and turned into null.
            configs = (LogConfigE[]) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            long currentTimeMillis2 = System.currentTimeMillis();
            long l = currentTimeMillis2 - currentTimeMillis;
            if (l > 1712717569248L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569248L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    public static void initWithApplication(Application app) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // The instance has to be obtained first, because the second method is invoked on it
            // rather than statically.
            Object instance = method.invoke(null);

            Class<?>[] types = new Class<?>[]{Application.class};
            // getDeclaredMethod only finds methods declared on this exact class, not inherited
            // ones, and the parameter must be declared as Application.
            Method method2 = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), types);
            method2.setAccessible(true);
            method2.invoke(instance, app);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569248L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
