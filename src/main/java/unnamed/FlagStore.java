/*
 * Persists one boolean flag through PreferenceStore, behind a lazily created singleton.
 */
package unnamed;

public class FlagStore implements FlagStorage {

    public static FlagStore getInstance() {
        return Holder.getInstance();
    }

    @Override
    public boolean isEnabled() {
        // The store is reopened on every call, and a missing entry reads as false.
        PreferenceStore ps = PreferenceStore.openQuaternary(AppUtils3.getAppContext());
        return ps.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    }

    @Override
    public boolean setEnabled(boolean enable) {
        PreferenceStore ps = PreferenceStore.openQuaternary(AppUtils3.getAppContext());
        ps.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), enable);
        // The caller receives whatever commit2 reports for this write.
        boolean result = ps.commit2();
        return result;
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when Holder is first initialized on the
     * first getInstance call, and JVM class-initialization locking makes that happen once across
     * threads.
     */
    public static class Holder {
        private static final FlagStore INSTANCE = new FlagStore();

        private Holder() {

        }

        public static FlagStore getInstance() {
            return INSTANCE;
        }
    }
}
