/*
 * Reads a field declared directly on the given class, private ones included, from host; a null
 * class, a missing field or any failure during access yields null.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object host, Class<?> aClass, String name) {
        if (aClass == null) {
            return null;
        }
        Object result = null;
        try {
            Field field = aClass.getDeclaredField(name);
            field.setAccessible(true);
            result = field.get(host);
        } catch (Throwable e) {
            // 字段不存在或不可访问时返回 null
        }
        return result;
    }
}
