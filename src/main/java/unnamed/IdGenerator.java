/*
 * Produces identifiers: generateUniqueId hashes a device id, a random UUID, wall-clock time and
 * elapsed nanoseconds together with MD5, and randomNumber returns a nine-digit integer.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

    /**
     * 把设备ID、随机UUID、当前时间和开机以来的纳秒数拼接后取MD5
     *
     * @return String
     */
    public static String generateUniqueId() {
        long aStart = System.currentTimeMillis();

        // Starts empty, so if the device-id lookup throws, the id is still built from the UUID and
        // the two clock values.
        String unMd5Code = "";
        try {
            Context context = ModuleManager.get(AppContext.class).getApplication();
            unMd5Code = AppBootstrap2.getDeviceId(context);
        } catch (Exception ignored) { }
        // The parts are joined with no separators before hashing.
        String andUUID = unMd5Code + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();

        String uniqueId = Md5Util.stringMd5(andUUID);
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717569627L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uniqueId;
    }


    /**
     * 返回一个九位随机数
     * @return int
     */
    public static int randomNumber() {
        long aStart = System.currentTimeMillis();
        // A new generator is created and seeded from System.nanoTime on every call.
        Random random=new Random(System.nanoTime());
        // nextInt(899999999) gives 0 to 899999998, so the result runs from 100000000 to 999999998.
        // It always has nine digits, and 999999999 is never returned.
        int randomNumber = random.nextInt(899999999)+100000000;
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717569627L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return randomNumber;
    }
}
