/*
 * Persists one string through `SharedPrefs`, opened on the application from `AppBootstrap2` under
 * a decoded store name. `getValue` and `setValue` read and write the same decoded key.
 */
package unnamed;

public class SettingsStore {

    /**
     * Created when a `SettingsStore` is constructed, so `AppBootstrap2.getApplication()` must
     * already return the application by then.
     */
    private final SharedPrefs store = new SharedPrefs(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String value = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569324L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;
    }

    public void setValue(String value) {
        long startTime = System.currentTimeMillis();
        // The key is decoded again on each call and must match the one `getValue` reads.
        store.saveString(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        long enTime = System.currentTimeMillis() - startTime;
        if (enTime > 1712717569324L) {
            System.out.println(enTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
