/*
 * An ad controller that loads nothing. doLoad is empty, isSupported returns false for every source
 * code, and isAvailable returns true for every code. Its name comes from a fixed constant, which
 * resolveAdSourceType uses as the outer key when it picks a type table.
 */
package unnamed;

import android.content.Context;

public class DefaultAdLoaderBase extends AbstractAdController {
    /**
     * start() runs inside the constructor. If a subclass overrides start(), the override runs
     * before that subclass's own fields are initialized.
     */
    public DefaultAdLoaderBase() {
        start();
    }

    /**
     * An empty body, so calling doLoad requests no ad and triggers no callback.
     */
    @Override
    public void doLoad(Context context, AdConfig4 adConfig) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for every value of adSource.
     */
    @Override
    public boolean isSupported(int adSource) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Also serves as the outer key in AdSourceRegistry.adSourceMap when a type is resolved for a
     * loader with this source.
     */
    @Override
    public String getAdName() {
        long startTime = System.currentTimeMillis();
        String defaultName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultName;
    }

    /**
     * Returns true for every value of adSource, even though isSupported returns false for every
     * code.
     */
    @Override
    public boolean isAvailable(int adSource) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569198L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
