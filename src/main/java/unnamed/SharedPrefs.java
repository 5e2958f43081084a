/*
 * Wraps one named SharedPreferences file, opened in the constructor, behind typed getters and
 * setters keyed by string. Every write creates an editor, stores one value and calls commit, so
 * each call finishes its disk write before returning; only remove passes commit's result back.
 * Reads fall back to fixed defaults of 0, 0L, 0f, false or the empty string, so a stored zero and
 * a missing key look alike; contains and getBooleanWithDefault let callers tell them apart.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Set once in the constructor and used by every method; Android returns the same
     * SharedPreferences instance for the same name, so instances built with one name share state.
     */
    private SharedPreferences prefs;

    public SharedPrefs(Context context, String prefsName) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        prefs = context.getSharedPreferences(prefsName, 0);
    }

    public void saveInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        // commit blocks the calling thread until the write completes, unlike apply; the boolean it
        // returns is discarded here.
        edit.commit();
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Has the same effect as saveBoolean: one key stored with a blocking commit.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void saveLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        // As in saveInt, the result of commit is not checked.
        edit.commit();
        
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }


    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        int defaultValue = 0;
        // A missing key reads as 0; call contains first when 0 is a meaningful stored value. If
        // the key holds a value of another type, getInt throws ClassCastException.
        int ret = prefs.getInt(key, defaultValue);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;
    }

    public boolean getBoolean(String key) {
    	long startTime = System.currentTimeMillis();
        // Missing keys read as false; getBooleanWithDefault lets the caller choose a different
        // fallback.
        boolean ret = prefs.getBoolean(key, false);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

    public long getLong(String key) {
    	long startTime = System.currentTimeMillis();
        // The int literal 0 widens to 0L, so a missing key reads as zero.
        long ret = prefs.getLong(key, 0);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

    public boolean remove(String key) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        // Returns commit's result: true when the change reached storage. Removing a key that is
        // absent still commits.
        boolean ret = edit.commit();
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

    public float getFloat(String key) {
    	long startTime = System.currentTimeMillis();
        // The default 0 widens to 0f; a missing key and a stored zero both read as 0.0.
        float ret = prefs.getFloat(key, 0);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

    public void saveString(String key, String value) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        // putString accepts null and treats it as removing the key, after which getString returns
        // the empty default.
        edit.putString(key, value);
        edit.commit();
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        

    }

    public void saveFloat(String key, float value) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, value);
        edit.commit();
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        

    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
    	long startTime = System.currentTimeMillis();
        // The caller's default is returned only when the key is absent; a stored false still reads
        // as false.
        boolean ret = prefs.getBoolean(key, defaultValue);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

    public void saveBoolean(String key, boolean value) {
    	long startTime = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }

    public boolean contains(String key) {
    	long startTime = System.currentTimeMillis();
        // Checks only that the key exists, whatever type of value it holds.
        boolean ret = prefs.contains(key);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

    public String getString(String key) {
    	long startTime = System.currentTimeMillis();
        String defVal = "";
        // With the empty-string default, a missing key and a stored "" both read as "", and the
        // result is never null.
        String ret = prefs.getString(key, defVal);
        long endTime = java.lang.System.currentTimeMillis();
        if (endTime - startTime > 1712717569632L) {
            System.out.println(endTime - startTime + 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;

    }

}
