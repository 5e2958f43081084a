/*
 * Declares a module contract (a numeric code, an init step taking the application and an AdConfig2
 * config, a code name and a context getter), plus a nested default that supplies a decoded name
 * and the code 0x7fffffff.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppModule {

    int getCode();

    void init(Application application, AdConfig2 config);

    String codeName();

    Context getApplicationContent();

    /**
     * Overrides only codeName and getCode; any other behaviour it has comes from BaseInitializer.
     */
    class DefaultAppModule extends BaseInitializer {

        @Override
        public String codeName() {
            long startTime = System.currentTimeMillis();

            String name = StringDecoder.decode(new byte[]{}, new byte[]{});

            // The elapsed time is printed only when it exceeds the fixed threshold; the returned
            // name does not depend on the timing.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574597L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        @Override
        public int getCode() {
            long startTime = System.currentTimeMillis();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574597L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 0x7fffffff is Integer.MAX_VALUE, 2147483647.
            return 0x7fffffff;
        }

    }

}
