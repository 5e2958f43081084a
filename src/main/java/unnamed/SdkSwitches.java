/*
 * Exposes one shared Validator whose two volatile flags are written by setters and read by the
 * session config code. Volatile makes a write on one thread visible to reads on other threads, and
 * both flags start false until set.
 */
package unnamed;

/** Switches the session config reads before it asks the server. */
public final class SdkSwitches {
    public static final Validator validator = new Validator();

    private SdkSwitches() {
    }

    public static final class Validator {
        private volatile boolean enabled;
        private volatile boolean validEnv;

        /** Whether the session config may be fetched before the app comes to the foreground. */
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** Whether this is a checked environment, whose config answers need no advertising-id check. */
        public boolean isValidEnv() {
            return validEnv;
        }

        public void setValidEnv(boolean validEnv) {
            this.validEnv = validEnv;
        }
    }
}
