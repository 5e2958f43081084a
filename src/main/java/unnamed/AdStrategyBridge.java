/*
 * Static entry points that forward each call with its arguments unchanged to the
 * AdHandlerDispatcher singleton. queryAdStrategy maps to dispatchForResult and storeStrategy to
 * broadcastEvent. setPositionIds maps to notifyHandlers and recordAdEvent to dispatchAction.
 */
package unnamed;

import java.util.List;

public class AdStrategyBridge {

    /**
     * The returned int is exactly what dispatchForResult produces; no default or check is applied
     * here.
     */
    public static int queryAdStrategy(String first, String second, String third, boolean firstFlag, boolean secondFlag) {
        long startTime = System.currentTimeMillis();

        int result = AdHandlerDispatcher.getInstance().dispatchForResult(first, second, third, firstFlag, secondFlag);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569137L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void storeStrategy(String first, String second, String third) {
        long startTime = System.currentTimeMillis();

        AdHandlerDispatcher.getInstance().broadcastEvent(first, second, third);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569137L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ids list is passed on as the same reference, and null is not checked here.
     */
    public static void setPositionIds(int first, int second, int third, List<String> ids) {
        long startTime = System.currentTimeMillis();

        AdHandlerDispatcher.getInstance().notifyHandlers(first, second, third, ids);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569137L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The description, i and messageType arguments go to dispatchAction in this same order.
     */
    public static void recordAdEvent(String first, String second, String description, int i, String messageType) {
        long startTime = System.currentTimeMillis();

        AdHandlerDispatcher.getInstance().dispatchAction(first, second, description, i, messageType);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712717569137L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
