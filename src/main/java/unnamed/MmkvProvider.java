/*
 * Returns the MMKV store for a name from MmkvStore.getStore, printing the elapsed time when it
 * exceeds a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider {
    public static MMKV getMmkv(String name) {
        long start = System.currentTimeMillis();
        MMKV res = MmkvStore.getStore(name);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712717569241L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
