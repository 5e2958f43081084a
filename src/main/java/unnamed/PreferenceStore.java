/*
 * Wraps named SharedPreferences files, each opened in private mode under a decoded name, in store
 * objects that pair the preferences with one editor. Put methods stage changes in that editor. The
 * changes reach storage only when apply hands a commit to MainThreadRunner or commit2 commits at
 * once, and getters read prefs, so they don't see staged puts. open builds a fresh store on every
 * call, so two opens of one file get separate editors, while getInstance caches a single store.
 * clearAll empties three files, the MmkvManager default store and all WebStorage data.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebStorage;

import java.util.Map;
import java.util.Set;

public final class PreferenceStore {

    /**
     * Created in open and reused for every put; when it is null, puts, apply and commit2 do
     * nothing.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Set lazily by getInstance; volatile so the double-checked lock publishes a fully built store
     * to other threads.
     */
    private static volatile PreferenceStore instance;

    private PreferenceStore() {
    }

    public static PreferenceStore openPrimary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static PreferenceStore openSecondary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Runs in order: three preference files, each committed synchronously by clear2, then MMKV,
     * then web storage.
     */
    public static void clearAll(Context context) {
        openTertiary(context).clear2();
        openQuaternary(context).clear2();
        openPrimary(context).clear2();
        MmkvManager.getDefault().clear();
        clearWebStorage();
    }

    public static PreferenceStore openTertiary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    private static void clearWebStorage() {
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();
    }

    /**
     * The returned stores are discarded, so these calls matter only for getSharedPreferences
     * opening each file with the application context.
     */
    public static void preloadAll() {
        openPrimary(AppUtils3.getAppContext());
        openTertiary(AppUtils3.getAppContext());
        openQuaternary(AppUtils3.getAppContext());
    }

    public static PreferenceStore openQuaternary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Commits inside a Runnable posted to MainThreadRunner; the boolean result of commit is
     * discarded.
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }

    /**
     * Returns null for a null context, or when getSharedPreferences or edit throws, after printing
     * the exception; otherwise returns a new store with its editor already created.
     */
    public static PreferenceStore open(Context context, String s, int i) {
        if (context == null) {
            return null;
        }
        try {
            PreferenceStore store = new PreferenceStore();
            store.prefs = context.getSharedPreferences(s, i);
            store.editor = store.prefs.edit();
            return store;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The outer check skips the lock once instance is set; the inner check stops two racing
     * threads from both opening a store. If open returns null, instance stays null and the next
     * call tries again. Only the context of the first successful call is used.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = PreferenceStore.open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void putStringSet(String s, Set<String> set) {
        if (editor != null) {
            editor.putStringSet(s, set);
        }
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void putString(String s, String s1) {
        if (editor != null) {
            editor.putString(s, s1);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String s, Set<String> set) {
        // Getters like this return the caller's default when prefs is null instead of throwing.
        return prefs != null ? prefs.getStringSet(s, set) : set;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public void putInt(String s, int i) {
        if (editor != null) {
            editor.putInt(s, i);
        }
    }

    public long getLong(String s, long l) {
        return prefs != null ? prefs.getLong(s, l) : l;
    }

    /**
     * Does nothing without an editor; a get right after apply may still see old values until the
     * posted commit runs.
     */
    public void apply() {
        if (editor != null) {
            commitAsync(editor);
        }
    }

    /**
     * Bypasses the staged editor: a fresh editor removes the key and commits at once, leaving
     * pending puts in editor alone.
     */
    public void remove2(String s) {
        prefs.edit().remove(s).commit();
    }

    public void putLong(String s, long l) {
        if (editor != null) {
            editor.putLong(s, l);
        }
    }

    public void putFloat(String s, float v) {
        if (editor != null) {
            editor.putFloat(s, v);
        }
    }

    public void putBoolean(String s, boolean b) {
        if (editor != null) {
            editor.putBoolean(s, b);
        }
    }

    public float getFloat(String s, float v) {
        return prefs != null ? prefs.getFloat(s, v) : v;
    }

    /**
     * Commits all staged puts synchronously; false when there is no editor or the write fails.
     */
    public boolean commit2() {
        return editor != null && editor.commit();
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public boolean getBoolean(String s, boolean b) {
        return prefs != null ? prefs.getBoolean(s, b) : b;
    }

    public String getString(String s, String s1) {
        return prefs != null ? prefs.getString(s, s1) : s1;
    }

    public int getInt(String s, int i) {
        return prefs != null ? prefs.getInt(s, i) : i;
    }

    /**
     * Creates the editor from prefs first if there is none. Android applies clear before the other
     * changes staged in the same editor, so puts already staged survive this commit.
     */
    public void clear2() {
        if (editor != null) {
            editor.clear().commit();
        } else if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    /**
     * Creates an editor only if none exists and prefs is set; committing is left to apply, commit2
     * or clear2.
     */
    @SuppressLint("CommitPrefEdits")
    public void ensureEditor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    /**
     * Returns false for a null key or missing prefs instead of passing them on to
     * SharedPreferences.
     */
    public boolean contains(String s) {
        return prefs != null && s != null && prefs.contains(s);
    }


}
