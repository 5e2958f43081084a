/*
 * Keeps one lazily built AppPrefs that reads and writes a single string under a fixed key in the
 * MediaStoreKeyValue singleton.
 */
package unnamed;

public class AppPrefs {

    private static volatile AppPrefs instance;
    private AppPrefs() { }
    /**
     * Double-checked locking on the volatile field stops concurrent first callers from building
     * two instances.
     */
    public static AppPrefs getInstance(){
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }
    private static final String cacheKey = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public String getCacheValue() {
        return MediaStoreKeyValue.getInstance().getValue(cacheKey, "");
    }
    public void setCacheValue(String value) {
        MediaStoreKeyValue.getInstance().putValue(cacheKey, value);
    }

}
