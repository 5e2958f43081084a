/*
 * Stores one boolean flag in a SharedPrefs store built from the application returned by
 * AppBootstrap2; getFlag reads it and setFlag overwrites it under the same key.
 */
package unnamed;

public class FlagStore2 {

    /**
     * Built when a FlagStore2 is constructed, so AppBootstrap2 must already hold the application
     * by then.
     */
    private final SharedPrefs preferences = new SharedPrefs(
            AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    // 获取布尔值
    public boolean getFlag() {
        long start = System.currentTimeMillis();
        // Defaults to true, so the flag reads as enabled until setFlag has stored false.
        boolean result = preferences.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 设置布尔值
    public void setFlag(boolean enabled) {
        long start = System.currentTimeMillis();
        preferences.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717569324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
