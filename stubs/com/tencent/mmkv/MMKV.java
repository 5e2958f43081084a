// Stand-in for MMKV (com.tencent:mmkv): the real library is native code (.so) that cannot load on the JVM host; this keeps the data in SharedPreferences.
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;
    private static final Map<String, MMKV> instances = new java.util.HashMap<>();

    private final String mmapID;
    private SharedPreferences prefs;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /**
     * Both arguments are ignored, so nothing is encrypted and there is no multi-process sharing,
     * unlike MMKV, which encrypts with cryptKey and honours the mode.
     */
    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        String id = mmapID == null || mmapID.isEmpty() ? DEFAULT_ID : mmapID;
        MMKV kv = instances.get(id);
        if (kv == null) {
            kv = new MMKV(id);
            instances.put(id, kv);
        }
        return kv;
    }

    /**
     * The mode is ignored here, unlike MMKV, which opens the instance in the mode given.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    private synchronized SharedPreferences store() {
        if (prefs == null) {
            Context ctx = appContext;
            if (ctx == null) {
                // If initialize was never called, the stub falls back to the current application,
                // unlike MMKV, which throws an IllegalStateException.
                Application app = android.app.ActivityThread.currentApplication();
                if (app == null) {
                    throw new IllegalStateException("MMKV used before the application exists");
                }
                ctx = app;
            }
            prefs = ctx.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String mmapID() {
        return mmapID;
    }

    // ---- MMKV API ----
    public boolean encode(String key, boolean value) { return store().edit().putBoolean(key, value).commit(); }
    public boolean encode(String key, int value) { return store().edit().putInt(key, value).commit(); }
    public boolean encode(String key, long value) { return store().edit().putLong(key, value).commit(); }
    public boolean encode(String key, float value) { return store().edit().putFloat(key, value).commit(); }
    public boolean encode(String key, double value) { return store().edit().putString(key, "d:" + Double.toString(value)).commit(); }
    public boolean encode(String key, String value) {
        if (value == null) {
            return store().edit().remove(key).commit();
        }
        return store().edit().putString(key, value).commit();
    }
    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return store().edit().remove(key).commit();
        }
        return store().edit().putStringSet(key, value).commit();
    }
    public boolean encode(String key, byte[] value) {
        if (value == null) {
            return store().edit().remove(key).commit();
        }
        return store().edit().putString(key, "b:" + android.util.Base64.encodeToString(value, android.util.Base64.NO_WRAP)).commit();
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) {
        try { return store().getBoolean(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }
    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int defaultValue) {
        try { return store().getInt(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }
    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) {
        try {
            return store().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            try { return store().getInt(key, (int) defaultValue); } catch (ClassCastException e2) { return defaultValue; }
        }
    }
    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public float decodeFloat(String key, float defaultValue) {
        try { return store().getFloat(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }
    public double decodeDouble(String key) { return decodeDouble(key, 0d); }
    public double decodeDouble(String key, double defaultValue) {
        String raw = rawString(key);
        if (raw == null || !raw.startsWith("d:")) {
            return defaultValue;
        }
        try { return Double.parseDouble(raw.substring(2)); } catch (NumberFormatException e) { return defaultValue; }
    }
    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) {
        String raw = rawString(key);
        return raw == null ? defaultValue : raw;
    }
    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try { return store().getStringSet(key, defaultValue); } catch (ClassCastException e) { return defaultValue; }
    }
    public byte[] decodeBytes(String key) {
        String raw = rawString(key);
        if (raw == null || !raw.startsWith("b:")) {
            return null;
        }
        return android.util.Base64.decode(raw.substring(2), android.util.Base64.NO_WRAP);
    }

    private String rawString(String key) {
        try { return store().getString(key, null); } catch (ClassCastException e) { return null; }
    }

    public boolean containsKey(String key) { return store().contains(key); }
    public void removeValueForKey(String key) { store().edit().remove(key).commit(); }
    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor e = store().edit();
        for (String k : keys) {
            e.remove(k);
        }
        e.commit();
    }
    public String[] allKeys() { return store().getAll().keySet().toArray(new String[0]); }
    public long count() { return store().getAll().size(); }
    /**
     * This is the length of the map's text form, not the file size in bytes that MMKV reports.
     */
    public long totalSize() { return store().getAll().toString().length(); }
    public void clearAll() { store().edit().clear().commit(); }
    /**
     * sync, async, trim and close do nothing here, because every encode already commits. In MMKV
     * they flush the file, shrink it and release the instance.
     */
    public void sync() { }
    public void async() { }
    public void trim() { }
    public void close() { }

    // ---- SharedPreferences ----
    @Override public Map<String, ?> getAll() { return store().getAll(); }
    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public SharedPreferences.Editor edit() { return this; }
    /**
     * Listeners are passed on to the backing SharedPreferences, unlike MMKV, which throws
     * UnsupportedOperationException here.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store().registerOnSharedPreferenceChangeListener(listener);
    }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store().unregisterOnSharedPreferenceChangeListener(listener);
    }

    // ---- SharedPreferences.Editor (writes go through at once, like MMKV) ----
    @Override public SharedPreferences.Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public SharedPreferences.Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public SharedPreferences.Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public SharedPreferences.Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
