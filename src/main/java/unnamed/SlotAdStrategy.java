/*
 * Ad controller that does nothing: it reports every ad type as unsupported and unavailable, loads
 * nothing, and gives back the slot key it was built with as its ad name.
 */
package unnamed;

import android.content.Context;

public class SlotAdStrategy extends AbstractAdController {

    /**
     * The only state; getAdName returns it unchanged, null included.
     */
    private String slotKey;

    public SlotAdStrategy(String slotKey) {
        this.slotKey = slotKey;
    }

    /**
     * 不支持
     */
    @Override
    public boolean isSupported(int adType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712717569198L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every adType value.
        return false;
    }

    /**
     * 空实现
     */
    @Override
    public void doLoad(Context context, AdConfig4 params) {
        // Ignores both context and params; nothing is requested or stored.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712717569198L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdName() {
        long start = System.currentTimeMillis();
        String name = slotKey;
        long end = System.currentTimeMillis();
        if (end - start > 1712717569198L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public boolean isAvailable(int adType) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712717569198L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every adType, the same as isSupported.
        return false;
    }

}
