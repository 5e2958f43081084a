/*
 * Models an ad controller that reports itself active yet declines every request: isActive returns
 * true, while isSupported and isAvailable return false for any int argument. doLoad does no
 * loading work. The name from getAdName comes from StringDecoder rather than from a literal.
 */
package unnamed;

import android.content.Context;

public class LaunchHandler extends AbstractAdController {
    @Override
    public boolean isActive() {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569198L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned unconditionally, so any caller that tests isActive sees this controller as
        // active.
        return true;
    }

    @Override
    public void doLoad(Context context, AdConfig4 adConfig4) {
        // Neither context nor adConfig4 is read, so a call leaves the controller unchanged.
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569198L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupported(int i) {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569198L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Every value of i gives false, so no format counts as supported.
        return false;
    }

    @Override
    public String getAdName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712717569198L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The decoded name is returned as is; it is not stored, so each call decodes again.
        return decode;
    }

    @Override
    public boolean isAvailable(int i) {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569198L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
