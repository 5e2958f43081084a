/*
 * Static accessors over a single MMKV store, obtained from MmkvStore under a fixed id, that read
 * and write a few values under fixed keys. Absent string keys read as "" and absent long keys as
 * 0. putStringValue writes the key that getAltStringValue reads. The key that getStringValue reads
 * is written only by putStringAndTimestamp, which also saves the time that getTimestamp returns.
 * Each method also measures its own run time and prints only past a fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore2 {
    /**
     * The store id passed to MmkvStore.getStore; every accessor in this class works on the store
     * it selects.
     */
    private static final String mmkvIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String longKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String altStringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each accessor calls this, so the store is looked up again on every read and write rather
     * than being held in a field.
     */
    public static MMKV getStore() {
        long currentTimeMillis = System.currentTimeMillis();
        MMKV store = MmkvStore.getStore(mmkvIdKey);
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    public static String getStringValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // The "" default means a missing entry comes back as an empty string, not null.
        String string = getStore().getString(stringKey, "");
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static void putStringValue(String value) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stored under altStringKey, so the value is read back by getAltStringValue;
        // getStringValue does not see it.
        getStore().encode(altStringKey, value);
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLongValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing entry and a stored 0 both return 0.
        long decodeLong = getStore().getLong(longKey, 0);
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    public static long getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // Holds the milliseconds saved by putStringAndTimestamp; 0 means nothing has been saved
        // through that method.
        long decodeLong = getStore().getLong(timestampKey, 0);
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decodeLong;
    }

    public static void putLongValue(long value) {
        long currentTimeMillis = System.currentTimeMillis();
        getStore().encode(longKey, value);
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAltStringValue() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = getStore().getString(altStringKey, "");
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static void putStringAndTimestamp(String content) {
        long currentTimeMillis = System.currentTimeMillis();
        // 保存内容并记录保存时间
        getStore().encode(stringKey, content);
        // The time is taken after the content is written and saved as a separate entry. A reader
        // can subtract it from the current time to get the content's age; 60000 means one minute.
        getStore().encode(timestampKey, System.currentTimeMillis());
        long currentTimeMillis2 = System.currentTimeMillis();
        long l = currentTimeMillis2 - currentTimeMillis;
        if (l > 1712717569261L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
