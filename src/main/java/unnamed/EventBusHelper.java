/*
 * Thin static wrappers over the default greenrobot EventBus. They register or unregister a
 * subscriber and post a PositionEvent carrying an int position. A subscriber must be registered
 * before a post to receive it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void postEvent(int position) {
        long a1 = System.currentTimeMillis();
        // Delivered to subscribers registered on the default bus for PositionEvent; posts made
        // with no subscriber registered reach no one.
        EventBus.getDefault().post(new PositionEvent(position));
        long b1 = System.currentTimeMillis();
        boolean a = b1 - a1 > 1712717569596L;
        if (a) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pairs with register2. Subscribers should be unregistered when their lifecycle ends so the
     * default bus stops holding them.
     */
    public static void unregister2(Object object) {
        long a1 = System.currentTimeMillis();
        EventBus.getDefault().unregister(object);
        long b1 = System.currentTimeMillis();
        boolean a = b1 - a1 > 1712717569596L;
        if (a) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * EventBus throws if the object has no subscriber methods or is already registered, so each
     * object should be registered once.
     */
    public static void register2(Object object) {
        long a1 = System.currentTimeMillis();
        EventBus.getDefault().register(object);
        long b1 = System.currentTimeMillis();
        boolean a = b1 - a1 > 1712717569596L;
        if (a) {
            System.out.println(b1 - a1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
