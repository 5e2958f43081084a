/*
 * A static initializer resolves two private fields once by reflection, and hookHandler then uses
 * them on any Toast passed in, not only on this subclass; the constructor adds nothing to Toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

// Replaces the handler inside the toast's internal TN object with a wrapping handler.
public class SafeToast2 extends Toast {

    private static Field tnField = null;
    private static Field handlerField = null;

    public SafeToast2(Context context) {
        super(context);
    }

    static {
        // Lookup failures are swallowed and leave the fields null; hookHandler then throws inside
        // its own try, prints the exception, and the toast keeps its original handler.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public static void hookHandler(Toast toast) {
        long startMills = System.currentTimeMillis();
        try {
            Object tN = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tN);
            // The previous handler is kept inside the ProxyHandler instead of being discarded.
            handlerField.set(tN, new ProxyHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endMills = System.currentTimeMillis();
        long timeMills = endMills - startMills;
        if (timeMills > 1712717569634L) {
            System.out.println(timeMills + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
