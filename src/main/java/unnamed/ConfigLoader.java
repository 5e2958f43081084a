/*
 * Reports one boolean toggle to a callback. A cached true value always wins; otherwise the
 * config's allowed flag is reported. loadValue fills the shared static cachedValue from
 * preferences when user settings report a key, and otherwise waits briefly for other code to set
 * it.
 */
package unnamed;

public class ConfigLoader implements Callbacks {
    /**
     * Static and shared by every instance; null means not yet known, and it is written here and
     * possibly elsewhere.
     */
    public static Boolean cachedValue;

    @Override
    public void load(BaseConfig requestConfig, Callbacks.ValueCallback2 valueCallback2) {
        loadValue();

        // Only Boolean.TRUE short-circuits; false or null falls back to requestConfig.allowed.
        if (cachedValue != null && cachedValue ) {
            StringDecoder.decode(new byte[]{}, new byte[]{});

            StringDecoder.decode(new byte[]{}, new byte[]{});
            valueCallback2.onToggle(true);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.allowed;

            valueCallback2.onToggle(requestConfig.allowed);
        }
    }

    /**
     * May block the calling thread for up to 20 × 50 ms = 1000 ms. An interrupted sleep is caught
     * and the count still advances, so an interrupt shortens one pause but does not end the wait.
     */
    public void loadValue() {
        boolean key = UserSettings.getInstance().hasKey();
        if (!key) {
            // Wait up to 20 x 50 ms for the value to be set elsewhere
            int position = 0;
            while (true) {
                if (cachedValue != null) {
                    break;
                }
                if (position >= 20) {
                    break;
                }
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + position;

                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                position ++;
            }
        } else {
            // The preference is read once; later calls reuse the cached value, and a missing entry
            // yields false.
            if (cachedValue == null) {
                cachedValue = PreferenceStore.openTertiary(AppUtils3.getAppContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedValue;
        }
    }
}
